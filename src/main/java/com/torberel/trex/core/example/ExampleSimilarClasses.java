package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.ResultElement;
import com.torberel.trex.core.TextMiningManager;
import com.torberel.trex.core.TextMiningResult;
import com.torberel.trex.core.TextMiningResultContainer;
import com.torberel.trex.core.TrexFactory;

/**
 * 
 * How to get similar classes
 * 
 *  
 */
public class ExampleSimilarClasses {
	
	// Configuration of Index
	public static final String MY_SEARCH_INDEX = "DPA_GERMAN";
	
	// Mode of Connection
	private static final String MODE = "http";
	
  private static final String HTTP_HOST = "trex-host-b.example";
  private static final int HTTP_PORT = 8353;
  private static final String HTTP_FILE = "/TrexHttpServer/TrexHttpServer.dll?";
  

  

	
	
	// +++
	// Main method to perform the process of Search Similar Classes
	// +++
	public static void main(String[] args) throws TrexException {
		
		// TrexException is caught here, so main only prints the message.
		try
		{
			// create instance of TextMiningManager
			TextMiningManager mining = TrexFactory.getTextMiningManager();
			
			mining.addIndexId(MY_SEARCH_INDEX,"");
			
			
			// set the maximal number of results to be returned  
			mining.setMaxResults(5);
			

				// The class to compare against, given as a path.
				mining.addSearchClass("/DPA/Wetter");
	        
      // FOLDER is the attribute classes are read from.
      mining.setClassifyAttribute("FOLDER");
      
			// start search and receive result instance
			TextMiningResult result = mining.searchSimilarClasses();
			
			// Both the result and its first container are checked before use; either being null
			// ends main early.
			if (result == null)
			{
				System.err.println("Result null");
				return;
			}
			
			TextMiningResultContainer trexResultDocument = result.getFirstContainer();
			
			if (trexResultDocument == null)
			{
				System.err.println("Container null");
				return;	
			}
			
			// display result
			
			System.out.println( "Errorcode: " + result.getErrorCode().getCode());
			System.out.println( "Errortext: " + result.getErrorCode().getMsg());


		    ResultElement feature = trexResultDocument.getFirstElement();
			// Bounded by size() with no null check on feature, so it relies on the cursor matching
			// size().
			for (int i = 0; i < trexResultDocument.size(); i++) {
		        System.out.println( "Similar Class: " + feature.getName());
		        System.out.print( " RankValue: ");
		        System.out.println(feature.getRankValue());
			    feature = trexResultDocument.getNextElement();
		    }
		    
		}
		catch (TrexException e) {
			System.err.println(e.getMessage());
		}

	}
}
