/*
 * Parses a search request. Interval and Query each begin a nested state, while the query language
 * (QueryLAISO) and code page texts go straight to reactor setters. The Interval result is
 * committed by setInterval when its element ends; the query's parts are committed inside
 * QueryState, so end_Query does nothing.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
* Class RequestSearchState :  state-machine for parsing search request
*
*/

class RequestSearchState extends TMRequestBaseState {

	private static Hashtable methodTable = null;

	public RequestSearchState(TMRequestReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName)
	{
		return (Method)methodTable.get(methodName);
	}

	public void start_Interval() throws SAXException {
	
		IntervalState state = new IntervalState(reactor);
		begin(state);
	}	
	
	
	public void end_Interval(Object v) throws SAXException {
		reactor.setInterval();
		return;	
	}

	
	public void start_QueryLAISO() throws SAXException {}	
	
	public void end_QueryLAISO(Object v) throws SAXException {
		reactor.setQueryLAISO((String)v);
		return;
	}


	public void start_QueryCodePage() throws SAXException {}	
	
	public void end_QueryCodePage(Object v) throws SAXException {
		reactor.setQueryCodePage((String)v);
		return;
	}


	public void start_Query() throws SAXException {
	 	// No create call precedes QueryState, because QueryState creates its In, Where and
	 	// SortedByList parts itself.
	 	QueryState state = new QueryState(reactor);		
		begin(state);
		return;	
	 }	
	
	public void end_Query(Object v) throws SAXException {
		return;	
	}		

	public Object finish()
	{
		return null;
	}
}
