/*
 * Runs one of three fixed scenarios against the search library behind TrexFactory, creating
 * physical per-language indexes and a logical language index over them; the first scenario stops
 * after creation, while the other two also index documents and search. All work goes through
 * managers from TrexFactory. A CreateIndexManager or CreateLanguageIndexManager is filled with
 * settings and then told to create. An IndexManager collects IndexDocuments and then indexes or
 * optimizes, and a SearchManager collects QueryEntry rows and returns a SearchResult that is read
 * through first/next cursors. Physical indexes are named as the logical name plus an underscore
 * and a language code, and each scenario creates them before the logical index that lists those
 * languages.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.AttributeDefinition;
import com.torberel.trex.core.AttributeDistribution;
import com.torberel.trex.core.AttributeDistributionOverview;
import com.torberel.trex.core.AttributeDistributionRange;
import com.torberel.trex.core.AttributeDistributionValue;
import com.torberel.trex.core.CreateIndexManager;
import com.torberel.trex.core.CreateLanguageIndexManager;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.IndexDocument;
import com.torberel.trex.core.IndexManager;
import com.torberel.trex.core.IndexName;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.QueryTermInfo;
import com.torberel.trex.core.ResultDocument;
import com.torberel.trex.core.SearchManager;
import com.torberel.trex.core.SearchResult;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.TrexTrace;
import com.torberel.trex.core.admin.AdminManager;

/**
 * Holds only static scenario methods; the empty public constructor is not called anywhere in this
 * class.
 */
public class ExampleCreateLanguageIndex {
    public ExampleCreateLanguageIndex() {

    }

    /**
     * The scenario is chosen by iTestMode. The three checks are separate ifs on distinct values,
     * so 1, 2 or 3 runs exactly that branch and any other value runs nothing.
     */
    public static void main(String[] args) {
        // 1: flight indexes (xx, en) and their logical index
        // 2: language indexes (xx, de, en, fr) with indexing and search
        // 3: mixed language index with join attributes
        int iTestMode = 1;
        // Only TrexException is caught here. The mode 1 and mode 2 helpers declare it and let it
        // through, so the first failing step skips every later step of that scenario and only its
        // call stack is printed. Mode 3 helpers catch their own failures, so main never sees them.
        try {
            // The physical xx and en flight indexes are created first, then the logical index that
            // lists those two languages under the shared prefix ses:bce_000_jpssflight_1, and
            // finally that logical name is handed to ExampleAdmin.showIndex.
            if (iTestMode == 1) {
                createIndex_xx();
                createIndex_en();
                createLanguageIndex();
                ExampleAdmin.showIndex("ses:bce_000_jpssflight_1");
            }
            // Mode 2 interleaves creation and indexing: de and en get documents before the logical
            // languidx exists, xx gets its documents only after it exists, and fr is created,
            // added to the logical index by an update and then filled, all before the single
            // search.
            if (iTestMode == 2) {
                createIndexM_xx();
                createIndexM_de();
                createIndexM_en();

                indexStuffM();
                createLanguageIndexM();
                indexStuffM_2();

                // These three steps must stay in this order: languidx_fr has to exist before
                // updateIndexM names fr in the logical index, and indexStuffM_3 writes to
                // languidx_fr afterwards.
                createIndexM_fr();
                updateIndexM();
                indexStuffM_3();

                // searchM looks for the English product name book through the logical languidx and
                // prints the full result.
                searchM();

            }
            if (iTestMode == 3) {
                testCase3();
            }
        } catch (TrexException ex) {
            System.out.println(ex.extractCallstack());
        }
    }

    /**
     * Runs the mixed-language scenario on the logical name mlang. Leftover indexes are removed,
     * then mlang_xx, mlang_de and mlang_en are created, followed by the logical mlang. Eleven
     * documents (cnt 0 to 9, then 42) are sent to the logical name, and the index is optimized and
     * searched. Each helper catches its own TrexException, so a failed step is printed and the
     * next step still runs.
     */
    private static void testCase3() {
        // create/index/search for mixed languge index
        // where only in language 'de' and 'en' a dynamic key attribute exists
        String indexID = "mlang";
        // create indexes
        deleteTC3_indexes(indexID);
        // The physical indexes come before the logical one whose languages de and en refer to
        // them. No mlang_fr is created in this scenario, although deleteTC3_indexes removes one if
        // present.
        createTC3_XX(indexID);
        createTC3_Langu(indexID, "de");
        createTC3_Langu(indexID, "en");
        // and the logical index
        createTC3_LanguageIndex(indexID);
        // index some docs for 'de' and 'en'
        for (int i = 0; i < 10; i++)
            TC3_index(indexID, i);
        // 'fr' as invalid lang
        TC3_index(indexID, 42);
        // optimize the index
        TC3_optimize(indexID);
        // search
        TC3_search(indexID);
    }

    /**
     * Deletes the logical name first and then each physical name mlang_xx, mlang_de, mlang_en and
     * mlang_fr. A failure on one name is printed by deleteTC3_index and does not stop the others,
     * so a first run with nothing to delete still goes on to creation.
     */
    private static void deleteTC3_indexes(String indexId) {
        // get rid of any index from previous test run
        deleteTC3_index(indexId, null);
        deleteTC3_index(indexId, "_xx");
        deleteTC3_index(indexId, "_de");
        deleteTC3_index(indexId, "_en");
        deleteTC3_index(indexId, "_fr");
    }

    /**
     * Builds the index name from a suffix that already carries its underscore. A null or empty
     * langu gives the bare id, e.g. (mlang, null) gives mlang, while (mlang, _de) gives mlang_de.
     * A fresh AdminManager is taken from the factory on every call.
     */
    private static void deleteTC3_index(String indexID, String langu) {
        // delete index and physical indexes
        AdminManager am = TrexFactory.getAdminManager();
        // is it a logical index?
        String indexName = (langu == null || langu.equals("")) ? indexID : indexID + langu;
        try {
            am.setIndexId(indexName);
            am.setFollowParts(true);
            am.deleteIndex();
        } catch (TrexException ex) {
            // Error code 2007 gets a one-line message, while any other code also prints the call
            // stack. Either way the exception is swallowed, so the remaining deletes and the rest
            // of testCase3 still run.
            if (ex.getCode() == 2007)
                System.out.println("ignore delete exception: for index " + indexName);
            else
                System.out.println("ignore delete exception: for index " + indexName + ", " + ex.extractCallstack());
        }
    }

