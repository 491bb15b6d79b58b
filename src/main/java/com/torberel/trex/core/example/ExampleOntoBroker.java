/*
 * Builds two base indexes, a join index over them and a few test documents, then runs one
 * attribute query against the join index in two forms and prints what comes back. main first calls
 * buildAndIndex, which creates "onto:bobj" and "onto:multiValue" if they are missing, deletes and
 * recreates "onto:joinIndex", and only then fills the two base indexes. search and searchTable
 * each build their own SearchManager with the same index, requested attributes and query entry,
 * and differ only in the final call and the result type. Each TREX step catches its own
 * TrexException and prints it, so later steps still run and a failed search returns null, which
 * the display methods skip.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.AttributeDistribution;
import com.torberel.trex.core.AttributeDistributionOverview;
import com.torberel.trex.core.AttributeDistributionRange;
import com.torberel.trex.core.AttributeDistributionValue;
import com.torberel.trex.core.ColSpec;
import com.torberel.trex.core.CreateIndexManager;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.IndexDocument;
import com.torberel.trex.core.IndexManager;
import com.torberel.trex.core.IndexName;
import com.torberel.trex.core.JoinIndexCreateManager;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.ResultDocument;
import com.torberel.trex.core.ResultTable;
import com.torberel.trex.core.SearchManager;
import com.torberel.trex.core.SearchResult;
import com.torberel.trex.core.SearchTableResult;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.TrexTrace;
import com.torberel.trex.core.admin.AdminManager;
import com.torberel.trex.util.string.StringVec;

import java.util.Iterator;

/**
 * This Class shows how to combine business object attributes and multivalue attributes in one join index. It also
 * applies restrcitions on attributes (Searchtable).
 */
public class ExampleOntoBroker {

	/**
	 * The order matters: the indexes and the join definition must exist and hold documents before
	 * either query can return hits.
	 */
	public static void main(String[] args) {
		// builds and joins all necessary indexes
		buildAndIndex();
		// do a search
		SearchResult result = search();
		// A null result from a failed search is passed on here; showResult and
		// displaySearchTableResult both check for null and then print nothing.
		showResult(result);
		SearchTableResult resTab = searchTable();
		displaySearchTableResult(resTab);
	}

	/**
	 * Same query as search, but ends in searchTable, whose result carries a result table,
	 * attribute distributions and trace entries besides the hit counts; returns null if any call
	 * throws.
	 */
	private static SearchTableResult searchTable() {
		SearchTableResult result = null;

		try {
			SearchManager search = TrexFactory.getSearchManager();
			// to display attributes from both indexes must search in
			// joinindex
			search.addIndexId("onto:joinIndex", "");
			// set number of results for search
			search.setResultFromTo(1, 3000);
			// request attributes from both indicies
			search.addRequestedAttribute("key", 0);
			search.addRequestedAttribute("langu", 0);
			search.addRequestedAttribute("descr", 0);
			search.addRequestedAttribute("val", 0);
			search.addRequestedAttribute("isu", 0);

			// The single condition asks for documents whose view attribute "isu" equals "AUTO"
			// with operator EQ; among the three multivalue documents only key "2" holds exactly
			// that value.
			QueryEntry entry = new QueryEntry();

			entry.setLocation("isu");
			entry.setValue("AUTO", "", "EQ");
			entry.setRowType("ATTRIBUTE");
			entry.setTermAction((byte) 'E');
			entry.setQueryPartNumber(0);

			search.addQueryEntry(entry);

			// Any TrexException thrown by the setup calls above or by this call leaves result
			// null.
			result = search.searchTable("searchTable");

		} catch (TrexException trex) {
			System.out.println("caught exception during search: " + trex.extractCallstack());

		}

		return result;
	}

