/*
 * Handles one HitPositions element: the DocID text becomes the document key of the reactor's
 * current hit-position entry, and a TermPosList element is handed to TermPosListState.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class HitPositionsState extends TMBaseState {
	private static Hashtable methodTable = null;

	public HitPositionsState(TMResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	public void start_DocID() throws SAXException {

	}

	public void end_DocID(Object data) throws SAXException {

		// The element text arrives as data and is cast to String, so a non-String value would
		// throw ClassCastException.
		reactor.setDocKeyInHitPos((String) data);
	}

	public void start_TermPosList() throws SAXException {

		begin(new TermPosListState(reactor));

	}

	public void end_TermPosList(Object data) throws SAXException {

	}

	public Object finish() {
		return null;
	}
}
