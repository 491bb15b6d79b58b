/*
 * Handles the elements of a get-term-IDs response, giving a CompleteTermList element to
 * CompleteTermListState and a Return element to TMReturnState, both over the shared reactor.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class GetTermIDsState extends TMBaseState {
	private static Hashtable methodTable = null;

	public GetTermIDsState(TMResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();

		// Runs on every construction, before any child element of this response is handled, so the
		// reactor's complete-term store exists by the time CompleteTermListState runs.
		reactor.createCompleteTerms();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	public void start_Return() throws SAXException {

		begin(new TMReturnState(reactor));

	}

	public void end_Return(Object data) throws SAXException {

		reactor.setErrorCodeForException();
	}

	public void start_CompleteTermList() throws SAXException {

		begin(new CompleteTermListState(reactor));

	}

	public void end_CompleteTermList(Object data) throws SAXException {

	}

	public Object finish() {
		return null;
	}
}