	/**
	 * Builds the query described in searchTable and returns a document-oriented SearchResult, or
	 * null if a call throws.
	 */
	private static SearchResult search() {
		SearchResult result = null;

		try {
			SearchManager search = TrexFactory.getSearchManager();
			// to display attributes from both indexes must search in
			// joinindex
			search.addIndexId("onto:joinIndex", "");
			// set number of results for search
			search.setResultFromTo(1, 3000);
			// request attributes from both indicies
			search.addRequestedAttribute("key", 0);
			search.addRequestedAttribute("langu", 0);
			search.addRequestedAttribute("descr", 0);
			search.addRequestedAttribute("val", 0);
			search.addRequestedAttribute("isu", 0);

			QueryEntry entry = new QueryEntry();

			entry.setLocation("isu");
			entry.setValue("AUTO", "", "EQ");
			entry.setRowType("ATTRIBUTE");
			entry.setTermAction((byte) 'E');
			entry.setQueryPartNumber(0);

			search.addQueryEntry(entry);

			result = search.search();

		} catch (TrexException trex) {
			System.out.println("caught exception during search: " + trex.extractCallstack());

		}

		return result;
	}

	/**
	 * Each step has its own try block, so one failure is printed and the following steps still
	 * run. Going by the printed messages, code 2003 means the index already exists and 2007 means
	 * it did not exist. Only those two codes are reported as harmless; any other code prints the
	 * call stack.
	 */
	private static void buildAndIndex() {
		// create multi value index
		try {
			createMultiValIndex();
		} catch (TrexException trEx) {
			if (trEx.getCode() == 2003) {
				System.out.println("index " + "onto:multiVal" + " already exists, ignore this");
			} else {
				System.out.println("creating onto:multiVal failed : " + trEx.extractCallstack());
			}
		}

		// create bobj index
		try {
			createBobjIndex();
		} catch (TrexException trEx) {
			if (trEx.getCode() == 2003) {
				System.out.println("index " + "onto:bobj" + " already exists, ignore this");
			} else {
				System.out.println("creating onto:bobj failed : " + trEx.extractCallstack());
			}
		}

		// delete joinindex to ensure that join index is really clean
		try {
			// The base indexes are kept between runs and only created when missing, while the join
			// index is dropped and rebuilt, so its definition always comes from createJoinIndex
			// below.
			deleteJoinIndex();
		} catch (TrexException trEx) {
			if (trEx.getCode() == 2007) {
				System.out.println("index " + "onto:joinIndex" + " didnot exist, ignore this");
			} else {
				System.out.println("deleting onto:joinIndex failed : " + trEx.extractCallstack());
			}
		}

		// create joinindex with the contents of the previous two indexes
		try {
			createJoinIndex();
		} catch (TrexException trEx) {
			if (trEx.getCode() == 2003) {
				System.out.println("index " + "onto:joinIndex" + " already exists, ignore this");
			} else {
				System.out.println("creating onto:joinIndex failed : " + trEx.extractCallstack());
			}
		}

		// fill bobj index
		try {
			// The base indexes are filled only after the join index has been created over them.
			indexBobj();
		} catch (TrexException trEx) {
			System.out.println("indexing/optimizing failed onto:bobj failed : " + trEx.extractCallstack());
		}

		// fill multivalue index
		try {
			indexMultiVal();
		} catch (TrexException trEx) {
			System.out.println("indexing/optimizing failed onto:multiValue failed : " + trEx.extractCallstack());
		}

		System.out.println("finished indexing");

	}

	/**
	 * Both follow flags are false, so the delete covers the join index itself and none of the
	 * indexes it is built from.
	 */
	private static void deleteJoinIndex() throws TrexException {
		AdminManager am = TrexFactory.getAdminManager();

		am.setIndexId("onto:joinIndex");
		// don't delete parts of the joinIndex
		am.setFollowParts(false);
		am.setFollowSharedParts(false);

		am.deleteIndex();

	}

