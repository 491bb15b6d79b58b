/*
 * Processes the Return tag of a resume-cruise response: a Cruiser2ReturnState is begun when the
 * tag opens, and the reactor records the error code for an exception when it closes.
 */
package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class resumeCruiseState extends Cruiser2BaseState {
	private static Hashtable methodTable = null;

	public resumeCruiseState(Cruiser2ResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	//Finds the method in the methodTable
	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	//starts an Return Tag
	public void start_Return() throws SAXException {
		begin(new Cruiser2ReturnState(this.reactor));
	}

	//ends an Return Tag
	public void end_Return(Object data) throws SAXException {
		this.reactor.setErrorCodeForException();
	}

	public Object finish() {
		// No result object is built here.
		return null;
	}
}
