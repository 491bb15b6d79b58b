/*
 * Handles a list of class entries: each class start hands control to a new ClassState on the same
 * reactor, and each class end adds the result element that state filled to the text mining result
 * container.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ClassListState extends TMBaseState {
	private static Hashtable methodTable = null;

	public ClassListState(TMResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	public void start_Class() throws org.xml.sax.SAXException {
		begin(new ClassState(reactor));
	}

	public void end_Class(Object content) throws org.xml.sax.SAXException {

		// Runs after the nested ClassState has stored all its fields, so the element is complete
		// when it is added.
		reactor.addResultElementToTextMiningResultContainer();
	}

	public Object finish() {
		return null;
	}

}
