package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.ResultDocument;
import com.torberel.trex.core.SearchDocument;
import com.torberel.trex.core.SimilarSearchResult;
import com.torberel.trex.core.TextMiningManager;
import com.torberel.trex.core.TrexFactory;

/**
 * How to get similar documents
 */
public class ExampleSimilarDocuments {
	
	// configuration of connection
	private static final String MY_SEARCH_INDEX = "DPA3";
	private static final String MODE = "http";
	
  private static final String HTTP_HOST = "trex-host-c.example";
  private static final int HTTP_PORT = 8354;
  private static final String HTTP_FILE = "/TrexHttpServer/TrexHttpServer.dll?";

	

	
	// +++
	// Main method to perform the process of Similar Documents Search
	// +++
	public static void main(String[] args) throws TrexException {
		
		// create instance of TextMiningManager
		TextMiningManager mining = TrexFactory.getTextMiningManager();

		// Index id added with an empty language argument.
		mining.addIndexId(MY_SEARCH_INDEX,"");

		// set the maximum number of results to be returned
		mining.setMaxResults(5);
		
		// optional: add Attributes which should be part of result document
		mining.addRequestedAttribute("*");
		
		// optional: add request flag to receive feature vector
		mining.setRequestFlag(TextMiningManager.TREX_MINING_REQUEST_FEATURES, true);
    // add request flag for content snippets
	    mining.setRequestFlag(TextMiningManager.TREX_MINING_REQUEST_CONTENTSNIPPETS, true);
    
	    // add request flag for title snippets
	    mining.setRequestFlag(TextMiningManager.TREX_MINING_REQUEST_TITLESNIPPET, true);
    
	    // Highlighting is requested for displayname_as_String.
	    mining.addHighlightAttribute("displayname_as_String");
	    
		// add document for which similar documents should be searched
		SearchDocument indoc = new SearchDocument();
		// The source document is identified by its index document id.
		indoc.setIndexDocumentId("/DPA3/Sport/onl50_4_2205_0522125236.htm");
		mining.addSearchDocument(indoc);
		
		// search similar documents only inside a subset of all documents
		mining.setDocumentSelectionQuery("displayname_as_string==onl*");
		
	  // result is used without a null check; a TrexException propagates out of main.
	  SimilarSearchResult result = mining.searchSimilarDocuments();

		// display result 
		System.out.println( "Errorcode: " + result.getErrorCode().getCode());
		System.out.println( "Errortext: " + result.getErrorCode().getMsg());
		System.out.println( "Number of Hits: " + result.size());
		System.out.println( "Number of all hits in Index: " + result.getNoOfAllHitsInIndex());
		System.out.println( "Index size: " + result.getIndexSize());
		ResultDocument doc = result.getFirstResultDocument();
		// Walks documents until the cursor returns null, so size() is not needed here.
		while (doc != null) {
			System.out.print( "Document Status: ");
		    System.out.print(doc.getDocumentStatus());
			System.out.print(" Document Key: " + doc.getDocumentKey());
			System.out.print(" Rank value: ");
			System.out.println(doc.getRankValue());
			System.out.println("content snippets: "+doc.getContentString());
			for (DocAttribute attr = doc.getFirstDocumentAttribute();
				 attr != null;
				 attr = doc.getNextDocumentAttribute()) {
				System.out.println("    attribute " + attr.getAttributeName() + ' ' + attr.getValue1());
			}
			// Advancing must stay last or the loop never ends.
			doc = result.getNextResultDocument();
		}
	 
	}
}
