/*
 * Asks the text-mining service for the features of one class in one index and prints each
 * feature's name and rank value. The manager is set up first with the index and its language, the
 * result window, the classifying attribute and the class. Then getClassFeatures runs the request.
 * The result is walked container by container, and within each container element by element until
 * the element cursor returns null.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.ResultElement;
import com.torberel.trex.core.TextMiningManager;
import com.torberel.trex.core.TextMiningResult;
import com.torberel.trex.core.TextMiningResultContainer;
import com.torberel.trex.core.TrexFactory;

/**
 * Example for class features.
 * The class /DPA/Boulevard belongs to the very short texts: That means that the very rare terms can be retrieved.
 */
public class ExampleClassFeatures
{
	private static final String MY_SEARCH_INDEX = "DPA_GERMAN";
	private static final String MODE = "http";
	private static final String HTTP_HOST = "trex-a.example";
	private static final int HTTP_PORT = 8353;
	private static final String HTTP_FILE = "/TrexHttpServer/TrexHttpServer.dll?";
	static public void main(String args[]) throws TrexException
	{
		try 
		{
			TextMiningManager mine = TrexFactory.getTextMiningManager();
			mine.addIndexId(MY_SEARCH_INDEX, "DE");
			// Limits the result window to positions 1 through 6, as passed to setResultFromTo.
			mine.setResultFromTo(1, 6);
			mine.setClassifyAttribute("FOLDER");
			mine.addSearchClass("/DPA/Boulevard");
			TextMiningResult result = mine.getClassFeatures();
			TextMiningResultContainer container = result.getFirstContainer();
			// The outer loop counts result.size() containers while getNextContainer advances the
			// result's own cursor. The inner while loop stops on the null returned after the last
			// element.
			for (int j = 0; j < result.size(); j++)
			{
				ResultElement element = container.getFirstElement();
				while (element != null)
				{

					System.out.println("Feature: " + element.getName());
					System.out.print(" RankValue: ");
					System.out.println(element.getRankValue());
					element = container.getNextElement();
				}
				container = result.getNextContainer();
			}

		} 
		catch (TrexException e)
		{
			System.err.println(e.getMessage());
		}
	}
}
