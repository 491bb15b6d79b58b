/*
 * Handles the deactivate-extension response, whose only element handled here is Return: the
 * reactor's exception-return start call comes before ReturnState is begun, and the matching end
 * call follows.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DeactivatePythonExtensionState extends AdminBaseState {
	private static Hashtable methodTable = null;

	public DeactivatePythonExtensionState(AdminResponseReactor reactor) {
		super(reactor);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	public Method findMethod(String method_name) {
		return (Method) methodTable.get(method_name);
	}

	public void start_Return() throws SAXException {
		reactor.start_TrexReturnForException();
		begin(new ReturnState(reactor));
	}

	/**
	 * The ReturnState result is ignored; only the reactor's bracket is closed.
	 */
	public void end_Return(Object result) throws SAXException {
		reactor.end_TrexReturnForException();
	}

	public Object finish() {
		return null;
	}
}
