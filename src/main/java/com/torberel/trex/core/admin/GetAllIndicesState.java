/*
 * Handles the list-all-indices response: the reactor's server index list is created when this
 * state is constructed, IndexDescrList content is parsed by IndexDescrListState, and Return goes
 * through the exception-return bracket.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class GetAllIndicesState extends AdminBaseState {
	private static Hashtable methodTable = null;

	public GetAllIndicesState(AdminResponseReactor reactor) {
		super(reactor);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
		// Runs on each construction, before any IndexDescrList element is handled, so each parse
		// of this response starts from a newly created list.
		reactor.createServerIndexList();
	}

	public Method findMethod(String method_name) {
		return (Method) methodTable.get(method_name);
	}

	public void start_IndexDescrList() throws SAXException {
		begin(new IndexDescrListState(reactor));
	}

	public void end_IndexDescrList(Object result) throws SAXException {}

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
