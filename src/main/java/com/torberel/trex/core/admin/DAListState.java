/*
 * Handles a list of DA entries: each is parsed by its own DAState and then added to the reactor's
 * attribute list for the index.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DAListState extends AdminBaseState {
	private static Hashtable methodTable = null;

	public DAListState(AdminResponseReactor reactor) {
		super(reactor);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	public Method findMethod(String method_name) {
		return (Method) methodTable.get(method_name);
	}

	public void start_DA() throws SAXException {
		begin(new DAState(reactor));
		}

		/**
		 * Runs after the DAState for this entry has passed its n and t values to the reactor; the
		 * result argument itself is ignored.
		 */
		public void end_DA(Object result) throws SAXException {
			reactor.add_DA2Attr4Index();
		}


	public Object finish() {
		return null;
	}
}