    /**
     * Searches every language of mlang for documents that contain the term francois, whose no
     * attribute is 420 and whose guid is 42. In TC3_index only the document with cnt 42 gets
     * francois as content, no = 42*10 = 420 and guid = 42, so all three conditions point at that
     * one document.
     */
    private static void TC3_search(String indexID) {
        // testing search
        SearchManager so = TrexFactory.getSearchManager();
        try {
            // The empty language argument here contrasts with searchM, which passes en. Result
            // window 1..50 and max results 50 share one bound.
            so.addIndexId(indexID, ""); // search over all languages
            so.setResultFromTo(1,50);
            so.setMaxResults(50);
            // search for all docs containing the term 'francois'
            QueryEntry qo = new QueryEntry();
            // The TERM row sets no location, while the two ATTRIBUTE rows below name their
            // attribute through setLocation.
            qo.setValue("francois", "", "EQ");
            qo.setRowType("TERM");
            qo.setContentType( (byte) 'C'); // contains
            qo.setTermAction((byte) 'E');   // exact
            so.addQueryEntry(qo);
            // no = 420
            qo = new QueryEntry();
            qo.setLocation("no");
            // Attribute values are passed as strings even for INTEGER attributes, using the same
            // value, empty second value and EQ layout as the term row.
            qo.setValue("420", "", "EQ");
            qo.setRowType("ATTRIBUTE");
            qo.setContentType( (byte) 'C'); // contains
            qo.setTermAction((byte) 'E');   // exact
            so.addQueryEntry(qo);
            // AND
            qo = new QueryEntry();
            // Entries are added in postfix order: each OPERATOR row follows the two operands it
            // joins. The first AND combines the term with no = 420, and the second AND combines
            // that with guid = 42; moving an AND before its operands changes the query.
            qo.setValue("AND", "", "EQ");
            qo.setRowType("OPERATOR");
            so.addQueryEntry(qo);
            // guid = 42
            qo = new QueryEntry();
            qo.setLocation("guid");
            qo.setValue("42", "", "EQ");
            qo.setRowType("ATTRIBUTE");
            qo.setContentType( (byte) 'C'); // contains
            qo.setTermAction((byte) 'E');   // exact
            so.addQueryEntry(qo);
            // AND
            qo = new QueryEntry();
            qo.setValue("AND", "", "EQ");
            qo.setRowType("OPERATOR");
            so.addQueryEntry(qo);
            // search execution
            SearchResult result = so.search();
            // print search result
            printSearchResult(result);
        }
        catch(TrexException trEx) {
            // The failure is printed and swallowed, so testCase3 ends normally even when the
            // search fails.
            System.out.println("search failed: " + trEx.extractCallstack());
        }
    }

    /**
     * Prints each part of a SearchResult in a fixed order: status, result documents with their
     * attributes, administered documents, attribute distributions, distribution overviews, adapted
     * query entries and traces. Each section walks a cursor with one getFirst call and then
     * getNext calls until null. The exception is the result documents, which are counted off by
     * result.size(). searchM writes the same report out inline.
     */
    private static void printSearchResult(SearchResult result) {
        System.out.println("Errorcode: " + result.getLastError().getCode() + " " + result.getLastError().getMsg());
        System.out.println("Number of Hits: " + result.size());
        System.out.println("Number of all hits in Index: " + result.getNoOfAllHitsInIndex());
        System.out.println("Index size: " + result.getIndexSize());
                
        System.out.println("Result Documents:"); 
        ResultDocument doc = result.getFirstResultDocument();

        // The loop count comes from result.size() rather than a null check. Each turn reads the
        // current document and then advances the result cursor with getNextResultDocument.
        for (int i = 0; i < result.size(); i++) {
            System.out.println("Document Status: " + doc.getDocumentStatus());
            System.out.println(" Document Key: " + doc.getDocumentKey());
            System.out.println(" Rank value: " + doc.getRankValue());

            System.out.println(" found in index : " + doc.getIndexId().getIndexName() + " language : " + doc.getIndexId().getLanguage());

            // The attribute cursor belongs to each ResultDocument, so getFirstDocumentAttribute
            // restarts for every document while the outer result cursor keeps its place.
            DocAttribute attr = doc.getFirstDocumentAttribute();
            while (attr != null) {
                String attrName = null;
                IndexName myIndexName = null;
                // The string returned by getIndexAndAttr is printed as the Test attribute name,
                // next to the plain getAttributeName.
                attrName = attr.getIndexAndAttr(myIndexName);
                System.out.print("    Test attribute " + attrName);
                System.out.print("    attribute " + attr.getAttributeName());
                System.out.print(" " + attr.getValue1() + " ");
                System.out.println(attr.getAttributeType());
                attr = doc.getNextDocumentAttribute();
            }
            doc = result.getNextResultDocument();
        }

        System.out.println("Administered Links:"); // Result Documents without document status
        // Administered documents have their own cursor, separate from the result-document one, and
        // are walked until null. Only key and attributes are printed for them, with no status or
        // rank.
        doc = result.getFirstAdministeredResultDocument();
        while (doc != null) {
            System.out.println("  Document Key: " + doc.getDocumentKey());
            DocAttribute attr = doc.getFirstDocumentAttribute();
            while (attr != null) {
                System.out.print("    attribute " + attr.getAttributeName());
                System.out.print(" " + attr.getValue1() + " ");
                System.out.println(attr.getAttributeType());
                attr = doc.getNextDocumentAttribute();
            }
            doc = result.getNextAdministeredResultDocument();
        }

        // attribute distribution over all relevant documents
        System.out.println("Attribute Distribution ");
        // Each AttributeDistribution carries two nested cursors, one over single values with hit
        // counts and one over ranges. Either may be empty, in which case its loop body never runs
        // and only the Ranges heading and the separator appear.
        AttributeDistribution ad = result.getFirstAttributeDistribution();
        while (ad != null) {
            System.out.println("AttributeName: " + ad.getAttributeName());

            // print all values (if existing)
            AttributeDistributionValue adv = ad.getFirstAttributeDistributionValue();
            while (adv != null) {
                System.out.println("  Value: " + adv.getValue() + ", Hits: " + String.valueOf(adv.getNumberOfHits()));
                adv = ad.getNextAttributeDistributionValue();
            }
            // print all ranges (if existing)
            System.out.println("  Ranges ---------");
            AttributeDistributionRange adr = ad.getFirstAttributeDistributionRange();
            while (adr != null) {
                // Range lines use print without a newline, so consecutive ranges of one attribute
                // run together on one output line until the dashed separator.
                System.out.print("  From: " + adr.getGroupNameFrom() + ", To:   " + adr.getGroupNameTo() + ", DistinctValues: " + String.valueOf(adr.getNumberOfDistinctValues()) + ", Docs: " + String.valueOf(adr.getNumberOfDocumentsInThisRange()));
                adr = ad.getNextAttributeDistributionRange();
            }
            System.out.println("---------------------");
            // get next set of values and ranges
            ad = result.getNextAttributeDistribution();
        }

        System.out.println("Attribute Distribution Overview:");
        // Each overview entry summarizes one attribute with its discrimination value, its
        // distinct-value count and the number of documents that have it.
        AttributeDistributionOverview ado = result.getFirstAttributeDistributionOverview();
        while (ado != null) {
            System.out.println("  Attribute name: " + ado.getAttributeName());

            System.out.println("  Discrimination value:   " + ado.getDiscriminationValue());
            System.out.println("  DistinctValues: " + String.valueOf(ado.getNumberOfDistinctValues()));
            System.out.println("  Docs: " + String.valueOf(ado.getNumberOfDocumentsWithThisAttribute()));
            ado = result.getNextAttributeDistributionOverview();
        }

        // Adapted query entries are read back from the result as QueryEntry objects. For each one,
        // every query field is printed and then its own term-info cursor is walked.
        QueryEntry qe = result.getFirstAdaptedQueryEntry();
        System.out.println("AdaptedQueryEntries");
        while (qe != null) {
            System.out.println("Location(Name) : " + qe.getLocation());
            System.out.println("Value1         : " + qe.getValue1());
            System.out.println("Value2         : " + qe.getValue2());
            System.out.println("RowType(QType) : " + qe.getRowType());
            System.out.println("Operator       : " + qe.getOperator());
            System.out.println("ContentType    : " + qe.getContentType());
            System.out.println("TermAction     : " + qe.getTermAction());
            System.out.println("TermWeight     : " + qe.getTermWeight());
            System.out.println("SearchTermFlags: " + qe.getSearchTermFlags());
            System.out.println("FuzzySimilarity: " + qe.getFuzzySimilarity());

            QueryTermInfo qti = qe.getFirstTermInfo(); // 'original' term (for 'changed' terms e.g. normalized)
            // The term-info cursor sits on the query entry itself, so it starts again for each
            // adapted entry.
            while (qti != null) {
                System.out.print("QueryTermInfo: ");
                System.out.print("ActualTerm: " + qti.getActualTerm());
                System.out.print(", Term: " + qti.getTerm());
                System.out.print(", Rank: " + qti.getRank());
                System.out.println(", TermChanged: " + qti.getTermChanged());
                qti = qe.getNextTermInfo();
            }
            System.out.println("------  AdaptedQuery  -----------------------------");
            qe = result.getNextAdaptedQueryEntry();
        }

        // tracing
        TrexTrace trace = result.getFirstTrexTrace();
        // Traces are printed last, each preceded by its own separator line.
        while (trace != null) {
            System.out.println("--------------------  Tracing  -----------------------");
            System.out.println(" TraceType: " + trace.getTraceType() + ", " + trace.getTraceContent());
            trace = result.getNextTrexTrace();
        }
    }

