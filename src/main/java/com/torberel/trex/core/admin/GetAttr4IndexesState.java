/*
 * Handles the attributes-for-indexes response: IndexAttrList is parsed by IndexAttrListState, and
 * Return is wrapped in the reactor's exception-return start and end calls around ReturnState.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class GetAttr4IndexesState extends AdminBaseState {
	private static Hashtable methodTable = null;

	public GetAttr4IndexesState(AdminResponseReactor reactor) {
		super(reactor);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	public Method findMethod(String method_name) {
		return (Method) methodTable.get(method_name);
	}

	public void start_IndexAttrList() throws SAXException {
		begin(new IndexAttrListState(reactor));
	}

	/**
	 * Empty: whatever IndexAttrListState produced is not used by this state.
	 */
	public void end_IndexAttrList(Object result) throws SAXException {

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