	/**
	 * Defines the join index in named pieces that refer to each other: two part indexes, join
	 * condition "jc1" linking bobj "id" to multivalue "key", join path "jp1" made of "jc1", and
	 * view "v1" whose attributes reach their part index through "jp1". For example, bobj document
	 * with id "2" pairs with the multivalue document whose key is "2". Nothing is created until
	 * createJoinIndex is called at the end.
	 */
	private static void createJoinIndex() throws TrexException {
		JoinIndexCreateManager co = TrexFactory.getJoinIndexCreateManager();

		// logical index name
		co.setIndexId("onto:joinIndex");
		// set type of index
		co.setIndexType(2);
		// define description of index
		co.setDescription("logical index for joining of permissions");

		// define parts
		IndexName indexName = new IndexName("onto:bobj", "EN");
		co.addJoinIndex(indexName, (byte) 0, 0);
		indexName = new IndexName("onto:multivalue", "EN");
		co.addJoinIndex(indexName, (byte) 0, 0);

		// define static join relationship
		co.addStaticJoinCondition("jc1", "onto:bobj", "id", "onto:multivalue", "key", "", 0, 0);

		// add view attributes
		// atributeName for client / index / attribute
		String viewId = "v1";

		// add viewattributes from left hand side of Join
		// viewattribute for "description"
		co.addViewAttribute("descr", "onto:bobj", "description", "jp1", viewId, "");
		// lang, is, value are from onto:multivalue index
		co.addViewAttribute("langu", "onto:multivalue", "lang", "jp1", viewId, "");
		// The first argument is the name clients use and the third is the attribute inside the
		// part index, so the query on "isu" is answered from attribute "is" of the multivalue
		// part.
		co.addViewAttribute("isu", "onto:multivalue", "is", "jp1", viewId, "");
		co.addViewAttribute("val", "onto:multivalue", "value", "jp1", viewId, "");
		// define Key view attribute for bobj index
		co.addViewAttribute("key", "onto:bobj", "id", "jp1", viewId, "");

		// business object view based on the bobj index
		co.addBusinessObjectView(viewId, "onto:bobj");
		// View "v1" is tied to the bobj part and also made the default view of the join index.
		co.setDefaultView(viewId);

		StringVec joinList = new StringVec();
		joinList.add("jc1");

		// The path name "jp1" is the one the view attributes above already refer to.
		co.addJoinPath("jp1", joinList, "");

		// create the join index
		co.createJoinIndex();
		ExampleAdmin.showIndex("onto:joinIndex");

	}

	/**
	 * Declares "id" as key and two string attributes; if the index already exists the thrown
	 * TrexException is handled by buildAndIndex.
	 */
	private static void createBobjIndex() throws TrexException {

		// create new index
		CreateIndexManager ci = TrexFactory.getCreateIndexManager();

		String indexId = "onto:bobj";
		// set index name
		ci.setIndexId(indexId);

		ci.addKeyAttribute("id");
		// define attributes and their types for indexing
		ci.addDocumentAttribute("id", "STRING", true);
		ci.addDocumentAttribute("description", "STRING", true);

		ci.useQueueServer(false);

		ci.createIndex();
		System.out.println("creating index done: " + indexId);
	}

