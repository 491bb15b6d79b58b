/*
 * Classifies a short inline text against the FOLDER classes of one index with the classification
 * type set to 1. It prints each returned class, its rank value and the classification type
 * reported on that element. Configuration, queuing the document and the single classifyDocuments
 * call run in that order before the container and element cursors are walked.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.ResultElement;
import com.torberel.trex.core.SearchDocument;
import com.torberel.trex.core.TextMiningManager;
import com.torberel.trex.core.TextMiningResult;
import com.torberel.trex.core.TextMiningResultContainer;
import com.torberel.trex.core.TrexFactory;

public class ExampleClassificationQueryBased
{
	private static final String MY_SEARCH_INDEX = "DPA_GERMAN";
	private static final String MODE = "http";
	private static final String HTTP_HOST = "trex-c.example";
	private static final int HTTP_PORT = 8354;
	private static final String HTTP_FILE = "/TrexHttpServer/TrexHttpServer.dll?";
	
	static public void main(String args[]) throws TrexException
	{
		TextMiningManager textMining = TrexFactory.getTextMiningManager();
		textMining.addIndexId(MY_SEARCH_INDEX,"");
		// Passes 10 as the maximum number of results for this request.
		textMining.setMaxResults(10);
		textMining.setClassifyAttribute("FOLDER");
		textMining.setClassificationType((byte) 1); //query based
		//Document

		SearchDocument searchDocument;
		// A three-word content string is the whole input, and no id, URL or MIME type is set on
		// the document.
		String content = "Sport ist Mord";
		searchDocument = new SearchDocument();
		searchDocument.setContent(content);
		textMining.addSearchDocument(searchDocument);

		// retrieve the results,
		TextMiningResult result = textMining.classifyDocuments();
		// get first result container
		TextMiningResultContainer container = result.getFirstContainer();

		for (int j = 0; j < result.size(); j++)
		{
			ResultElement element = container.getFirstElement();
			System.out.println("DocId: " + container.getKey());

			// Elements are read by the container.size() count, advancing with getNextElement after
			// each class is printed.
			for (int i = 0; i < container.size(); i++)
			{
				System.out.println("   Class: " + element.getName());
				System.out.print("   RankValue: ");
				System.out.println(element.getRankValue());
				System.out.print("   ClassificationType: " + element.getClassificationType());
				element = container.getNextElement();
			}
			container = result.getNextContainer();
		}

	}
}
