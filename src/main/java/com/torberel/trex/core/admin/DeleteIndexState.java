/*
 * Handles the delete-index response: IndexID is accepted with empty handlers, and Return runs
 * through ReturnState between the reactor's start_TrexReturnForException and
 * end_TrexReturnForException calls.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DeleteIndexState extends AdminBaseState {
	private static Hashtable methodTable = null;

	public DeleteIndexState(AdminResponseReactor reactor) {
		super(reactor);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	public Method findMethod(String method_name) {
		return (Method) methodTable.get(method_name);
	}

	public void start_IndexID() throws SAXException {
	}

	/**
	 * Empty: the index id echoed in the response is not stored anywhere.
	 */
	public void end_IndexID(Object result) throws SAXException {
	}

	public void start_Return() throws SAXException {
		reactor.start_TrexReturnForException();
		begin(new ReturnState(reactor));
	}

	public void end_Return(Object result) throws SAXException {
		reactor.end_TrexReturnForException();
	}

	public Object finish() {
		return null;
	}

}