    /**
     * Optimizes through the logical id only, whereas the mode 2 helpers optimize each languidx_
     * index by its own physical name.
     */
    private static void TC3_optimize(String indexID) {
        IndexManager im = TrexFactory.getIndexManager();
        try {
            im.setIndexId(indexID); // optimize also subindexes (e.g. 'de' and 'en')
            im.optimize();
        }
        catch(TrexException trEx) {
            System.out.println("optimize failed: " + trEx.extractCallstack());
        }
    }

    /**
     * Indexes one document per call under the logical id, keyed String.valueOf(cnt), with a
     * language chosen from cnt. Even cnt gives English content with language EN and odd cnt gives
     * German content with DE. cnt 42 gives French content with fr, a language the logical mlang
     * was not given. For example, cnt 3 yields key 3, DE, no 30, guid 3, guid1 3 and name name3. A
     * fresh IndexManager is used and index() is called each time, so every document is submitted
     * on its own.
     */
    private static void TC3_index(String indexID, int cnt) {
        IndexManager io = TrexFactory.getIndexManager();

        // indexing documents
        try {
            io.setIndexId(indexID);
            io.setSearchEngine("DRFUZZY");

            IndexDocument doc = new IndexDocument();
            doc.setDocumentKey(String.valueOf(cnt));
            // The 42 check comes first, so although 42 is even it never reaches the EN branch.
            if (cnt != 42) {
                if (cnt % 2 == 0) {
                    // content 'english blubber'
                    doc.setContent("english blubber");
                    doc.setDocumentLanguage("EN");
                }
                else {
                    // content deutsch blubber
                    doc.setContent("deutsch blubber");
                    doc.setDocumentLanguage("DE");
                }
            }
            else {
                // content 'francois blubber'
                doc.setContent("francois blubber");
                doc.setDocumentLanguage("fr");
            }                
            doc.setDocumentAction((byte) 'I');
            doc.addDocumentAttribute("product_id", "123", "", "", "INTEGER");
            // no is cnt*10, giving 0, 10, ..., 90 and 420 for cnt 42. It is defined only in
            // mlang_xx and listed as language independent in createTC3_LanguageIndex.
            doc.addDocumentAttribute("no", String.valueOf(cnt*10), "", "", "INTEGER");         //language indep attr
            // guid and guid1 both get cnt, which is what the join guid/guid1 in
            // createTC3_LanguageIndex pairs up. guid is the key of mlang_xx, and guid1 is the key
            // of each language index.
            doc.addDocumentAttribute("guid", String.valueOf(cnt), "", "", "INTEGER");     // join attr
            doc.addDocumentAttribute("guid1", String.valueOf(cnt), "", "", "INTEGER");    // join attr
            doc.addDocumentAttribute("name", "name"+String.valueOf(cnt), "", "", "STRING");      // lang attr
            doc.setSearchRelevant(true);
            doc.setClassificationRelevant(true);
            doc.setDocumentStatus(0);  // no status, no linkwight, just the linkkey
            // addDocument collects on this manager and index() submits what was collected, as
            // indexStuffM shows with three documents per index() call.
            io.addDocument(doc);
            io.index();
        }
        catch(TrexException trEx) {
            // The message carries cnt so the failing document can be identified. The loop in
            // testCase3 then continues with the next cnt.
            System.out.println("indexing failed: cnt= " + String.valueOf(cnt) + ", " + trEx.extractCallstack());
        }
    }

