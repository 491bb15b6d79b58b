/*
 * Fetches document features for two documents, searched in the DPA and DPA3 indexes, through a
 * TextMiningManager, and prints each document's key with every feature name and its rank value.
 * The indexes, the result range and the documents are all registered on the manager before
 * getDocumentFeatures runs. The result is then walked with first/next cursor calls, both over its
 * containers and over each container's elements. A TrexException is caught, and its message and
 * call stack go to standard error.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.ResultElement;
import com.torberel.trex.core.SearchDocument;
import com.torberel.trex.core.TextMiningManager;
import com.torberel.trex.core.TextMiningResult;
import com.torberel.trex.core.TextMiningResultContainer;
import com.torberel.trex.core.TrexFactory;

/**
 * Example where to get the document features out of a whole document
 */
public class ExampleDocumentFeatures
{
	// -------------------- Define Queryterms -------------------
	private static final String MY_SEARCH_INDEX = "DPA";
	
	// ------------------ Define Connect to search server --------------------
	private static final String MODE = "http";
	private static final String HTTP_HOST = "search-host.example";
	private static final int HTTP_PORT = 8353;
	private static final String HTTP_FILE = "/TrexHttpServer/TrexHttpServer.dll?";


	public static void main(String[] args) throws TrexException
	{
		try {
			TextMiningManager mine = 
				TrexFactory.getTextMiningManager();

			mine.addIndexId("DPA","");
            mine.addIndexId("DPA3","");
            
			//number of df-values, you want for each document
			
			mine.setResultFromTo(1,6);
			
			SearchDocument doc = new SearchDocument();
			doc.setIndexDocumentId(
				"/TREXRep/html/DPA/Thema/Donnerstag/onl33_8_3105_0601070316.htm"); 
			doc.setDocumentGroup("1");						
			mine.addSearchDocument(doc);
			
            doc = new SearchDocument();
            doc.setIndexDocumentId(
                "/dpa/Thema/Donnerstag/onl100_1_1705_0518065240.htm"); 
            doc.setDocumentGroup("1");                      
            mine.addSearchDocument(doc);
            
			TextMiningResult result = mine.getDocumentFeatures();
			TextMiningResultContainer container = result.getFirstContainer();
						
			ResultElement element;
			
			// The loop runs result.size() times and moves the container cursor at the end of each
			// pass, so each container is printed once, in order.
			for (int j=0; j<result.size(); j++){
				System.out.println("Document: " + container.getKey());
				element = container.getFirstElement();
				// The inner loop ends when the element cursor yields null.
				while (element!= null){
				    System.out.print("  Feature: " + element.getName());
					System.out.println(", RankValue: " + element.getRankValue());
					element = container.getNextElement();
				}
				System.out.println("-----------------------------------------------");
				container = result.getNextContainer();
			}
		}
		catch (TrexException e) {
			System.err.println(e.getMessage() + e.extractCallstack());
		}
	}
}
