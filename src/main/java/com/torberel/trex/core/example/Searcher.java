/*
 * Runs a fixed boolean search against one index, once per requested iteration, and prints what the
 * engine returns. Each pass gets a SearchManager from TrexFactory and names the index, the result
 * range and six requested attributes. It then adds the query as a flat sequence of QueryEntry
 * rows, turns on tracing and two request flags, calls search() and reads the SearchResult. run
 * adds a rotating name-server namespace setting and prints only counts. runOrig sends the same
 * request and then walks every cursor-style collection on the result. A TrexException or
 * NullPointerException in a pass is logged, and the loop goes on with the next counter.
 */
package com.torberel.trex.core.example;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.AttributeDistribution;
import com.torberel.trex.core.AttributeDistributionOverview;
import com.torberel.trex.core.AttributeDistributionRange;
import com.torberel.trex.core.AttributeDistributionValue;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.IndexName;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.QueryTermInfo;
import com.torberel.trex.core.ResultDocument;
import com.torberel.trex.core.SearchManager;
import com.torberel.trex.core.SearchResult;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.TrexTrace;

/**
 * Each instance holds its own request count and thread number; the log location and index id are
 * static and shared by all instances.
 */
class Searcher implements Runnable {

  private static Location log = Location.getLocation(Searcher.class.getName());

  /**
   * Loop bound for both run and runOrig, so zero or a negative value performs no searches.
   */
  private int _noOfRequests = 1;
  /**
   * Used only to tag console and log messages.
   */
  private int _threadNumber = 0;
  /**
   * Passed with an empty second argument to addIndexId on every pass.
   */
  private static final String MY_SEARCH_INDEX = "DPA3";

  /**
   * No validation; the values are used as given.
   */
  public Searcher(int noOfRequests, int threadNumber) {
    _noOfRequests = noOfRequests;
    _threadNumber = threadNumber;
  }

  public void run() {
    SearchManager search = null;

    for (int counter = 0; counter < _noOfRequests; counter++) {
      // Fetched before the try block, so a runtime exception thrown by this call is not caught
      // below and ends the thread without the termination message.
      search = TrexFactory.getSearchManager();
      try {
        search.addIndexId(MY_SEARCH_INDEX, "");
        // Rotates the namespace setting by pass: counters 0, 3, 6 leave it untouched, 1, 4, 7 set
        // "ak", and 2, 5, 8 pass null. For example, counter 4 gives 4 % 3 = 1 and selects "ak".
        // The default branch cannot be reached because counter never goes negative.
        switch (counter % 3) {
          case 0:
            break;
          case 1:
            search.setNameSpace4NameServers("ak");
            break;
          case 2:
            search.setNameSpace4NameServers(null);
            break;
          default:
        }
        // controls the number of documents to be returned.
        search.setResultFromTo(1, 5);

        // Names the attributes the result documents should carry; runOrig prints whichever
        // attributes each document actually returns.
        search.addRequestedAttribute("folder");
        search.addRequestedAttribute("docname");
        search.addRequestedAttribute("size");
        search.addRequestedAttribute("mbsize");
        search.addRequestedAttribute("createdate");
        search.addRequestedAttribute("createtime");

        // search (Bill OR Hillsary) AND Clinton
        QueryEntry query = new QueryEntry();
        // The query is sent as a flat list of rows in infix order: "(", TERM, OPERATOR, TERM, ")",
        // OPERATOR, TERM. Grouping comes only from the bracket rows, so the order of the
        // addQueryEntry calls is the expression itself. Bracket rows carry a row type and no
        // value.
        query.setRowType("(");
        search.addQueryEntry(query);
                       // Every row gets its own QueryEntry instance rather than reusing the one
                       // just added.
                       query = new QueryEntry();
         query.setValue("Bill", "", "EQ");
         query.setRowType("TERM");
         // Only TERM rows get a term action; operator and bracket rows leave it unset.
         query.setTermAction((byte) 69); // 'E'
         search.addQueryEntry(query);
         query = new QueryEntry();
         // Operators are passed as row values under row type OPERATOR, with the same empty second
         // value and "EQ" as the terms.
         query.setValue("OR", "", "EQ");
         query.setRowType("OPERATOR");
         search.addQueryEntry(query);
         query = new QueryEntry();
         query.setValue("Hillsary", "", "EQ");
         query.setRowType("TERM");
         query.setTermAction((byte) 69); // 'E'
         search.addQueryEntry(query);

        query = new QueryEntry();
        query.setRowType(")");
        search.addQueryEntry(query);

        query = new QueryEntry();
        query.setValue("AND", "", "EQ");
        query.setRowType("OPERATOR");
        search.addQueryEntry(query);

        query = new QueryEntry();
         query.setValue("Clinton", "", "EQ");
         query.setRowType("TERM");
         query.setTermAction((byte) 69); // 'E'
         search.addQueryEntry(query);


        // Switches tracing on for the TREX_SE component at debug level; run does not print the
        // returned traces, while runOrig reads them through getFirstTrexTrace.
        search.setSwitchTraceOn(1);
        search.setTraceComponents("TREX_SE=debug");

        //If there are no result, the user might get an alternative search query as recommandation in the search result.
        //Example: "coffee" --> Did you mean "coffeehouse"?
        search.setRequestFlag(SearchManager.TREX_SEARCH_REQUEST_DIDYOUMEAN, true);

        //If the contents of the doctments are stored in TREX, snippets might be returned for the found documents.
        search.setRequestFlag(SearchManager.TREX_SEARCH_REQUEST_CONTENTSNIPPETS, true);

        // search() may throw TrexException, and the catch below handles it.
        SearchResult result = search.search();
        // handle result
        System.out.println("Errorcode: " + result.getLastError().getCode() + " " + result.getLastError().getMsg());
        // size() counts the documents in this result, and runOrig uses it as the loop bound for
        // walking them.
        System.out.println("Number of Hits: " + result.size());
        System.out.println("Number of all hits in Index: " + result.getNoOfAllHitsInIndex());
        System.out.println("Index size: " + result.getIndexSize());
      } catch (TrexException ex) {
        // Caught inside the loop so the remaining passes still run; the same text goes to stdout
        // and to the log.
        System.out.println("thread: " + _threadNumber + ", counter: " + counter + ", " + ex.extractCallstack());
        log.errorT("thread: " + _threadNumber + ", counter: " + counter + ", " + ex.extractCallstack());
      } catch (NullPointerException e) {
        // Any NullPointerException in the pass is handled the same way, but the message carries no
        // thread number or counter.
        System.out.println(e.toString() + TrexException.extractCallstack(e));
        log.errorT(e.toString() + TrexException.extractCallstack(e));
      }
    }
    // Reached only after the loop completes, so it is printed only when run returns normally.
    System.out.println("thread terminated: " + _threadNumber);
  }

