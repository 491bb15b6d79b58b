package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.ResultElement;
import com.torberel.trex.core.TextMiningManager;
import com.torberel.trex.core.TextMiningResultContainer;
import com.torberel.trex.core.TrexFactory;

/**
 * 
 * How to get similar terms
 * 
 *  
 */
public class ExampleSimilarTerms {
	
	// Configuration of Index
	public static final String MY_SEARCH_INDEX = "DPA_GERMAN";
	
	// Mode of Connection
	private static final String MODE = "http";
	
  private static final String HTTP_HOST = "trex-host-d.example";
  private static final int HTTP_PORT = 39805;
  private static final String HTTP_FILE = "/TrexHttpServer/TrexHttpServerd.dll";
	
	// +++
	// Main method to perform the process of Search Similar Terms
	// +++
	public static void main(String[] args) throws TrexException {
		
		try
		{
			// create instance of TextMiningManager
			TextMiningManager mine = TrexFactory.getTextMiningManager();
			
			// Unlike the other examples, the language "DE" is passed with the index id.
			mine.addIndexId(MY_SEARCH_INDEX,"DE");
			
			// set the maximal number of results to be returned
			mine.setMaxResults(50);
		        
				// Search term with weight 1.0.
				mine.addSearchTerm("gentechnik",1.0F);
			
			// start search and receive result instance
			TextMiningResultContainer result = mine.searchSimilarTerms();
			
			// display result
			
			System.out.println( "Errorcode: " + result.getErrorCode().getCode());
		    System.out.println( "Errortext: " + result.getErrorCode().getMsg());
			
			
		    ResultElement feature = result.getFirstElement();
			// Bounded by size() with no null check, relying on the cursor matching size().
			for (int i = 0; i < result.size(); i++) {
		        System.out.println( "Similar Term: " + feature.getName());
		        System.out.print( " RankValue: ");
		        System.out.println(feature.getRankValue());
			    feature = result.getNextElement();
		    }
		    
		    ResultElement property = result.getFirstProperty();
			// Properties use their own cursor and count; getName and getRankValue carry the values
			// printed.
			for (int i = 0; i < result.countProperties(); i++) {
				System.out.println( "gemeinsame Vorkommensh\ufffdufigkeit : " + property.getName());
		        System.out.print( " Dokumenthaeufigkeit: ");
		        System.out.println(property.getRankValue());
			    property = result.getNextProperty();
		    }

		}
		catch (TrexException e) {
			System.err.println(e.getMessage());
		}

	}
}
