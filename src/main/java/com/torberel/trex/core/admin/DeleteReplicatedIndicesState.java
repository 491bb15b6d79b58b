/*
 * Handles the delete-replicated-indices response, where only Return is handled: the reactor's
 * plain start_TrexReturn precedes the ReturnState and end_TrexReturn follows it.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DeleteReplicatedIndicesState extends AdminBaseState {
	private static Hashtable methodTable = null;

	public DeleteReplicatedIndicesState(AdminResponseReactor reactor) {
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
	 * Closes the reactor's return bracket; the ReturnState result is discarded.
	 */
	public void end_Return(Object result) throws SAXException {
       reactor.end_TrexReturn();
	}

	public Object finish() {
		return null;
	}
}