    /**
     * Defines the logical mlang over de and en only. name and guid1 are the per-language
     * attributes, and no and guid are the language-independent ones, matching the attributes that
     * createTC3_Langu and createTC3_XX define.
     */
    private static void createTC3_LanguageIndex(String indexId) {
        try {
            CreateLanguageIndexManager co = TrexFactory.getCreateLanguageIndexManager();
            co.setIndexName(indexId);

            co.setDescription("Created on hostaname at 1435");

            co.addLanguage("de");
            co.addLanguage("en");

            co.addLangAttr("name");
            co.addLangAttr("guid1");
            // 'guid1' and 'guid' are declared as join attributes below

            co.addLangIndependentAttribute("no");
            co.addLangIndependentAttribute("guid");
            // The join is given as two names, independent side first. The other logical indexes in
            // this class pass the single name $trexexternalkey$ instead.
            co.addJoinAttribute("guid", "guid1");

            co.createLanguageIndex();
        }
        catch(TrexException trEx) {
            System.out.println("createLanguageIndex failed for index " + indexId + "," + trEx.extractCallstack());
        }
    }

    /**
     * Creates mlang_xx with the two language-independent integer attributes no and guid, with guid
     * as key attribute. The queue server and auto replication are switched off here, as in
     * createTC3_Langu.
     */
    private static void createTC3_XX(String indexId) {
        try {
            CreateIndexManager co = TrexFactory.getCreateIndexManager();
            co.useQueueServer(false);
            co.setIndexId(indexId+"_xx");
            co.setSearchEngine("DRFUZZY");
            // declared as language independent index
            co.setLanguage("xx");
            co.setAutoReplication(false);

            AttributeDefinition ad = new AttributeDefinition("no", "INTEGER", true);
            co.addDocumentAttribute(ad);
            ad = new AttributeDefinition("guid", "INTEGER", true);
            co.addDocumentAttribute(ad);
            co.setUseExternalKey(true); // or set a 'real' key attribute
            // guid, the key of this index, is the independent side of the join declared in
            // createTC3_LanguageIndex.
            co.addKeyAttribute("guid");

            co.createIndex();
        }
        catch(TrexException trEx) {
            System.out.println("createTC3_XX failed: " + trEx.extractCallstack());
        }
    }
    /**
     * Creates one physical index per call named indexId_langu, e.g. (mlang, de) gives mlang_de. It
     * holds guid1 as key plus the string attribute name, and testCase3 calls it for de and en
     * only.
     */
    private static void createTC3_Langu(String indexId, String langu) {
        try {
            CreateIndexManager co = TrexFactory.getCreateIndexManager();
            co.useQueueServer(false);
            co.setIndexId(indexId+"_"+langu);
            co.setSearchEngine("DRFUZZY");
            // declared as language depended index
            co.setLanguage(langu);
            co.setAutoReplication(false);

            AttributeDefinition ad = new AttributeDefinition("guid1", "INTEGER", true);
            co.addDocumentAttribute(ad);
            ad = new AttributeDefinition("name", "STRING", true);
            co.addDocumentAttribute(ad);
            co.setUseExternalKey(true); // or set a 'real' key attribute
            co.addKeyAttribute("guid1");

            co.createIndex();
        }
        catch(TrexException trEx) {
            System.out.println("createTC3_Langu failed for langu: " + langu + ", " + trEx.extractCallstack());
        }
    }

    /**
     * Creates the English flight index with no attribute definitions of its own. Apart from the
     * language, it also sets no description, delta size or external key, unlike createIndex_xx. A
     * TrexException here reaches main, which then skips createLanguageIndex.
     */
    private static void createIndex_en() throws TrexException {
        CreateIndexManager co = TrexFactory.getCreateIndexManager();
        co.setIndexId("ses:bce_000_jpssflight_1_en");

        co.setSearchEngine("DRFUZZY");
        // declared as language depended index
        co.setLanguage("en");
        co.setMiningFlag(false);
        co.setIsPublic(true);
        co.setIsSearchable(true);
        co.setDuplicateDetectionFlag(false);
        co.createIndex();
        System.out.println("createIndex finished");
    }

    /**
     * Creates the language-independent flight index with eighteen attribute definitions. Three of
     * them are DATE (fldate, changed_on, created_on) and the rest are STRING. Every definition is
     * added to the manager before createIndex, and these are the names createLanguageIndex later
     * sorts into language-independent and language attributes.
     */
    private static void createIndex_xx() throws TrexException {
        CreateIndexManager co = TrexFactory.getCreateIndexManager();
        co.setIndexId("ses:bce_000_jpssflight_1_xx");

        co.setSearchEngine("DRFUZZY");
        // declared as language independent index
        co.setLanguage("xx");
        co.setMiningFlag(false);
        co.setIsPublic(true);
        co.setIsSearchable(true);
        co.setDuplicateDetectionFlag(false);
        // description
        co.setDescription("Language independent JPS Test Flight");

        // insert attributes
        AttributeDefinition ad = new AttributeDefinition("carrid", "STRING", true);
        // A single AttributeDefinition variable is reused: each new instance is handed to
        // addDocumentAttribute before the variable is reassigned, so reordering must keep each add
        // right after its own constructor.
        co.addDocumentAttribute(ad);

        ad = new AttributeDefinition("connid", "STRING", true);
        co.addDocumentAttribute(ad);

        ad = new AttributeDefinition("fldate", "DATE", true);
        co.addDocumentAttribute(ad);

        ad = new AttributeDefinition("planetype", "STRING", true);
        co.addDocumentAttribute(ad);

        ad = new AttributeDefinition("meal_option", "STRING", true);
        co.addDocumentAttribute(ad);


        ad = new AttributeDefinition("external_key", "STRING", true);
        co.addDocumentAttribute(ad);

        ad = new AttributeDefinition("description", "STRING", true);
        co.addDocumentAttribute(ad);


        ad = new AttributeDefinition("object_type", "STRING", true);
        // object_type and business_object are the only definitions here given implementation
        // flags, both set to 1 before being added.
        ad.setImplementationFlags(1);
        co.addDocumentAttribute(ad);

        ad = new AttributeDefinition("object_id", "STRING", true);
        co.addDocumentAttribute(ad);

        ad = new AttributeDefinition("url", "STRING", true);
        co.addDocumentAttribute(ad);

        // changed_by / changed_on / created_by / created_on
        ad = new AttributeDefinition("changed_by", "STRING", true);
        co.addDocumentAttribute(ad);

        ad = new AttributeDefinition("changed_on", "DATE", true);
        co.addDocumentAttribute(ad);

        ad = new AttributeDefinition("created_by", "STRING", true);
        co.addDocumentAttribute(ad);

        ad = new AttributeDefinition("created_on", "DATE", true);
        co.addDocumentAttribute(ad);

        // key_scheme_id / key_agency_id / key_id
        ad = new AttributeDefinition("key_scheme_id", "STRING", true);
        co.addDocumentAttribute(ad);

        ad = new AttributeDefinition("key_agency_id", "STRING", true);
        co.addDocumentAttribute(ad);

        ad = new AttributeDefinition("key_id", "STRING", true);
        co.addDocumentAttribute(ad);

        // back referencing
        ad = new AttributeDefinition("business_object", "STRING", true);
        ad.setImplementationFlags(1);
        co.addDocumentAttribute(ad);

        co.setSizeForDeltaIndex("0000000000");
        // External keys are switched on for xx, while createIndex_en leaves this unset.
        co.setUseExternalKey(true);
        co.createIndex();
        System.out.println("createIndex finished");
    }

