/*
 * Runs sample queries against join indexes through SearchManager and prints the results. Each
 * search method takes a new manager from TrexFactory, sets the index id and a result range, and
 * lists the requested attributes. It then appends QueryEntry rows (attribute conditions, a JOIN
 * row between two subindexes, AND operator rows, a wildcard term), adds an optional sort and calls
 * search. showResult walks the SearchResult with its first/next cursors for documents, their
 * attributes and trace entries. main runs only the permission search, whose result is null when
 * that method catches a TrexException.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.IndexName;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.ResultDocument;
import com.torberel.trex.core.SearchManager;
import com.torberel.trex.core.SearchResult;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.TrexTrace;

/**
 *
 * This example shows some sample searches based on a join index.
 */

public class ExampleJoinSearch
{

  private static final String MY_SEARCH_INDEX = "northwind:logical";

  // common HTTP connection data
  private static final String MODE         = "http";
  private static final String HTTP_HOST    = "trexhost.example";
  private static final int HTTP_PORT       = 30405;
  private static final String HTTP_FILE    = "/TrexHttpServer/TrexHttpServerd.dll?";


  /**
   * A null result prints a notice. Otherwise it prints the last error, the hit counts and the
   * index size, then each document with its attributes, and then any trace records.
   */
  public static void showResult(SearchResult result) {



      if (result != null) {
        System.out.println("Errorcode: " + result.getLastError().getCode() + " " + result.getLastError().getMsg());
        System.out.println("Number of Hits: " + result.size());
        System.out.println("Number of all hits in Index: " + result.getNoOfAllHitsInIndex());
        System.out.println("Index size: " + result.getIndexSize());
        System.out.println("Result Documents:");
        ResultDocument doc = result.getFirstResultDocument();
        // The loop counts up to size() while moving the cursor with getNextResultDocument, so the
        // count and the cursor must agree. When size() is 0, no document is dereferenced even
        // though getFirstResultDocument was called.
        for (int i = 0; i < result.size() ; i++) {
          System.out.println("Document Status: "+doc.getDocumentStatus());
          System.out.println(" Document Key: "+doc.getDocumentKey());
          System.out.println(" Rank value: "+doc.getRankValue());
          System.out.println(" found in index : "+doc.getIndexId().getIndexName()+" language : "+doc.getIndexId().getLanguage());
      // The attribute loop stops when getNextDocumentAttribute returns null, so a document without
      // attributes prints only its four header lines.
      for (DocAttribute attr = doc.getFirstDocumentAttribute(); attr != null; attr = doc.getNextDocumentAttribute()) {
              String attrName = null;
              IndexName myIndexName = new IndexName();
              // The IndexName handed to getIndexAndAttr is printed right after the call, so the id
              // and language shown come from that call.
              attrName = attr.getIndexAndAttr(myIndexName);
                System.out.print("    attribute "+myIndexName.getIndexId()+myIndexName.getLanguage()+" : "+attr.getAttributeName());
                System.out.print(" "+attr.getValue1()+" ");
                System.out.println(attr.getAttributeType());
      }
          doc = result.getNextResultDocument();
    }
    // tracing
    for (TrexTrace trace = result.getFirstTrexTrace(); trace != null; trace = result.getNextTrexTrace()) {
      System.out.println("--------------------  Tracing  -----------------------");
      System.out.println(" TraceType: " + trace.getTraceType() + ", " + trace.getTraceContent());
    }
  } else
        System.out.println("result is null");
  }

