/*
 * Fills the current result element from one cluster document: the document id becomes the
 * element's name, and the rank value is parsed as a float.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * if this starts we have a clustering operation.
 */
class ClusterDocState extends TMBaseState {
	private static Hashtable methodTable = null;

	public ClusterDocState(TMResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	public void start_DocID() throws SAXException {}
	public void end_DocID(Object content) throws org.xml.sax.SAXException {
		// Relies on ClusterDocListState having already created the element; content that is not a
		// String throws ClassCastException.
		reactor.setNameInResultElement((String) content);
	}

	public void start_RankValue() throws SAXException {}
	public void end_RankValue(Object content) throws org.xml.sax.SAXException {
		// For example, "0.5" stores 0.5f; non-numeric text throws NumberFormatException.
		reactor.setRankValueInResultElement(Float.parseFloat((String) content));
	}

	public Object finish() {
		return null;
	}

}
