/*
 * Parses one IndexLoc. An Index child is created on the reactor, filled by a nested IndexState and
 * committed by setIndex when it ends. SearchEngineExtern text goes straight to the reactor.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
* Class RequestIndexLocState :  state-machine for parsing IndexLoc part of the request
*
*/

class RequestIndexLocState extends TMRequestBaseState {

	private static Hashtable methodTable = null;

	public RequestIndexLocState(TMRequestReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName)
	{
		return (Method)methodTable.get(methodName);
	}

	public void start_Index() throws SAXException {
		// Created before the nested state begins so IndexState has an object to fill.
		reactor.createIndex();		

		IndexState state = new IndexState(reactor);
		begin(state);
	}	
	
	public void end_Index(Object v) throws SAXException {
	 	reactor.setIndex();
	    return;	
	}	

	public void start_SearchEngineExtern() throws SAXException {}	
	

	public void end_SearchEngineExtern(Object v) throws SAXException {
		// Passed on as the raw element text.
		reactor.setSearchEngineExtern((String)v);
		return;
	}

	public Object finish()
	{
		return null;
	}
}