    /**
     * Builds the logical flight index ses:bce_000_jpssflight_1 over languages xx and en. Every
     * attribute of createIndex_xx except description is listed as language independent.
     * description, langAttr1 and langAttr2 are language attributes, and the join uses
     * $trexexternalkey$. Free-style relevance is given to connid with weight 0.9, to fldate with
     * 0.8, and to changed_by without a weight argument.
     */
    private static void createLanguageIndex() throws TrexException {
        CreateLanguageIndexManager co = TrexFactory.getCreateLanguageIndexManager();
        co.setIndexName("ses:bce_000_jpssflight_1");

        co.setDescription("Logical JPS Test Flight");
        // langu indep
        co.addLangIndependentAttribute("carrid");

        co.addLangIndependentAttribute("connid");
        co.addLangIndependentAttribute("fldate");

        co.addLangIndependentAttribute("planetype");
        co.addLangIndependentAttribute("meal_option");

        co.addLangIndependentAttribute("external_key");

        co.addLangIndependentAttribute("object_type");
        co.addLangIndependentAttribute("object_id");
        co.addLangIndependentAttribute("url");

        // changed_by / changed_on / created_by / created_on
        co.addLangIndependentAttribute("changed_by");
        co.addLangIndependentAttribute("changed_on");
        co.addLangIndependentAttribute("created_by");
        co.addLangIndependentAttribute("created_on");

        // key_scheme_id / key_agency_id / key_id
        co.addLangIndependentAttribute("key_scheme_id");
        co.addLangIndependentAttribute("key_agency_id");
        co.addLangIndependentAttribute("key_id");

        // back referencing
        co.addLangIndependentAttribute("business_object");

        // languange attrs
        co.addLangAttr("description");
        co.addJoinAttribute("$trexexternalkey$");
        co.addLangAttr("langAttr1");
        co.addLangAttr("langAttr2");

        co.addFreeStyleSearchAttribute("connid", 0.9F);

        co.addFreeStyleSearchAttribute("fldate", (float) 0.8);
        co.addFreeStyleSearchAttribute("changed_by");

        // xx is among the languages of this logical index, whereas languidx and mlang list only
        // de, en and later fr.
        co.addLanguage("xx");

        co.addLanguage("en");

        // in order to avoid, that content most (or all) of the langIndep attributes
        // is being added to fs-attribute we specify which langIndep Attributes are fs-relevant
        co.setAllAttrsFreeStyleRelevant(false);  // will be used for the logical index

        co.setUpdateFlag(false);  // create (false) or update (true) operation

        co.setOnePhysicalIndex(false); // logical or physical index

        co.createLanguageIndex();
        System.out.println("createLanguageIndex finished");

    }

    /**
     * Creates languidx_xx, the language-independent part of languidx, with no attribute
     * definitions. product_id and create_date appear only with the documents sent in
     * indexStuffM_2.
     */
    private static void createIndexM_xx() throws TrexException {
        CreateIndexManager co = TrexFactory.getCreateIndexManager();
        co.useQueueServer(false);
        co.setIndexId("languidx_xx");

        co.setSearchEngine("DRFUZZY");
        // declared as language independent index
        co.setLanguage("xx");
        co.setMiningFlag(false);
        co.setIsPublic(true);
        co.setIsSearchable(true);
        co.setDuplicateDetectionFlag(false);
        // description
        co.setDescription("table dd02l: langu.independent   index");


        co.setSizeForDeltaIndex("0000000000");
        co.setUseExternalKey(true);
        co.createIndex();
        System.out.println("createIndex languidx_xx finished");
    }
    /**
     * Creates languidx_de with the same settings as createIndexM_en apart from the id, the
     * language de and the printed message.
     */
    private static void createIndexM_de() throws TrexException {
        CreateIndexManager co = TrexFactory.getCreateIndexManager();
        co.useQueueServer(false);
        co.setIndexId("languidx_de");

        co.setSearchEngine("DRFUZZY");
        // declared as language depended index
        co.setLanguage("de");
        co.setMiningFlag(false);
        co.setIsPublic(true);
        co.setIsSearchable(true);
        co.setDuplicateDetectionFlag(false);
        // description
        co.setDescription("table dd02t: langu.dependent index");

        co.setSizeForDeltaIndex("0000000000");
        co.setUseExternalKey(true);
        co.createIndex();
        System.out.println("createIndex languidx_de finished");
    }
    /**
     * Creates languidx_en; the only differences from createIndexM_de are the id, the language en
     * and the printed message.
     */
    private static void createIndexM_en() throws TrexException {
        CreateIndexManager co = TrexFactory.getCreateIndexManager();
        co.useQueueServer(false);
        co.setIndexId("languidx_en");

        co.setSearchEngine("DRFUZZY");
        // declared as language depended index
        co.setLanguage("en");
        co.setMiningFlag(false);
        co.setIsPublic(true);
        co.setIsSearchable(true);
        co.setDuplicateDetectionFlag(false);
        // description
        co.setDescription("table dd02t: langu.dependent index");


        co.setSizeForDeltaIndex("0000000000");
        co.setUseExternalKey(true);
        co.createIndex();
        System.out.println("createIndex languidx_en finished");
    }

