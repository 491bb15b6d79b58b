/*
 * Parses an entity classification request. A DocList child begins a nested DocListState, while
 * TaxName has handlers that make no reactor call. Neither end handler calls the reactor.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
* Class RequestTaxState :  state-machine for parsing entity classification request
*
*/

class RequestTaxState extends TMRequestBaseState {

	/**
	 * Handler lookup table built on the first construction and shared by all instances of this
	 * class.
	 */
	private static Hashtable methodTable = null;

	public RequestTaxState(TMRequestReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName)
	{
		return (Method)methodTable.get(methodName);
	}

	public void start_TaxName() throws SAXException {}
		
	
	public void end_TaxName(Object v) throws SAXException {
		return;	
	}	


	public void start_DocList() throws SAXException {
	
		DocListState state = new DocListState(reactor);
		begin(state);
	}	
	
	
	public void end_DocList(Object v) throws SAXException {
		return;	
	}
	
	public Object finish()
	{
		return null;
	}
}
