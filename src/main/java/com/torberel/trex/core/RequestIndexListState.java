/*
 * Parses the IndexList of a similar-docs request. Each IndexLoc child begins a
 * RequestIndexLocState, and when it ends setIndexLocGetSimilarDocs records that location. A list
 * with three IndexLoc entries therefore makes three such calls.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
* Class RequestIndexListState :  state-machine for parsing IndexList request part
*
*/
class RequestIndexListState extends TMRequestBaseState {

	private static Hashtable methodTable = null;

	public RequestIndexListState(TMRequestReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName)
	{
		return (Method)methodTable.get(methodName);
	}

	public void start_IndexLoc() throws SAXException {

		RequestIndexLocState state = new RequestIndexLocState(reactor);
		begin(state);
	}	
	
	public void end_IndexLoc(Object v) throws SAXException {
		reactor.setIndexLocGetSimilarDocs();
		return;	
	}	

	public Object finish()
	{
		return null;
	}
}
