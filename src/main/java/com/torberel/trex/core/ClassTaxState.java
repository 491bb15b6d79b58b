/*
 * Handles a taxonomy entry: its name is read and dropped, its feature list goes to a nested
 * ClassFeatListState, and once a nested TMReturnState has parsed a return block, the reactor
 * records the error code in the text mining result.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ClassTaxState extends TMBaseState {
	private static Hashtable methodTable = null;

	public ClassTaxState(TMResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}
	/**
	 * The tax name is ignored.
	 */
	public void start_TaxName() throws SAXException {}
	public void end_TaxName(Object o) throws SAXException {}

	public void start_ClassFeatList() throws SAXException {
		begin(new ClassFeatListState(reactor));
	}

	public void end_ClassFeatList(Object o) throws SAXException {}

	public void start_Return() throws SAXException {
		begin(new TMReturnState(reactor));
	}

	public void end_Return(Object o) throws SAXException {
		// Runs only after TMReturnState has finished with the return block's children.
		reactor.setErrorCodeInTextMiningResult();
	}

	public Object finish() {
		return null;
	}

}