	/**
	 * Inserts 999 documents (cnt runs 1 to 999) with ids "1" to "999" and descriptions such as
	 * "customer42". Every 100 documents it calls index, every 500 it also optimizes, and after
	 * each of these it continues with a new IndexManager for the same index.
	 */
	private static void indexBobj() throws TrexException {
		IndexManager im = TrexFactory.getIndexManager();
		String indexId = "onto:bobj";
		im.setIndexId(indexId);
		IndexDocument doc = null;
		String sCnt = "";
		// main loop inserting the documents
		for (int cnt = 1; cnt < 1000; cnt++) {
			doc = new IndexDocument();
			doc.setDocumentLanguage("EN");
			doc.setContent("");
			doc.setDocumentAction((byte) 'I');
			sCnt = String.valueOf(cnt);
			doc.addDocumentAttribute("id", sCnt, "", "EQ", "STRING");
			doc.addDocumentAttribute("description", "customer" + sCnt, "", "EQ", "STRING");

			im.addDocument(doc);

			// try to index after 100 docs
			if (cnt % 100 == 0) {
				try {
					// An index failure inside the loop is only printed and adding goes on, while
					// an optimize failure leaves the method and goes to the caller.
					im.index();
				} catch (TrexException trEx) {
					System.out.println(trEx.extractCallstack());
				}
				// Documents added after this point go to the new manager, not to the one that has
				// just been indexed.
				im = TrexFactory.getIndexManager();
				im.setIndexId(indexId);
			}
			// do optimize each 500 docs
			if (cnt % 500 == 0) {
				// Since 500 is also a multiple of 100, at cnt 500 index runs first and optimize
				// right after it, each followed by a new manager.
				im.optimize();
				im = TrexFactory.getIndexManager();
				im.setIndexId(indexId);
			}

		}

		// make sure all data is indexed
		try {
			// The last flush in the loop happens at cnt 900, so this call indexes the remaining 99
			// documents, 901 to 999, before the final optimize.
			im.index();
		} catch (TrexException trEx) {
			System.out.println(trEx.extractCallstack());
		}
		im = TrexFactory.getIndexManager();
		im.setIndexId(indexId);
		im.optimize();

	}

	/**
	 * Same pattern as createBobjIndex, with "key" as key attribute and "value" declared as
	 * INTEGER.
	 */
	private static void createMultiValIndex() throws TrexException {

		// create new index
		CreateIndexManager ci = TrexFactory.getCreateIndexManager();

		String indexId = "onto:multiValue";
		// set index name
		ci.setIndexId(indexId);

		ci.addKeyAttribute("key");
		// define attributes and their types for indexing
		ci.addDocumentAttribute("key", "STRING", true);
		ci.addDocumentAttribute("lang", "STRING", true);
		ci.addDocumentAttribute("is", "STRING", true);
		ci.addDocumentAttribute("value", "INTEGER", true);

		ci.useQueueServer(false);

		ci.createIndex();

		System.out.println("creating index done: " + indexId);
	}

	/**
	 * Adds three documents to one IndexManager and then indexes and optimizes them in a single
	 * pass. The document key is left empty; the record is identified by the "key" attribute, which
	 * is also the join column.
	 */
	private static void indexMultiVal() throws TrexException {
		// fill index
		IndexManager im = TrexFactory.getIndexManager();

		String indexId = "onto:multiValue";
		// set index name
		im.setIndexId(indexId);

		IndexDocument doc = new IndexDocument();
		doc.setDocumentLanguage("EN");
		doc.setDocumentKey("");
		doc.setContent("");
		doc.setDocumentAction((byte) 'I');

		// Repeating addDocumentAttribute with the same name gives that attribute several values,
		// so this document has lang DE, CH and FR and value 1000 and 2000.
		doc.addDocumentAttribute("key", "1", "", "EQ", "STRING");
		doc.addDocumentAttribute("lang", "DE", "", "EQ", "STRING");
		doc.addDocumentAttribute("lang", "CH", "", "EQ", "STRING");
		// The "value" entries are sent with type "STRING", even though the index declares value
		// as INTEGER.
		doc.addDocumentAttribute("lang", "FR", "", "EQ", "STRING");
		doc.addDocumentAttribute("is", "Auto", "", "EQ", "STRING");
		doc.addDocumentAttribute("value", "1000", "", "EQ", "STRING");
		doc.addDocumentAttribute("value", "2000", "", "EQ", "STRING");

		im.addDocument(doc);

		doc = new IndexDocument();
		doc.setDocumentLanguage("EN");
		doc.setDocumentKey("");
		doc.setContent("");
		doc.setDocumentAction((byte) 'I');

		// Key "2" is the one document with "is" equal to "AUTO", and it is joined to bobj id "2"
		// ("customer2").
		doc.addDocumentAttribute("key", "2", "", "EQ", "STRING");
		doc.addDocumentAttribute("lang", "DE", "", "EQ", "STRING");
		doc.addDocumentAttribute("lang", "EN", "", "EQ", "STRING");
		doc.addDocumentAttribute("lang", "FR", "", "EQ", "STRING");
		doc.addDocumentAttribute("is", "AUTO", "", "EQ", "STRING");
		doc.addDocumentAttribute("is", "CHEM", "", "EQ", "STRING");
		doc.addDocumentAttribute("value", "1000", "", "EQ", "STRING");
		doc.addDocumentAttribute("value", "5000", "", "EQ", "STRING");

		im.addDocument(doc);

		doc = new IndexDocument();
		doc.setDocumentLanguage("EN");
		doc.setDocumentKey("");
		doc.setContent("");
		doc.setDocumentAction((byte) 'I');

		// Key "3" has is BANK and CHEM and no AUTO.
		doc.addDocumentAttribute("key", "3", "", "EQ", "STRING");
		doc.addDocumentAttribute("lang", "CH", "", "EQ", "STRING");
		doc.addDocumentAttribute("lang", "EN", "", "EQ", "STRING");
		doc.addDocumentAttribute("lang", "ES", "", "EQ", "STRING");
		doc.addDocumentAttribute("is", "BANK", "", "EQ", "STRING");
		doc.addDocumentAttribute("is", "CHEM", "", "EQ", "STRING");
		doc.addDocumentAttribute("value", "200", "", "EQ", "STRING");
		doc.addDocumentAttribute("value", "5000", "", "EQ", "STRING");

		im.addDocument(doc);

		im.index();
		im.optimize();
	}

