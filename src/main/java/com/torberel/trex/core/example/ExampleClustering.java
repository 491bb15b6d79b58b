/*
 * Groups fourteen documents of one index, each named by its index document id, into clusters. It
 * prints each cluster key, the member documents with their rank values, and the cluster's
 * properties. The manager is configured, every document is queued with addSearchDocument, and
 * calculateClusters runs once. The result is then read through cursors: containers by
 * result.size(), elements by container.size(), and properties until getNextProperty returns null.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.ResultElement;
import com.torberel.trex.core.SearchDocument;
import com.torberel.trex.core.TextMiningManager;
import com.torberel.trex.core.TextMiningResult;
import com.torberel.trex.core.TextMiningResultContainer;
import com.torberel.trex.core.TrexFactory;

public class ExampleClustering
{
	private static final String MY_SEARCH_INDEX = "DPA_GERMAN";
	private static final String MODE = "http";
	private static final String HTTP_HOST = "trex-a.example";
	private static final int HTTP_PORT = 8353;
	private static final String HTTP_FILE = "/TrexHttpServer/TrexHttpServer.dll?";
	static public void main(String args[]) throws TrexException
	{
		TextMiningManager mining = TrexFactory.getTextMiningManager();
		mining.addIndexId(MY_SEARCH_INDEX, "DE");
		mining.setMaxResults(6);
		// The cast is needed because an int literal is not narrowed to byte automatically when
		// passed as a method argument.
		mining.setClusteringMethod((byte)4);
		//1.Document
		SearchDocument searchDocument = new SearchDocument();
		searchDocument.setIndexDocumentId("/DPA/Wirtschaft/onl48_3_2405_0524133247.htm");
		mining.addSearchDocument(searchDocument);
		//2.Document
		searchDocument = new SearchDocument();
		searchDocument.setIndexDocumentId("/DPA/Wirtschaft/onl53_4_2405_0524141244.htm");
		mining.addSearchDocument(searchDocument);
		//3.Document
		searchDocument = new SearchDocument();
		searchDocument.setIndexDocumentId("/DPA/Wirtschaft/onl85_1_2405_0524174233.htm");
		mining.addSearchDocument(searchDocument);
		//4.Document
		searchDocument = new SearchDocument();
		searchDocument.setIndexDocumentId("/DPA/Wirtschaft/BoerseFrankfurt/bdt654_1_2305_0523202230.htm");
		mining.addSearchDocument(searchDocument);
		//5.Document
		searchDocument = new SearchDocument();
		searchDocument.setIndexDocumentId("/DPA/Wirtschaft/BoerseFrankfurt/bdt689_1_2206_0622194240.htm");
		mining.addSearchDocument(searchDocument);
		//6.Document
		searchDocument = new SearchDocument();
		searchDocument.setIndexDocumentId("/DPA/Wirtschaft/BoerseFrankfurt/bdt726_4_2905_0529202246.htm");
		mining.addSearchDocument(searchDocument);
		//7.Document
		searchDocument = new SearchDocument();
		searchDocument.setIndexDocumentId("/DPA/Wirtschaft/Nachrichtenueberblick/bdt456_8_9_2205_0522155246.htm");
		mining.addSearchDocument(searchDocument);
		//8.Document
		searchDocument = new SearchDocument();
		searchDocument.setIndexDocumentId("/DPA/Wirtschaft/Nachrichtenueberblick/bdt456_7_10_2205_0522155246.htm");
		mining.addSearchDocument(searchDocument);
		//9.Document
		searchDocument = new SearchDocument();
		searchDocument.setIndexDocumentId("/DPA/Wirtschaft/onl25_4_2605_0526142241.htm");
		mining.addSearchDocument(searchDocument);
		// From here on, documents are added the same way, with one new SearchDocument per id but
		// without numbered markers.
		searchDocument = new SearchDocument();
		searchDocument.setIndexDocumentId("/DPA/Wirtschaft/BoerseFrankfurt/bdt318_1_2405_0524135235.htm");
		mining.addSearchDocument(searchDocument);
		searchDocument = new SearchDocument();
		searchDocument.setIndexDocumentId("/DPA/Wirtschaft/BoerseFrankfurt/bdt639_1_2305_0523195233.htm");
		mining.addSearchDocument(searchDocument);
		searchDocument = new SearchDocument();
		searchDocument.setIndexDocumentId("/DPA/Wirtschaft/BoerseFrankfurt/bdt688_3_2205_0522200233.htm");
		mining.addSearchDocument(searchDocument);
		searchDocument = new SearchDocument();
		searchDocument.setIndexDocumentId("/DPA/Wirtschaft/onl20_3_0106_0601093244.htm");
		mining.addSearchDocument(searchDocument);
		searchDocument = new SearchDocument();
		searchDocument.setIndexDocumentId("/DPA/Wirtschaft/Nachrichtenueberblick/bdt426_6_7_2506_0625153256.htm");
		mining.addSearchDocument(searchDocument);
		// retrieve the results,
		TextMiningResult result = mining.calculateClusters();
		// get first result container
		TextMiningResultContainer container = result.getFirstContainer();
		// The outer loop runs result.size() times and moves the container cursor at the end of
		// each pass. A cluster's elements and properties must therefore be read before
		// getNextContainer is called.
		for (int j = 0; j < result.size(); j++)
		{
			//for each cluster
			System.out.println("Cluster: " + container.getKey());

			ResultElement element;
			// getFirstElement starts the element cursor of this container, and the count loop
			// below advances it once per document.
			element = container.getFirstElement();
			// for each document assigned to the cluster
			for (int i = 0; i < container.size(); i++)
			{

				System.out.println("  Document: " + element.getName());
				System.out.print("    RankValue: ");
				System.out.println(element.getRankValue());
				element = container.getNextElement();
			}
			ResultElement prop;
			// Properties use their own cursor on the container and are read after the elements.
			// The loop ends on the null returned after the last property, so a cluster without
			// properties prints none.
			prop = container.getFirstProperty();
			while (prop != null)
			{
				System.out.println("  Property: " + prop.getName());
				prop = container.getNextProperty();
			}
			container = result.getNextContainer();

		}

	}

}
