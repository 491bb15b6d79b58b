/*
 * Handles the define-index-attribute response, where only Return is handled, using the reactor's
 * plain start_TrexReturn and end_TrexReturn pair rather than the exception variant used by the
 * create and copy states.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DefineIndexAttributeState extends AdminBaseState {
	private static Hashtable methodTable = null;

	public DefineIndexAttributeState(AdminResponseReactor reactor) {
		super(reactor);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	public Method findMethod(String method_name) {
		return (Method) methodTable.get(method_name);
	}

	public void start_Return() throws SAXException {
		reactor.start_TrexReturn();
		begin(new ReturnState(reactor));
	}

	/**
	 * Closes what start_Return opened; the ReturnState result is not used.
	 */
	public void end_Return(Object result) throws SAXException {
		reactor.end_TrexReturn();
	}

	public Object finish() {
		return null;
	}
}
