/*
 * Fills one result term. The TermName and RankValue texts are passed as strings to the reactor's
 * setters for the current result element, which ResTermListState creates before this state starts.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
* Class ResTermState :  state-machine for handling a result term
*
*/

class ResTermState extends TMBaseState {

	private static Hashtable methodTable = null;

	public ResTermState(TMResponseReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName)
	{
		return (Method)methodTable.get(methodName);
	}

	public void start_TermName() throws SAXException {}
	
	public void end_TermName(Object v) throws SAXException {
	 	reactor.setNameInResultElement((String)v);
	}

	public void start_RankValue() throws SAXException {}
	
	public void end_RankValue(Object v) throws SAXException {
	 	// The rank is handed over unparsed; any conversion to a number happens in the reactor.
	 	reactor.setRankValueInResultElement((String)v);
	}

	public Object finish()
	{
		return null;
	}
}
