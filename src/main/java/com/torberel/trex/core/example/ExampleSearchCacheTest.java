/*
 * Runs the same single-term search five times in a row against one index and prints the full
 * result of each run, so the output of repeated identical requests can be set side by side. Each
 * pass takes a SearchManager from TrexFactory, sets it up the same way and calls search() once. It
 * then walks the SearchResult with paired getFirst/getNext cursor calls on the result, its
 * documents, its distributions and its adapted query entries. Nothing in the code compares the
 * runs; the comparison is left to whoever reads the output.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.AttributeDistribution;
import com.torberel.trex.core.AttributeDistributionOverview;
import com.torberel.trex.core.AttributeDistributionRange;
import com.torberel.trex.core.AttributeDistributionValue;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.IndexName;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.QueryTermInfo;
import com.torberel.trex.core.ResultDocument;
import com.torberel.trex.core.SearchManager;
import com.torberel.trex.core.SearchResult;
import com.torberel.trex.core.TrexFactory;

/**
* Demo for TREX Search.
*/
public class ExampleSearchCacheTest
{
	private static final String MY_SEARCH_INDEX   = "DPA3";
	private static final String MODE			= "http";
	private static final String HTTP_HOST		= "trexhost.example";
	private static final int HTTP_PORT		= 30405;
	private static final String HTTP_FILE		= "/TrexHttpServer/TrexHttpServerd.dll?";