	/**
	 * Walks the hits with the result's first/next cursor, calling getNextResultDocument once per
	 * pass and result.size() times in all, and for each hit walks its attributes with the
	 * document's own cursor until it returns null.
	 */
	private static void showResult(SearchResult result) {
		if (result != null) {
			System.out.println("Errorcode: " + result.getLastError().getCode() + " " + result.getLastError().getMsg());
			System.out.println("Number of Hits: " + result.size());
			System.out.println("Number of all hits in Index: " + result.getNoOfAllHitsInIndex());
			System.out.println("Index size: " + result.getIndexSize());
			System.out.println("Result Documents:");
			ResultDocument doc = result.getFirstResultDocument();
			for (int i = 0; i < result.size(); i++) {
				System.out.println("Document Status: " + doc.getDocumentStatus());
				System.out.println(" Document Key: " + doc.getDocumentKey());
				System.out.println(" Rank value: " + doc.getRankValue());
				System.out.println(" found in index : " + doc.getIndexId().getIndexName() + " language : " + doc.getIndexId().getLanguage());
				DocAttribute attr = doc.getFirstDocumentAttribute();
				while (attr != null) {
					String attrName = null;
					IndexName myIndexName = new IndexName();
					// getIndexAndAttr fills the IndexName passed in with the part index and
					// language the attribute came from, and those are printed in front of the
					// attribute name.
					attrName = attr.getIndexAndAttr(myIndexName);
					System.out.print("    attribute " + myIndexName.getIndexId() + myIndexName.getLanguage() + " : " + attr.getAttributeName());
					System.out.print(" " + attr.getValue1() + " ");
					System.out.println(attr.getAttributeType());

					attr = doc.getNextDocumentAttribute();
				}
				doc = result.getNextResultDocument();
			}
		}
	}

