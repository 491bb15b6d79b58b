/*
 * Sends a one-term query for usa to the search engine registered as google instead of an index,
 * asks for hits 1 to 5 and prints each hit's status, key, rank and attributes. The result is read
 * with the same getFirst/getNext cursor calls used for index searches.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.ResultDocument;
import com.torberel.trex.core.SearchManager;
import com.torberel.trex.core.SearchResult;
import com.torberel.trex.core.TrexFactory;

/**
* Demo for searching with Google.
*/
public class ExampleSearchGoogle
{

	private static final String SEARCH_ENGINE			= "google";

	public static void main(String[] args) throws TrexException
	{
		SearchManager search = TrexFactory.getSearchManager();
		search.addSearchEngine(SEARCH_ENGINE);

		search.setResultFromTo(1, 5);

		QueryEntry entry = new QueryEntry();
		entry.setValue("usa", "", "EQ");
		entry.setRowType("TERM");
		entry.setTermAction((byte) 69);
		search.addQueryEntry(entry);

		SearchResult result = search.search();
		System.out.println("Errorcode: " + result.getLastError().getCode() + " " + result.getLastError().getMsg());
		// print Result Documents

		ResultDocument doc = result.getFirstResultDocument();
		// Bounded by result.size(); the inner attribute loop ends when the document's cursor
		// returns null.
		for (int i = 0; i < result.size(); i++)
		{
			System.out.print("Document Status: ");
			System.out.print(doc.getDocumentStatus());
			System.out.print(" Document Key: " + doc.getDocumentKey());
			System.out.print(" Rank value: ");
			System.out.println(doc.getRankValue());
			DocAttribute attr = doc.getFirstDocumentAttribute();
			while (attr != null)
			{
				System.out.println("    attribute "+ attr.getAttributeName() + " " + attr.getValue1());
				attr = doc.getNextDocumentAttribute();
			}
			doc = result.getNextResultDocument();
		}
	}
}