  /**
   * Joins categories to products inside the query itself and keeps the combinations whose product
   * id is 7. It requests productname and categoryname from their respective subindexes.
   */
  public static SearchResult search1() throws TrexException {
        SearchResult result =null;
        SearchManager search = TrexFactory.getSearchManager();

        // set the indexname
        search.addIndexId(MY_SEARCH_INDEX,"");


        // Requests hits 1 through 3000.
        search.setResultFromTo(1,3000);


        // define the return attributes
        IndexName indexName = new IndexName("northwind:products","EN");
        search.addRequestedAttribute(indexName,"productname",null);

        indexName = new IndexName("northwind:categories","EN");
        search.addRequestedAttribute(indexName,"categoryname",null);



        // define first condition categories.category_id join products.category_id
        QueryEntry entry = new QueryEntry();
        indexName = new IndexName("northwind:categories","EN");
        entry.setLocation(indexName,"categoryid","");
        indexName = new IndexName("northwind:products","EN");
        // A JOIN row: the location names categories.categoryid and the value names
        // products.categoryid, so the condition compares two attributes rather than an attribute
        // with a literal.
        entry.setValue(indexName,"categoryid","","JOIN");
        entry.setRowType("ATTRIBUTE");
        entry.setTermAction((byte) 69);
        search.addQueryEntry(entry);

        // define second condition products.product_id = 7
        entry = new QueryEntry();
        indexName = new IndexName("northwind:products","EN");
        entry.setLocation(indexName,"productid","");
        entry.setValue("7","","EQ");
        entry.setRowType("ATTRIBUTE");
        entry.setTermAction((byte) 69);
        // Rows are appended in order: both attribute rows come first, and the AND row after them
        // combines them.
        search.addQueryEntry(entry);


        // define third condition "AND"
        entry = new QueryEntry();
        entry.setValue("AND","","EQ");
        entry.setRowType("OPERATOR");
        entry.setTermAction((byte) 69);
        search.addQueryEntry(entry);


        // Registers three placeholder names, with the values 5, 4 and 3, on the manager before the
        // search.
        search.addPlaceHolder("$$PlaceHolder1$$","5");
        search.addPlaceHolder("$$PlaceHolder2$$","4");
        search.addPlaceHolder("$$PlaceHolder3$$","3");



        // do search
        result = search.search();
        return result;
  }

  /**
   * Uses a named join path instead of a JOIN row. Both the categoryname request and the productid
   * condition name joinPathCategories, so the link between products and categories comes from that
   * path. Hits are sorted by rank1.
   */
  public static SearchResult search2() throws TrexException {
        SearchResult result =null;
        SearchManager search = TrexFactory.getSearchManager();

        // set the indexname
        search.addIndexId(MY_SEARCH_INDEX,"");


        search.setResultFromTo(1,3000);


        // define the return attributes
        IndexName indexName = new IndexName("northwind:products","EN");
        // Passes an empty path for productname where search1 passes null; the categoryname request
        // below names the path explicitly.
        search.addRequestedAttribute(indexName,"productname","");

        indexName = new IndexName("northwind:categories","EN");
        search.addRequestedAttribute(indexName,"categoryname","joinPathCategories");



        // define condition products.product_id = 7
        QueryEntry entry = new QueryEntry();
        indexName = new IndexName("northwind:products","EN");
        entry.setLocation(indexName,"productid","joinPathCategories");
        entry.setValue("7","","EQ");
        entry.setRowType("ATTRIBUTE");
        entry.setTermAction((byte) 69);
        search.addQueryEntry(entry);

        // sort by rank
        search.addSortAttribute("rank1",true);


        // do search
        result = search.search();
        return result;
  }

 /**
  * Requests attributes by single prefixed names such as p_productname instead of an index plus an
  * attribute. It adds no query entries and sorts by rank1 with true and a third argument of 0.7.
  */
 public static SearchResult query57() throws TrexException {
        SearchResult result =null;
        SearchManager so = TrexFactory.getSearchManager();

        // set the indexname
        so.addIndexId(MY_SEARCH_INDEX,"");


        // definition of the result range
        so.setResultFromTo(1,3000);


    // definition of the result attributes

       so.addRequestedAttribute("p_productname");
       so.addRequestedAttribute("c_categoryname");


    // definition of the sort attributes

    so.addSortAttribute("rank1",true,(float)0.7);


    // do the search
    result = so.search();
    return result;
  }

  /**
   * Searches a different logical index in language EN, returning at most 100 hits and only the key
   * attribute of the named subindex.
   */
  public static SearchResult searchContent() throws TrexException {
        SearchResult result = null;
        SearchManager so = TrexFactory.getSearchManager();

        // set the indexname
        so.addIndexId("caf-epgw001-p04:sap-com-caf-tests-studentservice-logic", "EN");

        // definition of the result range
        so.setResultFromTo(1, 100);

        // definition of the result attributes
        IndexName indexName = new IndexName("caf-epgw001-p04:sap-com-caf-tests-studentservice", "EN");
        so.addRequestedAttribute(indexName, "key", null);

        QueryEntry entry = new QueryEntry();
        indexName = new IndexName("caf-epgw001-p04:sap-com-caf-tests-studentservice", "EN");
        // A TERM row with a null attribute and the value * over the whole subindex. Its term
        // action byte is 70, where the attribute rows elsewhere use 69.
        entry.setLocation(indexName, null, "");
        entry.setValue("*", "", "EQ");
        entry.setRowType("TERM");
        entry.setTermAction((byte) 70);
        so.addQueryEntry(entry);

        // do the search
        result = so.search();
        return result;
  }

