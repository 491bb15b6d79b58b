/*
 * Classifies two documents, named by index document id and URL, against the classes of one index
 * using the FOLDER attribute. For each document it prints the key, an optional taxonomy name and
 * the classes with their rank values. Documents are queued on the manager with addSearchDocument
 * before classifyDocuments sends them in one call. The result is then read through cursors on the
 * result and on each container.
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
 * Example for classifying documents.
 * It uses the attribute FOLDER for classification.
 */
public class ExampleClassification
{
	private static final String MY_SEARCH_INDEX = "DPA2";
	private static final String MODE = "http";
	private static final String HTTP_HOST = "trex-b.example";
	private static final int HTTP_PORT = 30405;
	private static final String HTTP_FILE = "/TrexHttpServer/TrexISAPIExtd.dll?";
	static public void main(String args[]) throws TrexException
	{
		TextMiningManager textMining = TrexFactory.getTextMiningManager();
		textMining.addIndexId(MY_SEARCH_INDEX,"");
		textMining.setMaxResults(3);
		textMining.setClassifyAttribute("FOLDER");

		//1.Document
		SearchDocument searchDocument = new SearchDocument();
		searchDocument.setIndexDocumentId("1");
		searchDocument.setUrl("http://www.frankfurt-airport.de/de/flight_status/arrivals.html");
		searchDocument.setMimeType("text/html");
		textMining.addSearchDocument(searchDocument);
		//2.Document
		searchDocument = new SearchDocument();
		searchDocument.setIndexDocumentId("2");
		searchDocument.setUrl("http://wiki.example:1080/twiki/bin/view/Techdev/JavaMonitoringAndManagement#JMX");
		// Unlike the first document, the second sets no MIME type.
		textMining.addSearchDocument(searchDocument);

		//classify documents
		// This could take a while to run since documents has to be downloaded.
		// retrieve the results,
		TextMiningResult result = textMining.classifyDocuments();
		// get first result container
		TextMiningResultContainer container = result.getFirstContainer();

		for (int j = 0; j < result.size(); j++)
		{
			ResultElement element = container.getFirstElement();
			System.out.println("DocId: " + container.getKey());
			// get taxonomy name
			ResultElement resProperty = container.getFirstProperty();
			// The first property is checked for null before its name is printed, so a container
			// without a property prints no taxonomy line.
			if (resProperty != null)
			{
				System.out.println("Taxonomy: " + resProperty.getName());
			}
			// The inner loop counts by container.size() instead of checking for null. The element
			// is read once per counted entry and advanced after it is printed.
			for (int i = 0; i < container.size(); i++)
			{
				System.out.println("  class: " + element.getName());
				System.out.print("   RankValue: ");
				System.out.println(element.getRankValue());
				element = container.getNextElement();
			}
			container = result.getNextContainer();
		}
	}
}