    /**
     * Fills languidx_de and then languidx_en with three empty-content documents each, keyed
     * artikel1 to artikel3 with product ids 123, 456 and 789 and a product_name in that language,
     * then optimizes each. It runs before createLanguageIndexM, so the documents go straight to
     * the physical names. A failure stops the method and propagates to main.
     */
    private static void indexStuffM() throws TrexException {
                IndexManager io = TrexFactory.getIndexManager();

        // indexing documents

            io.setIndexId("languidx_de");

            // The three documents differ only in key, product_id and product_name. All use action
            // I, status 0 and both relevance flags set.
            IndexDocument doc = new IndexDocument();
            doc.setDocumentKey("artikel1");
            // content
            doc.setContent("");
            doc.setDocumentAction((byte) 'I');
            doc.addDocumentAttribute("product_id", "123", "", "", "INTEGER");
            doc.addDocumentAttribute("product_name", "Buch", "", "", "STRING");

            doc.setDocumentLanguage("DE");

            doc.setSearchRelevant(true);
            doc.setClassificationRelevant(true);
            doc.setDocumentStatus(0);  // no status, no linkwight, just the linkkey
            io.addDocument(doc);

            doc = new IndexDocument();
            doc.setDocumentKey("artikel2");
            // content
            doc.setContent("");
            doc.setDocumentAction((byte) 'I');
            doc.addDocumentAttribute("product_id", "456", "", "", "INTEGER");
            doc.addDocumentAttribute("product_name", "Tasche", "", "", "STRING");

            doc.setDocumentLanguage("DE");

            doc.setSearchRelevant(true);
            doc.setClassificationRelevant(true);
            doc.setDocumentStatus(0);  // no status, no linkwight, just the linkkey
            io.addDocument(doc);

            doc = new IndexDocument();
            doc.setDocumentKey("artikel3");
            // content
            doc.setContent("");
            doc.setDocumentAction((byte) 'I');
            doc.addDocumentAttribute("product_id", "789", "", "", "INTEGER");
            doc.addDocumentAttribute("product_name", "Fahrrad", "", "", "STRING");

            doc.setDocumentLanguage("DE");

            doc.setSearchRelevant(true);
            doc.setClassificationRelevant(true);
            doc.setDocumentStatus(0);  // no status, no linkwight, just the linkkey
            io.addDocument(doc);

            // index() is called once after all three addDocument calls, so the German documents
            // are submitted together.
            io.index();

        // optimize index
        io = TrexFactory.getIndexManager();
        io.setIndexId("languidx_de");
        io.optimize();

        // The English index gets the same keys and ids with English names, so book, bag and
        // bicycle line up with Buch, Tasche and Fahrrad by key.
        io = TrexFactory.getIndexManager();

            io.setIndexId("languidx_en");

            doc = new IndexDocument();
            doc.setDocumentKey("artikel1");
            // content
            doc.setContent("");
            doc.setDocumentAction((byte) 'I');
            doc.addDocumentAttribute("product_id", "123", "", "", "INTEGER");
            doc.addDocumentAttribute("product_name", "book", "", "", "STRING");


            doc.setDocumentLanguage("EN");

            doc.setSearchRelevant(true);
            doc.setClassificationRelevant(true);
            doc.setDocumentStatus(0);  // no status, no linkwight, just the linkkey
            io.addDocument(doc);

            doc = new IndexDocument();
            doc.setDocumentKey("artikel2");
            // content
            doc.setContent("");
            doc.setDocumentAction((byte) 'I');
            doc.addDocumentAttribute("product_id", "456", "", "", "INTEGER");
            doc.addDocumentAttribute("product_name", "bag", "", "", "STRING");

            doc.setDocumentLanguage("EN");

            doc.setSearchRelevant(true);
            doc.setClassificationRelevant(true);
            doc.setDocumentStatus(0);  // no status, no linkwight, just the linkkey
            io.addDocument(doc);

            doc = new IndexDocument();
            doc.setDocumentKey("artikel3");
            // content
            doc.setContent("");
            doc.setDocumentAction((byte) 'I');
            doc.addDocumentAttribute("product_id", "789", "", "", "INTEGER");
            doc.addDocumentAttribute("product_name", "bicycle", "", "", "STRING");

            doc.setDocumentLanguage("EN");

            doc.setSearchRelevant(true);
            doc.setClassificationRelevant(true);
            doc.setDocumentStatus(0);  // no status, no linkwight, just the linkkey
            io.addDocument(doc);

            io.index();

        // optimize index
        io = TrexFactory.getIndexManager();
        io.setIndexId("languidx_en");
        io.optimize();



    }

    /**
     * Creates the logical languidx over de and en. product_name is the per-language attribute,
     * create_date and product_id are language independent, and $trexexternalkey$ is the join.
     * updateIndexM later repeats these attribute lists when adding fr.
     */
    private static void createLanguageIndexM() throws TrexException {
            CreateLanguageIndexManager co = TrexFactory.getCreateLanguageIndexManager();
            co.setIndexName("languidx");

             co.setDescription("langu.index for table dd02l and dd02t");

              co.addLanguage("de");
              co.addLanguage("en");

              co.addLangAttr("product_name");

              co.addLangIndependentAttribute("create_date");
              co.addLangIndependentAttribute("product_id");

              co.addJoinAttribute("$trexexternalkey$");

            co.createLanguageIndex();

    }

