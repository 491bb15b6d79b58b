/*
 * Runs one keyword search against a single index and prints what comes back: error status, hit
 * counts, each document with its attributes and content string, administered documents, and the
 * attribute distribution values, ranges and overview. Every request setting (index, result window,
 * flags, requested and snippet attributes, query entry) is placed on one SearchManager before
 * search() is called. The result is read through first/next pairs that take no position argument,
 * so the position lives in the result or document object, and each loop has to begin with its
 * getFirst... call.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.AttributeDistributionOverview;
import com.torberel.trex.core.AttributeDistributionRange;
import com.torberel.trex.core.AttributeDistributionValue;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.IndexName;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.ResultDocument;
import com.torberel.trex.core.SearchManager;
import com.torberel.trex.core.SearchResult;
import com.torberel.trex.core.TrexFactory;

/**
 * How to get snippets after searching with WSJ
 */
 
public class ExampleSearchSnippets {

  private static final String MY_SEARCH_INDEX = "DPA3";

  // configuration of connection
  private static final String MODE = "http";
  
  private static final String HTTP_HOST = "trex-host-a.example";
  private static final int HTTP_PORT = 30405;
  private static final String HTTP_FILE = "/TrexHttpServer/TrexHttpServerd.dll?";

  public static void main(String[] args) throws TrexException {
  	 
    SearchManager search = TrexFactory.getSearchManager();

    // The search runs on this one index only, and the second argument is passed as an empty
    // string.
    search.addIndexId(MY_SEARCH_INDEX, "");
    
    // Result window from hit 1 to hit 5; the document loop further down is bounded by
    // result.size(), not by these numbers.
    search.setResultFromTo(1, 5);
    
	  // set flag DIDYOUMEAN
	  search.setRequestFlag(SearchManager.TREX_SEARCH_REQUEST_DIDYOUMEAN, true);

	  // set flag CONTENTSNIPPETS id necessary to get the highlighted content summary
    	search.setRequestFlag(SearchManager.TREX_SEARCH_REQUEST_CONTENTSNIPPETS, true);  
    
    search.setRequestFlag(SearchManager.TREX_SEARCH_REQUEST_LINESNIPPETS, true);  
    
	  search.setRequestFlag(SearchManager.TREX_SEARCH_REQUEST_DISTINCTATTRIBUTE, true);
    
    search.addRequestedAttribute("*");  
    
    // Snippets are requested for displayname, in addition to the snippet flags set above.
    search.addSnippetAttribute("displayname");

    // A single query row is enough for a one-word search: a TERM row with value "clinton" compared
    // with EQ, whose term action is the raw byte 69 used unchanged.
    QueryEntry entry = new QueryEntry();
	  entry.setValue("clinton","", "EQ");
	  entry.setRowType("TERM");
	  entry.setTermAction((byte) 69);

    // The entry has to be added before search(), which uses whatever has been set on this manager
    // up to that point.
    search.addQueryEntry(entry); 
    
    // start search and receive result set
    SearchResult result = search.search();

    // display result 
    System.out.println( "Errorcode: " + result.getLastError().getCode() + " " + result.getLastError().getMsg());
    // size() is the bound for the document loop below; the next line prints a separate index-wide
    // count.
    System.out.println( "Number of Hits: " + result.size());
    System.out.println( "Number of all hits in Index: " + result.getNoOfAllHitsInIndex());
	System.out.println( "Index size: " + result.getIndexSize());
    System.out.println( "Result Documents:");
    ResultDocument doc = result.getFirstResultDocument();
	// The loop counts to size() instead of testing for null, so it depends on
	// getNextResultDocument returning a document for every index below size(); doc is advanced at
	// the end of the body, so the first pass uses the document from the line above.
	for (int i = 0; i < result.size(); i++) {
      System.out.println( "Document Status: " + doc.getDocumentStatus());
      System.out.println( " Document Key: " + doc.getDocumentKey());
      System.out.println( " Rank value: " + doc.getRankValue());
      System.out.println( " found in index : " + doc.getIndexId().getIndexName() + " language : " + doc.getIndexId().getLanguage());
      // The attribute position lives on doc: getFirstDocumentAttribute restarts it and the loop
      // stops at the first null, so a document without attributes prints no attribute lines.
      for (DocAttribute attr = doc.getFirstDocumentAttribute();
           attr != null;
           attr = doc.getNextDocumentAttribute()) {
        String attrName = null;
        IndexName myIndexName = null;
        // getIndexAndAttr receives a null IndexName here, and the string it returns is printed
        // before the plain attribute name.
        attrName = attr.getIndexAndAttr(myIndexName);
		System.out.print("    Test attribute " + attrName);
        System.out.print("    attribute " + attr.getAttributeName());
		System.out.print(" " + attr.getValue1() + " ");
		System.out.println(attr.getAttributeType());
      }
      
      System.out.println(" Content"+ doc.getContentString());
      
      // Moves the result's document position forward; without it, every pass would print the first
      // document again.
      doc = result.getNextResultDocument();
      
    }

    System.out.println( "Administered Links:");
    doc = result.getFirstAdministeredResultDocument();
	// Unlike the loop above, administered documents are read until the call returns null, so no
	// count is needed.
	for (; doc != null; doc = result.getNextAdministeredResultDocument()) {
    System.out.println( "  Document Key: " + doc.getDocumentKey());
    for (DocAttribute attr = doc.getFirstDocumentAttribute();
         attr != null; attr = doc.getNextDocumentAttribute()) {
      System.out.print("    attribute " + attr.getAttributeName());
      System.out.print(" " + attr.getValue1() + " ");
      System.out.println(attr.getAttributeType());
    }
  }

    
    // Values, ranges and overview entries each have their own first/next pair on result; an empty
    // list prints only its heading.
    System.out.println( "Attribute Distribution Values:");
    AttributeDistributionValue adv = result.getFirstAttributeDistributionValue();
    for (; adv != null; adv = result.getNextAttributeDistributionValue()) {
      System.out.println("  Value: " + adv.getValue());
      System.out.println("  Hits: " + String.valueOf(adv.getNumberOfHits()));
    }
    
    System.out.println( "Attribute Distribution Ranges:");
    AttributeDistributionRange adr = result.getFirstAttributeDistributionRange();
    for (; adr != null; adr = result.getNextAttributeDistributionRange()) {
      System.out.print("  From: " + adr.getGroupNameFrom());
      System.out.println("  To:   " + adr.getGroupNameTo());
      System.out.println("  DistinctValues: " + String.valueOf(adr.getNumberOfDistinctValues()));
      System.out.println("  Docs: " + String.valueOf(adr.getNumberOfDocumentsInThisRange()));
    }

    System.out.println( "Attribute Distribution Overview:");
    AttributeDistributionOverview ado = result.getFirstAttributeDistributionOverview();
    for (; ado != null; ado = result.getNextAttributeDistributionOverview()) {
      System.out.println("  Attribute name: " + ado.getAttributeName());
      System.out.println("  Discrimination value:   " + ado.getDiscriminationValue());
      System.out.println("  DistinctValues: " + String.valueOf(ado.getNumberOfDistinctValues()));
      System.out.println("  Docs: " + String.valueOf(ado.getNumberOfDocumentsWithThisAttribute()));
    }
    
    

  }
}
