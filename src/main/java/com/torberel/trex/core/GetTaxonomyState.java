/*
 * Handles the elements of a get-taxonomy response: a TaxonomyNodeList element hands parsing to a
 * new TaxonomyNodeListState and a Return element to a TMReturnState, both over the same reactor.
 * findMethod looks handler methods up by name in a table that makeMethodTable builds once and
 * every instance shares.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class GetTaxonomyState extends TMBaseState {
	private static Hashtable methodTable = null;

	public GetTaxonomyState(TMResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	public void start_TaxonomyNodeList() throws SAXException {

		begin(new TaxonomyNodeListState(reactor));

	}

	public void end_TaxonomyNodeList(Object data) throws SAXException {

	}

	public void start_Return() throws SAXException {

		begin(new TMReturnState(reactor));

	}

	public void end_Return(Object data) throws SAXException {

		reactor.setErrorCodeForException();
	}

	public Object finish() {
		return null;
	}
}
