/*
 * Top state for a classify-docs response. Construction makes the reactor create the text mining
 * result that nested states fill. Each taxonomy entry is handed to a TaxState, code page content
 * is ignored, and a return block is parsed by TMReturnState.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ClassifyDocsState extends TMBaseState {
	private static Hashtable methodTable = null;

	public ClassifyDocsState(TMResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) methodTable = makeMethodTable();
		// Created at construction, so the result exists before any child entry is dispatched.
		reactor.createTextMiningResult();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	public void start_Tax() throws SAXException {
		begin(new TaxState(reactor));
	}

	public void end_Tax(Object o) throws SAXException {}

	public void start_Return() throws SAXException {
		begin(new TMReturnState(reactor));
	}

	public void end_Return(Object o) throws SAXException {
		// Unlike ClassTaxState, the end of a return block here calls setErrorCodeForException.
		reactor.setErrorCodeForException();
	}
	// code page elements are ignored here.
	public void start_CodePage() throws SAXException {}
	public void end_CodePage(Object o) throws SAXException {}

	public Object finish() {
		return null;
	}

}
