/*
 * Handles a list of QueryTermInfo elements in a response. Each start creates a fresh entry on the
 * TMResponseReactor and begins a QueryTermInfoState to fill it. Each end calls
 * addQueryTermInfoToQueryEntry to attach that entry to the current query entry.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
* Class QueryTermInfoListState  
* state-machine for handling newly parsed queery, if query errors occured
*/

class QueryTermInfoListState extends TMBaseState {

	private static Hashtable methodTable = null;

	public QueryTermInfoListState(TMResponseReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName)
	{
		return (Method)methodTable.get(methodName);
	}

	public void start_QueryTermInfo() throws SAXException {
		// Creation comes before begin so the nested state's setters have an entry to write into.
		reactor.createQueryTermInfo();
		QueryTermInfoState state = new QueryTermInfoState(reactor);
		begin(state);
	}	
	
	public void end_QueryTermInfo(Object v) throws SAXException {
	 	reactor.addQueryTermInfoToQueryEntry();
	}

	public Object finish()
	{
		return null;
	}
}
