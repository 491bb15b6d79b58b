/*
 * Collects extension names: each Extension result is cast to String and passed to
 * reactor.addExtension, with no nested state started.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ExtensionListState extends AdminBaseState {
	private static Hashtable methodTable = null;

	public ExtensionListState(AdminResponseReactor reactor) {
		super(reactor);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	public Method findMethod(String method_name) {
		return (Method) methodTable.get(method_name);
	}

	public void start_Extension() throws SAXException {}

		/**
		 * A non-String result fails the cast; repeated names are passed on as they come.
		 */
		public void end_Extension(Object result) throws SAXException {
			reactor.addExtension((String)result);
		}


	public Object finish() {
		return null;
	}
}
