/*
 * Builds the list of complete terms: each term start makes the reactor create a complete term,
 * CompleteTermState fills it, and each term end appends it to the complete terms collection.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class CompleteTermListState extends TMBaseState {
	private static Hashtable methodTable = null;

	public CompleteTermListState(TMResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	public void start_CompleteTerm() throws SAXException {
		// Created before begin, so the nested state's setters have a term to write into.
		reactor.createCompleteTerm();
		
		begin(new CompleteTermState(reactor));
	}

	public void end_CompleteTerm(Object content) throws org.xml.sax.SAXException {
		reactor.addCompleteTermToCompleteTerms();
	}

	public Object finish() {

		return null;
	}

}
