/*
 * Handles the create-index response: the IndexID value is stored on the reactor, and a Return
 * element runs through ReturnState between the reactor's exception-return start and end calls.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class CreateIndexState extends AdminBaseState {
	private static Hashtable methodTable = null;

	public CreateIndexState(AdminResponseReactor reactor) {
		super(reactor);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	public Method findMethod(String method_name) {
		return (Method) methodTable.get(method_name);
	}

		public void start_IndexID() throws SAXException {}
		
		/**
		 * The result must be a String, or the cast throws ClassCastException; a null result
		 * reaches setIndexId as null.
		 */
		public void end_IndexID(Object result) throws SAXException {

			reactor.setIndexId((String)result);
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