	// special function to display the result of a searchTable query
	private static void displaySearchTableResult(SearchTableResult res) {
		// Prints the header counts, then the result table, then for each attribute its values and
		// ranges read with a first/next cursor until null, then the distribution overview and the
		// trace entries.
		if (res != null) {
			com.torberel.trex.core.ResultTable resTable = res.getResultTable();

			System.out.println("Errorcode: " + res.getLastError().getCode() + " " + res.getLastError().getMsg());
			System.out.println("Number of Hits: " + res.getNumOfHits());
			System.out.println("Number of all hits in Index: " + res.getNoOfAllHitsInIndex());
			System.out.println("Index size: " + res.getIndexSize());
			System.out.println("requestedSearchResults: " + res.getRequestedSearchResults());

			displayResultTable(resTable);

			System.out.println("-----------Attribute Distribution ");
			java.util.Iterator<AttributeDistribution> itAD = res.getIterator4AttributeDistribution();
			AttributeDistribution ad;
			while (itAD.hasNext()) {
				ad = (AttributeDistribution) itAD.next();
				System.out.println("AttributeName: " + ad.getAttributeName());
				AttributeDistributionValue adv = ad.getFirstAttributeDistributionValue();
				System.out.println("  Values ---------");
				// Loop variable adv is reset through ad's cursor and the loop ends when the cursor
				// returns null; an attribute with no values prints only the heading.
				for (; adv != null; adv = ad.getNextAttributeDistributionValue()) {
					System.out.println("  Value: " + adv.getValue() + ", Hits: " + String.valueOf(adv.getNumberOfHits()));
				}
				System.out.println("  Ranges ---------");

				AttributeDistributionRange adr = ad.getFirstAttributeDistributionRange();
				while (adr != null) {
					System.out.println("  From: " + adr.getGroupNameFrom() + ", To:   " + adr.getGroupNameTo() + ", DistinctValues: "
							+ String.valueOf(adr.getNumberOfDistinctValues()) + ", Docs: " + String.valueOf(adr.getNumberOfDocumentsInThisRange()));

					adr = ad.getNextAttributeDistributionRange();
				}

				System.out.println("---------------------");
			} // <- while itAD.hasNext

			System.out.println("---------- Attribute Distribution Overview:");
			java.util.Iterator<AttributeDistributionOverview> itADO = res.getIterator4AttributeDistributionOverview();
			AttributeDistributionOverview ado;
			while (itADO.hasNext()) {
				ado = (AttributeDistributionOverview) itADO.next();
				System.out.println("  Attribute name: " + ado.getAttributeName());
				System.out.println("  Discrimination value:   " + ado.getDiscriminationValue());
				System.out.println("  DistinctValues: " + String.valueOf(ado.getNumberOfDistinctValues()));
				System.out.println("  Docs: " + String.valueOf(ado.getNumberOfDocumentsWithThisAttribute()));
			}
			java.util.Iterator<com.torberel.trex.core.TrexTrace> itTT = res.getIterator4TrexTrace();
			System.out.println("--------------------  Tracing  -----------------------");
			com.torberel.trex.core.TrexTrace trace;
			while (itTT.hasNext()) {
				trace = (com.torberel.trex.core.TrexTrace) itTT.next();
				System.out.println(" TraceType: " + trace.getTraceType() + ", " + trace.getTraceContent());
			}

		}
	}

	/**
	 * Prints the column specs, then every cell row by row via get(row, col); a table of 2 rows and
	 * 5 columns prints lines "[0]: " and "[1]: ", each with five cells separated by " | ".
	 */
	private static void displayResultTable(ResultTable resTab) {
		if (resTab != null) {
			int colCount = resTab.countCols();
			int rowCount = resTab.countRows();
			int colSpecCount = resTab.countColSpecs();
			// first display the ColSpecs
			System.out.println("------ ColSpecs:");
			for (int lauf = 0; lauf < colSpecCount; lauf++) {
				ColSpec cs = resTab.getColSpec(lauf);
				// A null column spec is skipped without printing its index.
				if (cs != null) {
					System.out.println("\t[" + lauf + "]: Name= " + cs.getColName() + ", Type= "	+ cs.getColType() + " ( " + cs.getColSpecTypeAsString() + " )");
				}
			}
			System.out.println("resulttable consists of " + rowCount + " rows and " + colCount + " columns:");
			for (int y = 0; y < rowCount; y++) {
				System.out.print("[" + y + "]: ");
				for (int x = 0; x < colCount; x++) {
					System.out.print(resTab.get(y, x) + " | ");
				}
				System.out.println("");
			}

		} else {
			System.out.println(" ResultTable is null ");
		}
	}
}
