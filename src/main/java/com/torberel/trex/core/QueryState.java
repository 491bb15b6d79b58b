/*
 * Parses the query section of a request. Select, In, Where and SortedByList children each begin a
 * nested state, and their results are built on the shared TMRequestReactor rather than returned.
 * For In, Where and SortedByList, the reactor creates the object before the nested state starts,
 * and the matching set call in the end handler commits it.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
* Class QueryState :  state-machine for parsing the query
*
*/
class QueryState extends TMRequestBaseState {

	/**
	 * Handler lookup table built by makeMethodTable on the first construction and shared by every
	 * later QueryState.
	 */
	private static Hashtable methodTable = null;

	public QueryState(TMRequestReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	/**
	 * Returns null for a name with no entry, as Hashtable.get does for absent keys.
	 */
	public Method findMethod(String methodName)
	{
		return (Method)methodTable.get(methodName);
	}

	public void start_Select() throws SAXException {
		SelectState state = new SelectState(reactor);
		begin(state);
	}	
	
	/**
	 * Select has no create or commit call here, unlike the other three parts.
	 */
	public void end_Select(Object v) throws SAXException {
		return;
	}
	
	public void start_In() throws SAXException {
		// Must run before begin so InState has an object to fill.
		reactor.createIn();		
		InState state = new InState(reactor);
		begin(state);
	}	
	
	public void end_In(Object v) throws SAXException {
		reactor.setIn();
		return;
	}	
	
	public void start_Where() throws SAXException {
		reactor.createWhere();	    

		WhereState state = new WhereState(reactor);		
		begin(state);
	}	
	
	
	public void end_Where(Object v) throws SAXException {
	    reactor.setWhere();
		return;
	}	
	
	public void start_SortedByList() throws SAXException {
		
		reactor.createSortedByList();
	  
		SortedByListState state = new SortedByListState(reactor);		
		begin(state);
	}	
	
	
	public void end_SortedByList(Object v) throws SAXException {
		reactor.setSortedByListSearch();
		return;
	}
	
	/**
	 * Returns null; this state's results go to the reactor, not to the caller.
	 */
	public Object finish()
	{
		return null;
	}
}
