/*
 * Parses one DA entry into the reactor: constructing the state starts a new DA, then the n and t
 * elements supply its name and type as strings.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DAState extends AdminBaseState {
	private static Hashtable methodTable = null;

	public DAState(AdminResponseReactor reactor) {
		super(reactor);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
		// Called on every construction, not only the first, so each DA entry is started on the
		// reactor before its n and t values arrive.
		reactor.start_DA();
	}

	public Method findMethod(String method_name) {
		return (Method) methodTable.get(method_name);
	}

	public void start_n() throws SAXException {}

		public void end_n(Object result) throws SAXException {
			reactor.setNameInAttrDef((String) result);
		}
		public void start_t() throws SAXException {}

		public void end_t(Object result) throws SAXException {
			reactor.setTypeInAttrDef((String) result);
		}

	public Object finish() {
		return null;
	}
}
