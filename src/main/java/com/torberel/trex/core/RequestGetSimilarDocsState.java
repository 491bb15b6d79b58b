/*
 * Parses a get-similar-documents request. MaxSimilarDocs and WithAttributes pass their text
 * straight to reactor setters, while IndexList, Interval, DocAttrList, DocList and SortedByList
 * each begin a nested state. DocAttrList and SortedByList follow a create-then-commit pattern: the
 * reactor builds an object before the nested state starts, and the end handler stores it into the
 * similar-docs request. Interval has no create step here but is still committed in end_Interval.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
* Class RequestGetSimilarDocsState :  state-machine for parsing getsimilar docs request
*
*/

class RequestGetSimilarDocsState extends TMRequestBaseState {

	private static Hashtable methodTable = null;

	public RequestGetSimilarDocsState(TMRequestReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName)
	{
		return (Method)methodTable.get(methodName);
	}

	public void start_IndexList() throws SAXException {
	
		// Index locations are committed one by one inside RequestIndexListState, so end_IndexList
		// has nothing left to do.
		RequestIndexListState state = new RequestIndexListState(reactor);
		begin(state);
	}	
	
	
	public void end_IndexList(Object v) throws SAXException {}
	
	public void start_MaxSimilarDocs() throws SAXException {}
	
	public void end_MaxSimilarDocs(Object v) throws SAXException {
		reactor.setMaxSimilarDocs((String)v);
		return;
	}


	public void start_Interval() throws SAXException {
	
		IntervalState state = new IntervalState(reactor);
		begin(state);
	}	
	
	
	public void end_Interval(Object v) throws SAXException {
		reactor.setIntervalGetSimilarDocs();
		return;
	}

	
	public void start_WithAttributes() throws SAXException {}	
	
	public void end_WithAttributes(Object v) throws SAXException {
		reactor.setWithAttributes((String)v);
		return;
	}


	public void start_DocAttrList() throws SAXException {
		// Must run before begin so DocAttrListState has a list to add to.
		reactor.createDocAttrList();	    
		DocAttrListState state = new DocAttrListState(reactor);
		begin(state);
	}	
	
	public void end_DocAttrList(Object v) throws SAXException {
		reactor.setDocAttrListGetSimilarDocs();
		return;
	}

	
	public void start_DocList() throws SAXException {
	
		DocListState state = new DocListState(reactor);
		begin(state);
	}	
	
	
	public void end_DocList(Object v) throws SAXException {
	 	return;
	}


	public void start_SortedByList() throws SAXException {
		// Created before the nested state for the same reason as the attribute list.
		reactor.createSortedByList();
	  
		SortedByListState state = new SortedByListState(reactor);		
		begin(state);
	}	
	
	
	public void end_SortedByList(Object v) throws SAXException {
	 	reactor.setSortedByListGetSimilarDocs();
		return;
	}	

	public Object finish()
	{
		return null;
	}
}
