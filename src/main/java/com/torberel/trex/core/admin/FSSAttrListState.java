/*
 * Feeds free-style-search attributes to the reactor in two forms: FSSAttr carries a plain string,
 * and FSSAttr2 a name with a weight built by FSSAttr2State. Each form goes to the matching
 * overload of addFreeStyleSearchObjectToAdminIndex.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.core.PropWeight;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class FSSAttrListState extends AdminBaseState {
	private static Hashtable methodTable = null;

	public FSSAttrListState(AdminResponseReactor reactor) {
		super(reactor);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	public Method findMethod(String method_name) {
		return (Method) methodTable.get(method_name);
	}

	public void start_FSSAttr() throws SAXException {}

		public void end_FSSAttr(Object result) throws SAXException {
            // No child state is begun for FSSAttr, so the result is cast straight to String.
            reactor.addFreeStyleSearchObjectToAdminIndex((String)result);
		}

	public void start_FSSAttr2() throws SAXException {
		begin(new FSSAttr2State(reactor));
	}

	/**
	 * The cast matches the PropWeight that FSSAttr2State.finish returns.
	 */
	public void end_FSSAttr2(Object result) throws SAXException {
		reactor.addFreeStyleSearchObjectToAdminIndex((PropWeight)result);
	}
	
	public Object finish() {
		return null;
	}
}
