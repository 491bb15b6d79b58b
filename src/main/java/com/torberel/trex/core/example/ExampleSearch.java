/*
 * Runs one search against a single index and prints every part of the returned result to standard
 * output. A SearchManager from TrexFactory is set up first: index, hit range, requested
 * attributes, query rows, request flags and trace. Then search() is called once and the
 * SearchResult is read. Each part of the result is walked with paired getFirst/getNext calls, so
 * the result and each document, distribution and adapted query entry hold their own cursor. A next
 * call is only meaningful after the matching first call. Errors are printed, not acted on, and the
 * result is read whatever the error code.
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
import com.torberel.trex.core.TrexTrace;

/**
* Demo for TREX Search.
*/
public class ExampleSearch
{
	/**
	 * Index name handed to addIndexId; the empty second argument is passed through as is.
	 */
	private static final String MY_SEARCH_INDEX   = "DPA_german";
	private static final String MODE			= "http";
	private static final String HTTP_HOST		= "trexhost.example";
	private static final int HTTP_PORT		= 30405;
	private static final String HTTP_FILE		= "/TrexHttpServer/TrexHttpServerd.dll?";

	public static void main(String[] args) throws TrexException
 	{
		SearchManager search = TrexFactory.getSearchManager();
		search.addIndexId(MY_SEARCH_INDEX, "");

		// Asks for the hit window from position 1 to position 5 of the ranked list.
		search.setResultFromTo(1, 5);

		// Names the attributes to return for each hit; the attribute loop below prints whatever
		// each document actually holds.
		search.addRequestedAttribute("folder");
		search.addRequestedAttribute("docname");
		search.addRequestedAttribute("size");
		search.addRequestedAttribute("mbsize");
		search.addRequestedAttribute("createdate");
		search.addRequestedAttribute("createtime");

		// The query is a flat list of rows in infix order: ( Bill OR Hillsary ) AND Clinton. The
		// bracket rows make the OR group bind before the AND, so the rows must be added in exactly
		// this order. Each row gets its own QueryEntry, so setting one row never touches an entry
		// already handed to the search manager.
		QueryEntry entry = new QueryEntry();
		// Bracket rows carry only a row type and no value.
		entry.setRowType("(");
		search.addQueryEntry(entry);

		entry = new QueryEntry();
		entry.setValue("Bill", "", "EQ");
		entry.setRowType("TERM");
		entry.setTermAction((byte) 69);
		search.addQueryEntry(entry);

		entry = new QueryEntry();
		// Operators are rows too: the operator word goes in the value, the row type is OPERATOR,
		// and no term action is set.
		entry.setValue("OR", "", "EQ");
		entry.setRowType("OPERATOR");
		search.addQueryEntry(entry);

		entry = new QueryEntry();
		entry.setValue("Hillsary", "", "EQ");
		entry.setRowType("TERM");
		entry.setTermAction((byte) 69);
		search.addQueryEntry(entry);

		entry = new QueryEntry();
		entry.setRowType(")");
		search.addQueryEntry(entry);

		entry = new QueryEntry();
		entry.setValue("AND", "", "EQ");
		entry.setRowType("OPERATOR");
		search.addQueryEntry(entry);

		entry = new QueryEntry();
		entry.setValue("Clinton", "", "EQ");
		entry.setRowType("TERM");
		entry.setTermAction((byte) 69);
		search.addQueryEntry(entry);

		// Asks for did-you-mean data and content snippets to come back along with the hits.
		search.setRequestFlag(SearchManager.TREX_SEARCH_REQUEST_DIDYOUMEAN, true);
		search.setRequestFlag(SearchManager.TREX_SEARCH_REQUEST_CONTENTSNIPPETS, true);

		// Trace level 3 with debug output for the TREX_SE component; the trace entries come back
		// inside the result and are printed at the end.
		search.setSwitchTraceOn(3);
		search.setTraceComponents("TREX_SE=debug");
		
		// One round trip; everything printed below is read from this result object.
		SearchResult result = search.search();
		// The error is only printed; the program goes on reading the result regardless.
		System.out.println("Errorcode: " + result.getLastError().getCode() + " " + result.getLastError().getMsg());

		System.out.println("Number of Hits: " + result.size());
		System.out.println("Number of all hits in Index: " + result.getNoOfAllHitsInIndex());
		System.out.println("Index size: " + result.getIndexSize()); 
		System.out.println("kernelTime= "  + result.getTREXKernelTime() +  "[ms], clientTime= " + result.getClientTime() + " [ms]");
		// print Result Documents
		System.out.println("Result Documents:");
		ResultDocument doc = result.getFirstResultDocument();
		// Bounded by result.size() and moving the result's document cursor once per pass; with
		// size 0 the body never runs, so doc is never dereferenced.
		for (int i = 0; i < result.size(); i++)
		{
			System.out.println("Document Status: " + doc.getDocumentStatus());
			System.out.println(" Document Key: " + doc.getDocumentKey());
			System.out.println(" Rank value: " + doc.getRankValue());
			System.out.println(" found in index : " + doc.getIndexId().getIndexName() + " language : " + doc.getIndexId().getLanguage());

			// Attributes use a cursor kept by the document; the loop stops when
			// getNextDocumentAttribute returns null.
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
			// Advances the result's cursor so the next pass prints the next ranked document.
			doc = result.getNextResultDocument();
		}

		// print Administered
		System.out.println("Administered Links:");
		doc = result.getFirstAdministeredResultDocument();
		// Administered documents have their own cursor on the result, and unlike the ranked hits
		// this loop ends on null rather than on a count.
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
		System.out.println("Attribute Distribution ");
		AttributeDistribution ad = result.getFirstAttributeDistribution();
		// Each distribution holds two lists, values and ranges, each read with its own cursor on
		// the distribution; both are drained before moving to the next distribution.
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
				// Uses print, not println, so the ranges of one attribute run on together until
				// the dashed line below ends the block.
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
		// Each overview entry reports one attribute's discrimination value, distinct value count
		// and document count.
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
		// Adapted query entries are query rows as returned in the result, read with the result's
		// cursor; each entry's term info list is drained with the entry's own cursor.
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

		// print TrexTrace
		TrexTrace trace = result.getFirstTrexTrace();
		// Trace entries are read from the result after tracing was switched on before search().
		while (trace != null)
		{
			System.out.println("--------------------  Tracing  -----------------------");
			System.out.println(" TraceType: "+ trace.getTraceType() + ", "+ trace.getTraceContent() );
			trace = result.getNextTrexTrace();
		}

	}
}