    /**
     * Fills languidx_xx with the language-independent side of the same three articles: the same
     * keys and product ids as the de and en documents, plus a create_date passed as an INTEGER
     * string that is identical for all three. It runs after createLanguageIndexM but still
     * addresses the physical name languidx_xx.
     */
    private static void indexStuffM_2() throws TrexException {
                                IndexManager io = TrexFactory.getIndexManager();

        // indexing documents

            io.setIndexId("languidx_xx");

            IndexDocument doc = new IndexDocument();
            doc.setDocumentKey("artikel1");
            // content
            doc.setContent("");
            doc.setDocumentAction((byte) 'I');
            doc.addDocumentAttribute("product_id", "123", "", "", "INTEGER");
            doc.addDocumentAttribute("create_date", "20061116", "", "", "INTEGER");

            // XX is the upper-case form of the index language xx, as DE and EN are for de and en
            // in indexStuffM.
            doc.setDocumentLanguage("XX");

            doc.setSearchRelevant(true);
            doc.setClassificationRelevant(true);
            doc.setDocumentStatus(0);  // no status, no linkwight, just the linkkey
            io.addDocument(doc);

            doc = new IndexDocument();
            doc.setDocumentKey("artikel2");
            // content
            doc.setContent("");
            doc.setDocumentAction((byte) 'I');
            doc.addDocumentAttribute("product_id", "456", "", "", "INTEGER");
            doc.addDocumentAttribute("create_date", "20061116", "", "", "INTEGER");

            doc.setDocumentLanguage("XX");

            doc.setSearchRelevant(true);
            doc.setClassificationRelevant(true);
            doc.setDocumentStatus(0);  // no status, no linkwight, just the linkkey
            io.addDocument(doc);

            doc = new IndexDocument();
            doc.setDocumentKey("artikel3");
            // content
            doc.setContent("");
            doc.setDocumentAction((byte) 'I');
            doc.addDocumentAttribute("product_id", "789", "", "", "INTEGER");
            doc.addDocumentAttribute("create_date", "20061116", "", "", "INTEGER");

            doc.setDocumentLanguage("XX");

            doc.setSearchRelevant(true);
            doc.setClassificationRelevant(true);
            doc.setDocumentStatus(0);  // no status, no linkwight, just the linkkey
            io.addDocument(doc);

            io.index();

        // optimize index
        io = TrexFactory.getIndexManager();
        io.setIndexId("languidx_xx");
        io.optimize();


    }

    /**
     * Creates languidx_fr with the same settings as the de and en indexes, but only after languidx
     * already exists. updateIndexM then adds fr to languidx.
     */
    private static void createIndexM_fr() throws TrexException {
        CreateIndexManager co = TrexFactory.getCreateIndexManager();
        co.useQueueServer(false);
        co.setIndexId("languidx_fr");

        co.setSearchEngine("DRFUZZY");
        // declared as language depended index
        co.setLanguage("fr");
        co.setMiningFlag(false);
        co.setIsPublic(true);
        co.setIsSearchable(true);
        co.setDuplicateDetectionFlag(false);
        // description
        co.setDescription("table dd02t: langu.dependent index");


        co.setSizeForDeltaIndex("0000000000");
        co.setUseExternalKey(true);
        co.createIndex();

    }

    /**
     * Adds fr to the existing logical languidx by repeating the attribute lists with the update
     * flag set to true. It names only fr as a language and declares no join attribute, unlike
     * createLanguageIndexM.
     */
    private static void updateIndexM() throws TrexException {

        CreateLanguageIndexManager co = TrexFactory.getCreateLanguageIndexManager();
        co.setIndexName("languidx");
        // just add a new language, the other parameters must be the same
        // to the ones used in createLanguageIndex
        co.addLanguage("fr");


        co.addLangAttr("product_name");

        co.addLangIndependentAttribute("create_date");
        co.addLangIndependentAttribute("product_id");

        // update operation
        co.setUpdateFlag(true);

        co.createLanguageIndex();
    }

    /**
     * Fills languidx_fr with the French names livre, sac and bicyclette for artikel1 to artikel3,
     * using the same ids as the other languages, then optimizes it. It runs after updateIndexM has
     * added fr to languidx.
     */
    private static void indexStuffM_3() throws TrexException {
                        IndexManager io = TrexFactory.getIndexManager();

        // indexing documents

            io.setIndexId("languidx_fr");

            IndexDocument doc = new IndexDocument();
            doc.setDocumentKey("artikel1");
            // content
            doc.setContent("");
            doc.setDocumentAction((byte) 'I');
            doc.addDocumentAttribute("product_id", "123", "", "", "INTEGER");
            doc.addDocumentAttribute("product_name", "livre", "", "", "STRING");

            doc.setDocumentLanguage("FR");

            doc.setSearchRelevant(true);
            doc.setClassificationRelevant(true);
            doc.setDocumentStatus(0);  // no status, no linkwight, just the linkkey
            io.addDocument(doc);

            doc = new IndexDocument();
            doc.setDocumentKey("artikel2");
            // content
            doc.setContent("");
            doc.setDocumentAction((byte) 'I');
            doc.addDocumentAttribute("product_id", "456", "", "", "INTEGER");
            doc.addDocumentAttribute("product_name", "sac", "", "", "STRING");

            doc.setDocumentLanguage("FR");

            doc.setSearchRelevant(true);
            doc.setClassificationRelevant(true);
            doc.setDocumentStatus(0);  // no status, no linkwight, just the linkkey
            io.addDocument(doc);

            doc = new IndexDocument();
            doc.setDocumentKey("artikel3");
            // content
            doc.setContent("");
            doc.setDocumentAction((byte) 'I');
            doc.addDocumentAttribute("product_id", "789", "", "", "INTEGER");
            doc.addDocumentAttribute("product_name", "bicyclette", "", "", "STRING");

            doc.setDocumentLanguage("FR");

            doc.setSearchRelevant(true);
            doc.setClassificationRelevant(true);
            doc.setDocumentStatus(0);  // no status, no linkwight, just the linkkey
            io.addDocument(doc);

            io.index();

        // optimize index
        io = TrexFactory.getIndexManager();
        io.setIndexId("languidx_fr");
        io.optimize();
    }

