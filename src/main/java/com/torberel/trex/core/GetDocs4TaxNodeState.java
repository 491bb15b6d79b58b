/*
 * Handles the elements of a response listing documents for a taxonomy node. The hit count is
 * parsed into the reactor's search result, SearchDocList and Return subtrees go to nested states
 * via begin, and closing Return sets the reactor's error code.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class GetDocs4TaxNodeState extends TMBaseState {
	/**
	 * Built by the first constructor call and shared by every instance afterwards.
	 */
	private static Hashtable methodTable = null;

	public GetDocs4TaxNodeState(TMResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) methodTable = makeMethodTable();
	}

	public Method findMethod(String name) {
		return (Method) methodTable.get(name);
	}

	public void start_NumOfHits() throws SAXException {}

	public void end_NumOfHits(Object data) throws SAXException {
		String num = (String) data;
		// Text such as "42" gives 42; non-numeric or empty text throws NumberFormatException.
		int noOfHits = Integer.parseInt(num);
		reactor.setNoOfHitsInSearchResult(noOfHits);
	}

	public void start_SearchDocList() throws SAXException {
		TMBaseState nextState = new SearchDocListState(reactor);
		begin(nextState);
	}

	public void end_SearchDocList(Object data) throws SAXException {}

	public void start_Return() throws SAXException {
		TMBaseState nextState = new TMReturnState(reactor);
		begin(nextState);
	}

	public void end_Return(Object data) throws SAXException {
		// Runs after the nested Return state has read the return block.
		reactor.setErrorCodeForException();
	}

	public Object finish() {
		return null;
	}
}
