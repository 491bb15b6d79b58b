/*
 * Handles the language-index creation response. IndexID is accepted but its value is dropped,
 * unlike the create-index state, which stores it. Return gets the reactor's exception-return
 * bracket around ReturnState.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class CreateLanguageIndexState extends AdminBaseState {
	private static Hashtable methodTable = null;

	public CreateLanguageIndexState(AdminResponseReactor reactor) {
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