    /**
     * Searches the logical languidx in English for product_name book and requests product_id,
     * product_name and create_date for each hit. Hits are sorted by product_id and the result is
     * printed. The requested attributes span both sides of the join: product_name is a language
     * attribute and the other two are language independent. In indexStuffM, book is the English
     * name of artikel1, so that key is the document the query targets.
     */
    private static void searchM() throws TrexException {
                        SearchManager so = TrexFactory.getSearchManager();

        // adds the logical index for search
        so.addIndexId("languidx", "en");

        so.addRequestedAttribute("product_id");
        so.addRequestedAttribute("product_name");
        so.addRequestedAttribute("create_date");

        // The language is given twice, once with the index id and once as the requested language,
        // and both say en.
        so.addRequestedLanguage("en");

        // Window 1..100 and max results 100 share one bound; product_id below is the only sort
        // attribute.
        so.setResultFromTo(1, 100);
        so.setMaxResults(100);

        so.addSortAttribute("product_id", false);


        // search for all docs with product_name = 'book'
        QueryEntry qo = new QueryEntry();
        qo.setLocation("product_name");
        qo.setValue("book", "", "EQ");

        // This is a single ATTRIBUTE row with no OPERATOR row, so unlike TC3_search there is
        // nothing to combine.
        qo.setRowType( "ATTRIBUTE");
        qo.setContentType((byte) 'C'); // contains
        qo.setTermAction((byte) 'E');   // exact

        so.addQueryEntry(qo);

        // search execution
        SearchResult result = so.search();

        // print search result
        System.out.println("Errorcode: " + result.getLastError().getCode() + " " + result.getLastError().getMsg());
        // From here on the printing follows the same steps as printSearchResult, written out
        // inline instead of calling it.
        System.out.println("Number of Hits: " + result.size());
        System.out.println("Number of all hits in Index: " + result.getNoOfAllHitsInIndex());
        System.out.println("Index size: " + result.getIndexSize());

        System.out.println("Result Documents:");
        ResultDocument doc = result.getFirstResultDocument();

        // As in printSearchResult, the loop count comes from result.size() and the cursor advances
        // once per turn.
        for (int i = 0; i < result.size(); i++) {
            System.out.println("Document Status: " + doc.getDocumentStatus());
            System.out.println(" Document Key: " + doc.getDocumentKey());
            System.out.println(" Rank value: " + doc.getRankValue());
            System.out.println(" found in index : " + doc.getIndexId().getIndexName() + " language : " + doc.getIndexId().getLanguage());

            DocAttribute attr = doc.getFirstDocumentAttribute();
            while (attr != null) {
                String attrName = null;
                IndexName myIndexName = null;
                attrName = attr.getIndexAndAttr(myIndexName);
                System.out.print("    Test attribute " + attrName);
                System.out.print("    attribute " + attr.getAttributeName());
                System.out.print(" " + attr.getValue1() + " ");
                System.out.println(attr.getAttributeType());
                attr = doc.getNextDocumentAttribute();
            }
            doc = result.getNextResultDocument();
        }

        // and now we print all administered result documents, e.g. joined docs without document status
        // these result documents are administered just during the search, i.e. they won't be filled with attributes
        // like scoring document. But the attributes of the join can be used for sorting and filtering. And these
        // docs has no joined attributes
        System.out.println("Administered Links:"); // Result Documents without document status
        // Administered documents are walked through their own cursor until null, separately from
        // the scored result documents above.
        doc = result.getFirstAdministeredResultDocument();
        while (doc != null) {
            System.out.println("  Document Key: " + doc.getDocumentKey());
            DocAttribute attr = doc.getFirstDocumentAttribute();
            while (attr != null) {
                System.out.print("    attribute " + attr.getAttributeName());
                System.out.print(" " + attr.getValue1() + " ");
                System.out.println(attr.getAttributeType());
                attr = doc.getNextDocumentAttribute();
            }
            doc = result.getNextAdministeredResultDocument();
        }

        // attribute distribution over all relevant documents
        System.out.println("Attribute Distribution ");
        // Values and ranges of each distribution are separate nested cursors; either may be empty,
        // in which case its loop body never runs.
        AttributeDistribution ad = result.getFirstAttributeDistribution();
        while (ad != null) {
            System.out.println("AttributeName: " + ad.getAttributeName());

            // print all values (if existing)
            AttributeDistributionValue adv = ad.getFirstAttributeDistributionValue();
            while (adv != null) {
                System.out.println("  Value: " + adv.getValue() + ", Hits: " + String.valueOf(adv.getNumberOfHits()));
                adv = ad.getNextAttributeDistributionValue();
            }
            // print all ranges (if existing)
            System.out.println("  Ranges ---------");
            AttributeDistributionRange adr = ad.getFirstAttributeDistributionRange();
            while (adr != null) {
                // Range lines use print without a newline, so the ranges of one attribute share
                // one output line until the separator.
                System.out.print("  From: " + adr.getGroupNameFrom() + ", To:   " + adr.getGroupNameTo() + ", DistinctValues: " + String.valueOf(adr.getNumberOfDistinctValues()) + ", Docs: " + String.valueOf(adr.getNumberOfDocumentsInThisRange()));
                adr = ad.getNextAttributeDistributionRange();
            }
            System.out.println("---------------------");
            // get next set of values and ranges
            ad = result.getNextAttributeDistribution();
        }

        System.out.println("Attribute Distribution Overview:");
        // One overview entry per attribute, each read until the overview cursor returns null.
        AttributeDistributionOverview ado = result.getFirstAttributeDistributionOverview();
        while (ado != null) {
            System.out.println("  Attribute name: " + ado.getAttributeName());

            System.out.println("  Discrimination value:   " + ado.getDiscriminationValue());
            System.out.println("  DistinctValues: " + String.valueOf(ado.getNumberOfDistinctValues()));
            System.out.println("  Docs: " + String.valueOf(ado.getNumberOfDocumentsWithThisAttribute()));
            ado = result.getNextAttributeDistributionOverview();
        }

        // Each adapted entry is printed field by field before its term infos are walked.
        QueryEntry qe = result.getFirstAdaptedQueryEntry();
        System.out.println("AdaptedQueryEntries");
        while (qe != null) {
            System.out.println("Location(Name) : " + qe.getLocation());
            System.out.println("Value1         : " + qe.getValue1());
            System.out.println("Value2         : " + qe.getValue2());
            System.out.println("RowType(QType) : " + qe.getRowType());
            System.out.println("Operator       : " + qe.getOperator());
            System.out.println("ContentType    : " + qe.getContentType());
            System.out.println("TermAction     : " + qe.getTermAction());
            System.out.println("TermWeight     : " + qe.getTermWeight());
            System.out.println("SearchTermFlags: " + qe.getSearchTermFlags());
            System.out.println("FuzzySimilarity: " + qe.getFuzzySimilarity());

            // The term-info cursor sits on the query entry itself, so it restarts for every
            // adapted entry.
            QueryTermInfo qti = qe.getFirstTermInfo(); // 'original' term (for 'changed' terms e.g. normalized)
            while (qti != null) {
                System.out.print("QueryTermInfo: ");
                System.out.print("ActualTerm: " + qti.getActualTerm());
                System.out.print(", Term: " + qti.getTerm());
                System.out.print(", Rank: " + qti.getRank());
                System.out.println(", TermChanged: " + qti.getTermChanged());
                qti = qe.getNextTermInfo();
            }
            System.out.println("------  AdaptedQuery  -----------------------------");
            qe = result.getNextAdaptedQueryEntry();
        }

        // tracing
        TrexTrace trace = result.getFirstTrexTrace();
        // Trace entries are printed last, each after its own separator line.
        while (trace != null) {
            System.out.println("--------------------  Tracing  -----------------------");
            System.out.println(" TraceType: " + trace.getTraceType() + ", " + trace.getTraceContent());
            trace = result.getNextTrexTrace();
        }



    }

}