	public static void main(String[] args) throws TrexException
 	{
	  	// Declared outside the loop but reassigned from TrexFactory at the start of every pass.
	  	SearchManager search = null; 	
		// iLauf runs 0 to 4, five searches in all; the header printed below reads 0. run through
		// 4. run.
		for (int iLauf = 0; iLauf < 5; iLauf++)
		{
			search = TrexFactory.getSearchManager();
			
			search.addIndexId(MY_SEARCH_INDEX, "");

			search.setResultFromTo(1, 5);

			// Asks for attributes with "*" instead of a list of names.
			search.addRequestedAttribute("*");

			// The query is one TERM row, with no operator or bracket rows.
			QueryEntry entry = new QueryEntry();
			entry.setValue("hillary", "", "EQ");
			entry.setRowType("TERM");
			entry.setTermAction((byte) 70);
			search.addQueryEntry(entry);

			search.setRequestFlag(SearchManager.TREX_SEARCH_REQUEST_DIDYOUMEAN, true);
			search.setRequestFlag(SearchManager.TREX_SEARCH_REQUEST_CONTENTSNIPPETS, true);
			
			// Each pass issues its own request and prints its own result.
			SearchResult result = search.search();
			// The error is only printed; the pass keeps reading the result regardless.
			System.out.println("Errorcode: " + result.getLastError().getCode() + " " + result.getLastError().getMsg());

			System.out.println(iLauf + ". run");
			System.out.println("Number of Hits: " + result.size());
			System.out.println("Number of all hits in Index: " + result.getNoOfAllHitsInIndex());
			System.out.println("Index size: " + result.getIndexSize()); 
			
			// print Result Documents
			System.out.println("Result Documents:");
			ResultDocument doc = result.getFirstResultDocument();
			// Bounded by result.size(); with size 0 the body never runs, so doc is never
			// dereferenced.
			for (int i = 0; i < result.size(); i++)
			{
				System.out.println("Document Status: " + doc.getDocumentStatus());
				System.out.println(" Document Key: " + doc.getDocumentKey());
				System.out.println(" Rank value: " + doc.getRankValue());
				System.out.println(" found in index : " + doc.getIndexId().getIndexName() + " language : " + doc.getIndexId().getLanguage());

				// Attributes use a cursor kept by the document and end on null.
				DocAttribute attr = doc.getFirstDocumentAttribute();
				while (attr != null)
				{
					String myindexand = null;
					IndexName myIndexName = null;
					myindexand = attr.getIndexAndAttr(myIndexName);
					System.out.print("    Test attribute "+ myindexand); 
					System.out.print("    attribute "+ attr.getAttributeName()); 
					System.out.print(" " + attr.getValue1() + " "); 
					System.out.println(attr.getAttributeType());
					attr = doc.getNextDocumentAttribute();
				}
				doc = result.getNextResultDocument();
			}

			// print Administered
			System.out.println("Administered Links:");
			doc = result.getFirstAdministeredResultDocument();
			// Administered documents have a separate cursor on the result; this loop ends on null,
			// not on a count.
			while (doc != null)
			{
				System.out.println("  Document Key: " + doc.getDocumentKey());
				DocAttribute attr = doc.getFirstDocumentAttribute();
				while (attr != null)
				{
					System.out.print("    attribute "+ attr.getAttributeName()); 
					System.out.print(" " + attr.getValue1() + " ");
					System.out.println(attr.getAttributeType());
					attr = doc.getNextDocumentAttribute();
				}
				doc = result.getNextAdministeredResultDocument();
			}

			// print Attribute Distribution
			AttributeDistribution ad = result.getFirstAttributeDistribution();
			// Each distribution's values and ranges are drained with their own cursors before the
			// next distribution is read.
			while (ad != null)
			{
				System.out.println("AttributeName: " + ad.getAttributeName());
				// get values:
				AttributeDistributionValue adv = ad.getFirstAttributeDistributionValue();
				while (adv != null)
				{
					System.out.println("  Value: " + adv.getValue() + ", Hits: " + adv.getNumberOfHits());
					adv = ad.getNextAttributeDistributionValue();
				}

				// get Ranges:
				System.out.println("  Ranges ---------");
				AttributeDistributionRange adr = ad.getFirstAttributeDistributionRange();
				while (adr != null)
				{
					// Uses print, not println, so the ranges of one attribute run together until
					// the dashed line.
					System.out.print("  From: " + adr.getGroupNameFrom() + 
									 ", To:   " + adr.getGroupNameTo() + 				
									 ", DistinctValues: " + adr.getNumberOfDistinctValues() +							
									 ", Docs: " + adr.getNumberOfDocumentsInThisRange() );
					adr = ad.getNextAttributeDistributionRange();
				}
				System.out.println("---------------------");
				ad = result.getNextAttributeDistribution();
			}
			
			// print Attribute Distribution Overview:
			System.out.println("Attribute Distribution Overview:");
			AttributeDistributionOverview ado = result.getFirstAttributeDistributionOverview();
			while (ado != null)
			{
				System.out.println("  Attribute name: "         + ado.getAttributeName());
				System.out.println("  Discrimination value:   " + ado.getDiscriminationValue());			
				System.out.println("  DistinctValues: "         + ado.getNumberOfDistinctValues());
				System.out.println("  Docs: "                   + ado.getNumberOfDocumentsWithThisAttribute());
				
				ado = result.getNextAttributeDistributionOverview();
			}

			// print AdaptedQueryEntries
			
			QueryEntry qe = result.getFirstAdaptedQueryEntry();
			System.out.println("AdaptedQueryEntries");
			// Each adapted entry's term info list is read with the entry's own cursor, nested
			// inside the result's cursor over entries.
			while (qe != null)
			{
				System.out.println("Location(Name) : "+qe.getLocation());
				System.out.println("Value1         : "+qe.getValue1());
				System.out.println("Value2         : "+qe.getValue2());
				System.out.println("RowType(QType) : "+qe.getRowType());
				System.out.println("Operator       : "+qe.getOperator());
				System.out.println("ContentType    : " + qe.getContentType());	
				System.out.println("TermAction     : " + qe.getTermAction());	
				System.out.println("TermWeight     : " + qe.getTermWeight());
				System.out.println("SearchTermFlags: " + qe.getSearchTermFlags());
				System.out.println("FuzzySimilarity: " + qe.getFuzzySimilarity());
				QueryTermInfo qti = qe.getFirstTermInfo();
				while (qti != null)
				{
					System.out.print("QueryTermInfo: ");				
					System.out.print("ActualTerm: "+ qti.getActualTerm());
					System.out.print(", Term: "+ qti.getTerm());
					System.out.print(", Rank: "+ qti.getRank());
					System.out.println(", TermChanged: "+ qti.getTermChanged());
					qti = qe.getNextTermInfo();
				}
				
				System.out.println("------  AdaptedQuery  -----------------------------");
				qe = result.getNextAdaptedQueryEntry();
			}
		}
	}
}
