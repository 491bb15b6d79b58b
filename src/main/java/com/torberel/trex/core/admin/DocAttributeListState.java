/*
 * Handles a list of DocAttribute elements: each is wrapped in the reactor's
 * start_DocumentAttribute and end_DocumentAttribute calls, with a DocAttributeState in between
 * filling in its fields.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DocAttributeListState extends AdminBaseState {
	private static Hashtable methodTable = null;

	public DocAttributeListState(AdminResponseReactor reactor) {
		super(reactor);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	public Method findMethod(String method_name) {
		return (Method) methodTable.get(method_name);
	}

	public void start_DocAttribute() throws SAXException {
		// Calling the reactor before begin makes every setter that DocAttributeState calls fall
		// after this start call and before end_DocumentAttribute.
		reactor.start_DocumentAttribute();
		begin(new DocAttributeState(reactor));
		}

		public void end_DocAttribute(Object result) throws SAXException {
			reactor.end_DocumentAttribute();
		}

	public Object finish() {
		return null;
	}
}
