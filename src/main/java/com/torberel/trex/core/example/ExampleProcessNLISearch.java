/*
 * Sends a fixed natural-language question to an index, prints how it was interpreted, then reruns
 * the search once for each interpretation and prints the hits. main hands the question to
 * processNLQuery, which returns an NLIResult, or null after a TrexException; displayNLIResult
 * prints it. Then NLSearch is called once per interpretation number, passing the serialized result
 * back to an NLIManager. The returned NLISearchResult is printed through showResult. Each step
 * catches TrexException, prints its call stack and carries on with a null result, so every printer
 * but showResult checks for null first.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.AttributeDistribution;
import com.torberel.trex.core.AttributeDistributionRange;
import com.torberel.trex.core.AttributeDistributionValue;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.IndexName;
import com.torberel.trex.core.NLIManager;
import com.torberel.trex.core.NLIReqAttr;
import com.torberel.trex.core.NLIResult;
import com.torberel.trex.core.NLISearchResult;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.QueryTermInfo;
import com.torberel.trex.core.ResultDocument;
import com.torberel.trex.core.SearchManager;
import com.torberel.trex.core.SearchResult;
import com.torberel.trex.core.TextMiningManager;
import com.torberel.trex.core.TrexFactory;

import java.util.Iterator;

public class ExampleProcessNLISearch {
	
	
	public ExampleProcessNLISearch() {
		super();
	}
	
	/**
	 * Interpretation numbers start at 1 and the loop bound is inclusive, so a result with 3
	 * interpretations leads to searches 1, 2 and 3, and a result with 0 interpretations leads to
	 * none.
	 */
	public static void main(String[] args) {
		NLIResult nliResult = processNLQuery("sapcontacts","who works for Inspire in walldorf");

		displayNLIResult(nliResult);
		
		// now calling NLSearch with all existing interpretation numbers
		if (nliResult != null) {
			for (int cnt=1; cnt <= nliResult.getNumOfInterpretations(); cnt++){
				// The result travels back to the search as its serialized string, not as the
				// object, together with the interpretation number to run.
				NLSearch(nliResult.getSerializedNLIResult(), cnt);
			}
		}
	}

	/**
	 * Navigation attributes and the result window are set on the manager before NLsearch is
	 * called, so the call runs with them. On a TrexException nliSearchRes stays null, and the
	 * display prints only a null notice.
	 */
	private static void NLSearch(String serializedLNIResult, int iNumber) {
		System.out.println("\n------------ Searches against interpretationNumber " + iNumber);
		
	
		// use the NLIManager for querying
		NLIManager nlm = TrexFactory.getNLIManager();
		NLISearchResult nliSearchRes = null;
		try {
			// setGNavAttr is optionally
			nlm.addGNavAttr("company");
			nlm.addGNavAttr("department");
			nlm.setNumBestGNavAttr(3);
			// Asks for the result window from 1 to 5, so each interpretation shows only its first
			// few documents, unlike the 1 to 100 window in processSearch.
			nlm.setResultFromTo(1, 5);
			
			// now run the search for the given interpretation
			nliSearchRes = nlm.NLsearch(serializedLNIResult, iNumber);
			
		} catch (TrexException trex) {
			System.out.println(trex.extractCallstack());
		}
		
		// display the result
		displayNLISearchResult(nliSearchRes);
	}


	private static void displayNLISearchResult(NLISearchResult nlires) {
		// The null check is needed because showResult reads the result without one.
		if (nlires == null){
			System.out.println("NLISearchResult is null");
		} else {
			// get the SearchResult
			showResult(nlires.getSearchResult());
			
			Iterator<NLIReqAttr> it = nlires.getIterator4DisplayAttr();
			int cnt = 0;
			while (it.hasNext()){
				NLIReqAttr nliReqAttr =  it.next();
				// Postfix increment numbers the attributes from 0, so the first is printed as
				// NLIReqAttr[0].
				displayNLIReqAttr(nliReqAttr, cnt++);
			}
		}		
	}


	/**
	 * Builds an ordinary SearchManager query from an interpreted NLIResult: requested attributes
	 * and query entries are copied over, then snippets and did-you-mean suggestions are switched
	 * on. nliResult must not be null, because dereferencing it throws a NullPointerException,
	 * which the TrexException handler does not catch.
	 */
	private static void processSearch(String index, NLIResult nliResult) {
		// to start a search with the NLIResult, 
		// we will use the Searcher interface
		
		SearchResult res = null;
		SearchManager sm = null;
		
		try {
			nliResult.getNumOfInterpretations();
			
			// use the searcher for querying
			sm = TrexFactory.getSearchManager();
			sm.addIndexId(index, "EN");
			sm.setResultFromTo(1, 100);
			
			// get all requested Attributes from the NLIResult
			// and add them to the SearchManager
			Iterator<NLIReqAttr> itReqAttr = nliResult.getIterator4RequestedAttributes();
			while (itReqAttr.hasNext()){
				NLIReqAttr nliAttr = itReqAttr.next();
				// Each attribute keeps the interpretation number it came from, so attributes of
				// every interpretation are added to one search.
				sm.addRequestedAttribute(nliAttr.getAttrName(), nliAttr.getInterpretationNumber());
			}
			
			// get the query entries as interpreted by the NL-Processor
			// and add them to the search manager
			Iterator<QueryEntry> itQE = nliResult.getIterator4QueryEntries();
			while (itQE.hasNext()){
				sm.addQueryEntry(itQE.next());
			}
			
			// The request flags must be set before search() runs for them to affect this result.
			sm.setRequestFlag(SearchManager.TREX_SEARCH_REQUEST_CONTENTSNIPPETS, true);
			sm.setRequestFlag(SearchManager.TREX_SEARCH_REQUEST_DIDYOUMEAN, true);
			
			res = sm.search();
			showResult(res);
			
		} catch (TrexException ex) {
			System.out.println("caught: "+ex.extractCallstack());
		}

	}



	/**
	 * @param result
	 */
	private static void showResult(SearchResult result) {
			// result must not be null, and getLastError is read without a null check. The error
			// code is printed even when the search succeeded.
			System.out.println("Errorcode: "+result.getLastError().getCode()+" "+result.getLastError().getMsg());
			System.out.println("Number of Hits: "+result.size());
			System.out.println("Number of all hits in Index: "+result.getNoOfAllHitsInIndex());
			System.out.println("Index size: "+result.getIndexSize());
			System.out.println("Result Documents:");
			
			// The result acts as a cursor: getFirstResultDocument starts it, and each
			// getNextResultDocument at the end of the loop body moves it on, so the loop makes
			// size() steps in all.
			ResultDocument doc = result.getFirstResultDocument();
			
			// iterate over the documents
			for (int i=0; i<result.size(); i++) {
				System.out.println("Document Status: "+doc.getDocumentStatus());
				System.out.println(" Document Key: " + doc.getDocumentKey());
				System.out.println(" Rank value: " + doc.getRankValue());
				
				System.out.println(" found in index : " + doc.getIndexId().getIndexName() + " language : " + doc.getIndexId().getLanguage());
				
				DocAttribute attr = doc.getFirstDocumentAttribute();
				
				// iterate over the attributes of the actual document
				while(attr != null) {
					
					String attrName = null;
					// A new IndexName is filled through getIndexAndAttr for each attribute, and
					// its index id and language are printed joined with no separator.
					IndexName myIndexName = new IndexName();					
					attrName = attr.getIndexAndAttr(myIndexName);
					
					System.out.print("    attribute " + myIndexName.getIndexId()+ myIndexName.getLanguage() + " : " + attr.getAttributeName());
					System.out.print(" " + attr.getValue1() + " " );
					System.out.println(attr.getAttributeType());
					
					// The attribute loop ends when the document's cursor returns null.
					attr = doc.getNextDocumentAttribute();
				}
				
				doc = result.getNextResultDocument();
			}
			
			
			// get the adapted queryEntries (adapted queryEntries are the
			// computet "OK" search terms), which finaly have found
			// results in the index
			QueryEntry qe = result.getFirstAdaptedQueryEntry();
			
			System.out.println("AdaptedQueryEntries");
			while(qe != null) {
				System.out.println("Location(Name) : "+qe.getLocation());
				System.out.println("Value1         : "+qe.getValue1());
				System.out.println("Value2         : "+qe.getValue2());
				System.out.println("RowType(QType) : "+qe.getRowType());
				System.out.println("Operator       : "+qe.getOperator());
				System.out.println("ContentType    : "+qe.getContentType());
				System.out.println("TermAction     : "+qe.getTermAction());
				System.out.println("TermWeight     : "+qe.getTermWeight());
				System.out.println("SearchTermFlags: "+qe.getSearchTermFlags());
				System.out.println("FuzzySimilarity: "+qe.getFuzzySimilarity());


				QueryTermInfo qti  = qe.getFirstTermInfo();
				
				// iterate over the terms in the adapted query
				while(qti != null ) {
					System.out.print("QueryTermInfo: ");
					System.out.print("ActualTerm: " + qti.getActualTerm() );
					System.out.print(", Term: " + qti.getTerm());
					System.out.print(", Rank: " + qti.getRank());
					System.out.println(", TermChanged: " + qti.getTermChanged());
					
					// Each query entry holds its own cursor over term infos, started by
					// getFirstTermInfo above.
					qti = qe.getNextTermInfo();
				}
				System.out.println("------  AdaptedQuery  -----------------------------");
				qe = result.getNextAdaptedQueryEntry();
			}
			
			System.out.println("----- attributeDistributions ----------");

			int i = 0;
			int noOfDistributions = result.countAttributeDistributions();
			// check if there are attributes distribution info
			// to display
			if (noOfDistributions > 0){
				AttributeDistribution ad = result.getFirstAttributeDistribution();
				
				while (ad != null){
					System.out.println("----- attribute = " + ad.getAttributeName());
					if(ad.countAttributeDistributionValues() > 0) {

						System.out.println("--- START ---- Attribute Distribution Value --------------");
						System.out.println("count: " + ad.countAttributeDistributionValues());
						
						AttributeDistributionValue adv = ad.getFirstAttributeDistributionValue();
						// The counter i is shared by the value list and the range list, so each
						// list resets it to number its lines from 1.
						i = 1;
						int sum = 0;
						while(adv != null){
							// The hit count is saved before the cursor advances, so the sum adds
							// this value's hits; for example, values with 4 and 6 hits print sum:
							// 10.
							int noOfHits = adv.getNumberOfHits();
							System.out.println(i++ + ". Value= " + adv.getValue() + " occurs : " + adv.getNumberOfHits() + " times");
			
							adv = ad.getNextAttributeDistributionValue();
							sum += noOfHits;
						}
						System.out.println("sum: " + sum + "--- END ---- Attribute Distribution Value --------------");
					}
		
					if(ad.countAttributeDistributionRanges() > 0) {
	
						System.out.println("--- START ---- Attribute Distribution Ranges --------------");
						System.out.println("count: " + ad.countAttributeDistributionRanges());

						AttributeDistributionRange adr = ad.getFirstAttributeDistributionRange();
						i = 1;
						while(adr != null){			
							System.out.println(i++ + ". Group: " + "[" + adr.getGroupNameFrom() + ", " + adr.getGroupNameTo() + "]");
							System.out.println("  number of distinct values: " + adr.getNumberOfDistinctValues()); 
							System.out.println("  number of distinct values in this range: " + adr.getNumberOfDocumentsInThisRange());
							
							adr = ad.getNextAttributeDistributionRange();
						}
						System.out.println("--- END ---- Attribute Distribution Value --------------");
					}
					// Moving on to the next distribution ends the outer loop when it returns null.
					ad = result.getNextAttributeDistribution();
				}
			}
	}

	/**
	 * @param index
	 * @param nliQuery
	 * @return
	 */
	private static NLIResult processNLISearch1(String index, String nliQuery) {
		// Runs the question through a TextMiningManager instead of an NLIManager, and returns null
		// if any step throws a TrexException.
		NLIResult result = null;
		// get an instance of the TextMiningManager
		TextMiningManager tm = TrexFactory.getTextMiningManager();
		
		try {
			// add the index to process by the TextMiningManager
			tm.addIndexId(index, "EN");
			
			tm.setNliQueryString(nliQuery);
			
			result = tm.processNLISearch();
			
		} catch (TrexException ex) {
			System.out.println("caught: "+ex.extractCallstack());
		}
		return result;		
	}

	/**
	 * @param index
	 * @param nliQuery
	 * @return
	 */
	private static NLIResult processNLQuery(String index, String nliQuery) {
		// result which will be filled with the NlQuery
		NLIResult result = null;
		
		// get an instance of the NLIManager
		NLIManager nlm = TrexFactory.getNLIManager();

		// The index and query string are set before processNLQuery runs; test results are also
		// requested. A TrexException leaves result null, which the caller must check before use.
		try {
			nlm.addIndexId(index, "EN");
			
			nlm.setNliQueryString(nliQuery);

			// request additional test results
			nlm.setTest4Results(true);

			result = nlm.processNLQuery();
			
		} catch (TrexException ex) {
			System.out.println("processNLQuery: caught: "+ex.extractCallstack());
		}
		return result;
	}



	/**
	 * display the NLIResult
	 * @param result
	 */
	private static void displayNLIResult(NLIResult result) {
		// A null result prints nothing at all.
		if (result != null) {
			// All four iterators are taken up front, and each is used up once in its own section
			// below.
			Iterator<QueryEntry> itQE = result.getIterator4QueryEntries();
			Iterator<String> itDescr = result.getIterator4Descriptions();
			Iterator<NLIReqAttr> itReqAttr = result.getIterator4RequestedAttributes();
			Iterator<String> itReqAttrQ = result.getIterator4ReqAttr4AllQueries();

			QueryEntry qe;
			// Query entries and requested attributes are numbered from 0, but descriptions use a
			// pre-increment and start at 1, so the first line reads Descr[1].
			int iCnt = 0;
			
			// get the results
			while (itQE.hasNext()){
				qe = itQE.next();
				displayQueryEntry(qe, iCnt++);
			}

			// display the number of interpretations
			System.out.println("Number of Interpretations = " + result.getNumOfInterpretations());
			
			// display the Descriptions
			iCnt = 0;
			System.out.println("Descripions: ");
			while (itDescr.hasNext()){
				System.out.println("Descr[" + ++iCnt + "]: " + itDescr.next());
			}
			
			// display all attribute infos
			iCnt = 0;
			NLIReqAttr reqAttr;

			while (itReqAttr.hasNext()){
				reqAttr = itReqAttr.next();
				displayNLIReqAttr(reqAttr, iCnt++);
			}

			System.out.println("requested Attributes for all Queries");
			iCnt = 0;
			while (itReqAttrQ.hasNext()){
				System.out.println("ReqAttr[" + iCnt++ + "]: " + itReqAttrQ.next());
			}
		}

	}

	/**
	 * @param nli
	 * @param cnt
	 */
	private static void displayNLIReqAttr(NLIReqAttr nli, int cnt) {
		// The header is printed even for a null attribute; only the detail line is skipped.
		System.out.println("-------- NLIReqAttr[" + cnt + "] -----------");
		if (nli != null){
			System.out.println("    AttrName: " + nli.getAttrName() +
					", description: " + nli.getDescription() + 
					", interpretationNumber: " + nli.getInterpretationNumber() +
					", requestedbyUser: " + nli.getRequestedByUser());
		}
	}

	/**
	 * @param qe
	 * @param cnt
	 */
	private static void displayQueryEntry(QueryEntry qe, int cnt) {
		System.out.println("-------- QueryEntry[" + cnt + "] -----------");
		if (qe != null){
			IndexName indexLoc = qe.getIndexLocation();
			// The index location is optional; when present, its index id and language are appended
			// in parentheses with no separator between them.
			if (indexLoc != null)
				System.out.println("    AttrName: " + qe.getLocation() + "(" + indexLoc.getIndexId() + indexLoc.getLanguage() +")");
			else
				System.out.println("    AttrName: " + qe.getLocation());
			// indexLoc is reused for the index of the value, which is also optional and handled
			// the same way.
			indexLoc = qe.getIndexValue();
			if (indexLoc != null)
				System.out.println("    Value1:   " + qe.getValue1() + "(" + indexLoc.getIndexId() + indexLoc.getLanguage() + ")");
			else
				System.out.println("    Value1:   " + qe.getValue1() );
				
			System.out.println("    Value2:   " + qe.getValue2());
			System.out.println("    FuzzySimilarity: " + qe.getFuzzySimilarity());
			System.out.println("    NearOrder:   " + qe.getNearOrder());
			System.out.println("    NearRanking: " + qe.getNearRanking());
			System.out.println("    NearWidth:   " + qe.getNearWidth());
			System.out.println("    Operator:    " + qe.getOperator());
			System.out.println("    RowType:     " + qe.getRowType());
			System.out.println("    TermWeight:  " + qe.getTermWeight());
			System.out.println("    TermAction:  " + qe.getTermAction());
			System.out.println("    isPredicate: " + qe.getIsPredicate());
			System.out.println("    QueryBulkNumber: " + qe.getQueryBulkNumber());
			System.out.println("    QueryPartNumber: " + qe.getQueryPartNumber());
			System.out.println("    SearchTermFlags: " + qe.getSearchTermFlags());
			System.out.println("    NearWidth:       " + qe.getNearWidth());
			System.out.println("    NearOrder:       " + qe.getNearOrder());
			System.out.println("    NearRanking:     " + qe.getNearRanking());
			// Each term info prints the entry's actual term, the proposed term, its rank and
			// whether the term changed, until the cursor returns null.
			QueryTermInfo qti  = qe.getFirstTermInfo();

			// iterate over the term infos of the query entry
			while (qti != null) {
				int iActualTerm = qti.getActualTerm();  
				float fRankValue = qti.getRank(); 
				String term = qti.getTerm();  
				boolean bTermHasChanged = qti.getTermChanged(); 
				System.out.println("actualTerm: " + iActualTerm +", proposed new term :" + term + ", rankValue: " + fRankValue + ", termHasChanged: " + bTermHasChanged);
				qti = qe.getNextTermInfo();
			}
		}
	}
}