  /**
   * Runs only searchPermIndex and passes its result, which may be null, to showResult.
   */
  public static void main(String[] args) throws TrexException {
      SearchResult result = null;

      result = searchPermIndex();
    showResult(result);
  }

      /**
       * Searches the permission index in two query parts: part 0 for positive permissions and part
       * -1 for negative ones, each requiring content TREX and the same SID. Each requested
       * attribute is listed once per part number, so both parts return filename, folder, external
       * key and SID. A TrexException is caught, its call stack is printed, and null is returned.
       */
      private static SearchResult searchPermIndex()throws TrexException {
      SearchManager se = null;
      SearchResult result = null;
    try{

     se = TrexFactory.getSearchManager();
    se.addIndexId("permissionTest", "");
    se.setResultFromTo(1,3000);
    // result attributes
       se.addRequestedAttribute("filename", 0);  //filename for positive permissions
       se.addRequestedAttribute("filename", -1); //filename for negative permissions

    se.addRequestedAttribute("folder", 0);  //folder for positive permissions
       se.addRequestedAttribute("folder", -1); //folder for negative permissions
       se.addRequestedAttribute("$trexexternalkey$", 0);  //url for positive permissions
    se.addRequestedAttribute("$trexexternalkey$", -1); //url for negative permissions
       se.addRequestedAttribute("key_sidpos", 0); //key_sid  for positive permissions
        se.addRequestedAttribute("key_sidpos", -1); //key_sid  for negative permissions


    QueryEntry entry = new QueryEntry();
    // Locations here are plain view-attribute names such as content, with no IndexName.
    entry.setLocation("content");
    entry.setValue("TREX", "", "EQ");
    entry.setRowType("ATTRIBUTE");
     entry.setTermAction((byte) 69);
    entry.setQueryPartNumber(0); //positives
    se.addQueryEntry(entry);

    // Each part forms its own infix expression, so the operator row applies only to entries that
    // share its part number.
    entry = new QueryEntry();
    entry.setValue("AND","","EQ");
    entry.setRowType("OPERATOR");
    entry.setQueryPartNumber(0);
    se.addQueryEntry(entry);

          // The AND row joins the content entry before it with this SID entry, so each part keeps
          // only documents with that SID.
          entry = new QueryEntry();
      entry.setLocation("key_sidpos");
            entry.setValue("S-1-5-21-1000000000-2000000000-3000000000-1001", "", "EQ");
    entry.setRowType("ATTRIBUTE");
    entry.setTermAction((byte) 69);
      entry.setQueryPartNumber(0);
      se.addQueryEntry(entry);

      entry = new QueryEntry();
    entry.setLocation("content");
    entry.setValue("TREX", "", "EQ");
    entry.setRowType("ATTRIBUTE");
     entry.setTermAction((byte) 69);
    // The negative part repeats part 0's content and AND rows but tests key_sidneg instead of
    // key_sidpos.
    entry.setQueryPartNumber(-1); //negatives
    se.addQueryEntry(entry);

    entry = new QueryEntry();
    entry.setValue("AND","","EQ");
    entry.setRowType("OPERATOR");
    entry.setQueryPartNumber(-1);
    se.addQueryEntry(entry);

        entry = new QueryEntry();
      entry.setLocation("key_sidneg");
            entry.setValue("S-1-5-21-1000000000-2000000000-3000000000-1001", "", "EQ");
    entry.setRowType("ATTRIBUTE");
     entry.setTermAction((byte) 69);
      entry.setQueryPartNumber(-1);
      se.addQueryEntry(entry);


     // If this call or any setup call throws, result is never assigned and stays null.
     result = se.search();
        } catch(TrexException trex)
          {System.out.println(trex.extractCallstack());}

    return result;
  }

}
