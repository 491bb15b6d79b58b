/*
 * Collects the documents of a cluster: each document start creates a result element and passes
 * control to ClusterDocState, and each document end adds that element to the text mining result
 * container.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * if this starts we have a clustering operation.
 */
class ClusterDocListState extends TMBaseState {
	private static Hashtable methodTable = null;

	public ClusterDocListState(TMResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	public void start_ClusterDoc() throws SAXException {
		// Created before begin, so the nested state's setters have an element to write into.
		reactor.createResultElement();
		begin(new ClusterDocState(reactor));
	}

	public void end_ClusterDoc(Object content) throws org.xml.sax.SAXException {
		reactor.addResultElementToTextMiningResultContainer();
	}

	public Object finish() {
		return null;
	}

}
