/*
 * Wraps a SearchResult and a ResultTable together with two times. The hit counts, last error,
 * distributions and traces are read from the wrapped search result on each call, while the table
 * and the times are set through protected setters.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexReturn;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Result of a search table call: the result table, and the hit counts, attribute distributions,
 * traces and error of the search it was computed from.
 */
public class SearchTableResult {

	/**
	 * Starts as an empty SearchResult so the getters work before
	 * transferSearchResult2SearchTableResult is called; the table stays null until setResultTable.
	 */
	private SearchResult _searchResult = new SearchResult();
	private ResultTable _resultTable = null;
	private long _kernelTime = 0;
	private long _clientTime = 0;

	/**
	 * Constructs an empty result.
	 */
	public SearchTableResult() {
	}

	/**
	 * Takes over the parts of the search result that belong to the table result.
	 */
	protected void transferSearchResult2SearchTableResult(SearchResult searchResult) {
		// Keeps the given object itself, so later changes to it show through every getter here.
		_searchResult = searchResult;
	}

	protected void setResultTable(ResultTable resultTable) {
		_resultTable = resultTable;
	}

	public ResultTable getResultTable() {
		return _resultTable;
	}

	public int getNumOfHits() {
		return _searchResult.getNoOfHits();
	}

	public int getNoOfAllHitsInIndex() {
		return _searchResult.getNoOfAllHitsInIndex();
	}

	public int getIndexSize() {
		return _searchResult.getIndexSize();
	}

	public byte getRequestedSearchResults() {
		return _searchResult.getRequestedSearchResults();
	}

	public TrexReturn getLastError() {
		return _searchResult.getLastError();
	}

	public Iterator<AttributeDistribution> getIterator4AttributeDistribution() {
		ArrayList<AttributeDistribution> list = new ArrayList<AttributeDistribution>();
		// Walks the search result with its first and next calls until one returns null and copies
		// each entry into a new list. The returned iterator therefore does not see later changes,
		// and removing through it leaves the search result untouched.
		for (AttributeDistribution ad = _searchResult.getFirstAttributeDistribution(); ad != null; ad = _searchResult.getNextAttributeDistribution())
			list.add(ad);
		return list.iterator();
	}

	public Iterator<AttributeDistributionOverview> getIterator4AttributeDistributionOverview() {
		ArrayList<AttributeDistributionOverview> list = new ArrayList<AttributeDistributionOverview>();
		for (AttributeDistributionOverview ado = _searchResult.getFirstAttributeDistributionOverview(); ado != null; ado = _searchResult.getNextAttributeDistributionOverview())
			list.add(ado);
		return list.iterator();
	}

	public Iterator<TrexTrace> getIterator4TrexTrace() {
		ArrayList<TrexTrace> list = new ArrayList<TrexTrace>();
		// Same walk as for distributions; each call starts again from getFirstTrexTrace.
		for (TrexTrace tt = _searchResult.getFirstTrexTrace(); tt != null; tt = _searchResult.getNextTrexTrace())
			list.add(tt);
		return list.iterator();
	}

	protected void setTREXKernelTime(long time) {
		_kernelTime = time;
	}

	public long getTREXKernelTime() {
		return _kernelTime;
	}

	protected void setClientTime(long time) {
		_clientTime = time;
	}

	public long getClientTime() {
		return _clientTime;
	}
}
