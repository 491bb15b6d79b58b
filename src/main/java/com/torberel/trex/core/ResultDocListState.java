/*
 * Handles a list of result documents. Each ResultDoc start creates a new text-mining result
 * container on the reactor and begins a ResultDocState to fill it. Each end adds that container to
 * the overall text-mining result, giving one container per document.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
* Class ResultDocListState  
* state-machine for handling text-mining result
*
*/

class ResultDocListState extends TMBaseState {

	private static Hashtable methodTable = null;

	public ResultDocListState(TMResponseReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName)
	{
		return (Method)methodTable.get(methodName);
	}

	public void start_ResultDoc() throws SAXException {
	    // Created before begin so the nested state writes into this document's own container.
	    reactor.createTextMiningResultContainer();
		ResultDocState state = new ResultDocState(reactor);
		begin(state);
	}	
	
	public void end_ResultDoc(Object v) throws SAXException {
	 	reactor.addTextMiningResultContainerToTextMiningResult();
	}

	public Object finish()
	{
		return null;
	}
}