  /**
   * Sends the same request as run without the namespace rotation and also prints the full contents
   * of the result.
   */
  public void runOrig() {
    SearchManager search = null;

    for (int counter = 0; counter < _noOfRequests; counter++) {
      search = TrexFactory.getSearchManager();
      try {
        search.addIndexId(MY_SEARCH_INDEX, "");
        search.setResultFromTo(1, 5);

        search.addRequestedAttribute("folder");
        search.addRequestedAttribute("docname");
        search.addRequestedAttribute("size");
        search.addRequestedAttribute("mbsize");
        search.addRequestedAttribute("createdate");
        search.addRequestedAttribute("createtime");

        // search (Bill OR Hillsary) AND Clinton
        QueryEntry query = new QueryEntry();
        query.setRowType("(");
        search.addQueryEntry(query);

        query = new QueryEntry();
        query.setValue("Bill", "", "EQ");
        query.setRowType("TERM");
        query.setTermAction((byte) 69); // 'E'
        search.addQueryEntry(query);

        query = new QueryEntry();
        query.setValue("OR", "", "EQ");
        query.setRowType("OPERATOR");
        search.addQueryEntry(query);

        query = new QueryEntry();
        query.setValue("Hillsary", "", "EQ");
        query.setRowType("TERM");
        query.setTermAction((byte) 69); // 'E'
        search.addQueryEntry(query);

        query = new QueryEntry();
        query.setRowType(")");
        search.addQueryEntry(query);

        query = new QueryEntry();
        query.setValue("AND", "", "EQ");
        query.setRowType("OPERATOR");
        search.addQueryEntry(query);

        query = new QueryEntry();
        query.setValue("Clinton", "", "EQ");
        query.setRowType("TERM");
        query.setTermAction((byte) 69); // 'E'
        search.addQueryEntry(query);

        search.setSwitchTraceOn(1);
        search.setTraceComponents("TREX_SE=debug");
        search.setRequestFlag(SearchManager.TREX_SEARCH_REQUEST_DIDYOUMEAN, true);
        search.setRequestFlag(SearchManager.TREX_SEARCH_REQUEST_CONTENTSNIPPETS, true);

        SearchResult result = search.search();
        // handle result
        System.out.println("Errorcode: " + result.getLastError().getCode() + " " + result.getLastError().getMsg());
        System.out.println("Number of Hits: " + result.size());
        System.out.println("Number of all hits in Index: " + result.getNoOfAllHitsInIndex());
        System.out.println("Index size: " + result.getIndexSize());

        System.out.println("Result Documents:");
        // Documents are read through the result's cursor, getFirst then getNext. The count from
        // size() bounds the loop instead of a null check, so doc is never tested for null.
        ResultDocument doc = result.getFirstResultDocument();
        for (int i = 0; i < result.size(); i++) {
          System.out.println("Document Status: " + doc.getDocumentStatus());
          System.out.println(" Document Key: " + doc.getDocumentKey());
          System.out.println(" Rank value: " + doc.getRankValue());
          System.out.println(
              " found in index : " + doc.getIndexId().getIndexName() + " language : "
              + doc.getIndexId().getLanguage());
          DocAttribute attr = doc.getFirstDocumentAttribute();
          while (attr != null) {
            String attrName = null;
            IndexName myIndexName = null;
            // myIndexName is always null when passed here; only the returned string is printed.
            attrName = attr.getIndexAndAttr(myIndexName);
            System.out.print("    Test attribute " + attrName);
            System.out.print("    attribute " + attr.getAttributeName());
            System.out.print(" " + attr.getValue1() + " ");
            System.out.println(attr.getAttributeType());
            // Attributes advance through the document's own cursor until it returns null.
            attr = doc.getNextDocumentAttribute();
          }
          doc = result.getNextResultDocument();
        }

        System.out.println("Administered Links:");
        // Administered documents have no count and are walked until the cursor returns null.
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

        System.out.println("Attribute Distribution ");
        // Prints each attribute distribution in turn, first its values and then its ranges.
        AttributeDistribution ad = result.getFirstAttributeDistribution();
        while (ad != null) {
          System.out.println("AttributeName: " + ad.getAttributeName());
          AttributeDistributionValue adv = ad.getFirstAttributeDistributionValue();
          while (adv != null) {
            System.out.println("  Value: " + adv.getValue() + ", Hits: " +
                               String.valueOf(adv.getNumberOfHits()));
            adv = ad.getNextAttributeDistributionValue();
          }

          System.out.println("  Ranges ---------");
          AttributeDistributionRange adr = ad.getFirstAttributeDistributionRange();
          while (adr != null) {
            // Uses print rather than println, so all ranges of one attribute run together on one
            // line that ends at the dashes.
            System.out.print(
                "  From: " + adr.getGroupNameFrom() + ", To:   " + adr.getGroupNameTo() +
                ", DistinctValues: " +
                String.valueOf(adr.getNumberOfDistinctValues()) + ", Docs: " +
                String.valueOf(adr.getNumberOfDocumentsInThisRange()));
            adr = ad.getNextAttributeDistributionRange();
          }
          System.out.println("---------------------");
          ad = result.getNextAttributeDistribution();
        }

        System.out.println("Attribute Distribution Overview:");
        AttributeDistributionOverview ado = result.getFirstAttributeDistributionOverview();
        while (ado != null) {
          System.out.println("  Attribute name: " + ado.getAttributeName());
          System.out.println("  Discrimination value:   " + ado.getDiscriminationValue());
          System.out.println(
              "  DistinctValues: " + String.valueOf(ado.getNumberOfDistinctValues()));
          System.out.println(
              "  Docs: " + String.valueOf(ado.getNumberOfDocumentsWithThisAttribute()));
          ado = result.getNextAttributeDistributionOverview();
        }

        // Adapted query entries come back as QueryEntry objects, so the same getters used to build
        // the query can read them, plus their term infos.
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
          QueryTermInfo qti = qe.getFirstTermInfo();
          while (qti != null) {
            System.out.print("QueryTermInfo: ");
            System.out.print("ActualTerm: " + qti.getActualTerm());
            System.out.print(", Term: " + qti.getTerm());
            System.out.print(", Rank: " + qti.getRank());
            System.out.println(", TermChanged: " + qti.getTermChanged());
            qti = qe.getNextTermInfo();
          }
          // The cursor advances before the separator is printed, so a separator follows every
          // entry, including the last.
          qe = result.getNextAdaptedQueryEntry();
          System.out.println("------  AdaptedQuery  -----------------------------");
        }

        //TREX Tracing
        TrexTrace tracing = result.getFirstTrexTrace();
        // Trace records are present only because tracing was switched on before the search.
        while (tracing != null) {
          System.out.println("--------------------  Tracing  -----------------------");
          System.out.println(" TraceType: " + tracing.getTraceType() + ", " + tracing.getTraceContent());
          tracing = result.getNextTrexTrace();
        }
      } catch (TrexException ex) {
        // Same per-pass handling as in run, so one failed pass does not stop the loop.
        System.out.println("thread: " + _threadNumber + ", counter: " + counter + ", " + ex.extractCallstack());
        log.errorT("thread: " + _threadNumber + ", counter: " + counter + ", " + ex.extractCallstack());
      } catch (NullPointerException e) {
        System.out.println(e.toString() + TrexException.extractCallstack(e));
        log.errorT(e.toString() + TrexException.extractCallstack(e));
      }
    }
  }
}
