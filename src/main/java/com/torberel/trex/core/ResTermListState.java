/*
 * Builds the terms of one text-mining result container. Each ResTerm start creates a result
 * element on the reactor and begins a ResTermState to fill its name and rank. Each end adds that
 * element to the current container.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
* Class ResTermListState  
* state-machine for handling text-mining result
*
*/

class ResTermListState extends TMBaseState {

	private static Hashtable methodTable = null;

	public ResTermListState(TMResponseReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName)
	{
		return (Method)methodTable.get(methodName);
	}

	public void start_ResTerm() throws SAXException {
	    reactor.createResultElement();
		ResTermState state = new ResTermState(reactor);
		begin(state);
	}	
	
	public void end_ResTerm(Object v) throws SAXException {
	 	reactor.addResultElementToTextMiningResultContainer();
	}

	public Object finish()
	{
		return null;
	}
}
