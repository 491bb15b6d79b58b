/*
 * Handles the elements of a get-thesaurus-terms response, giving a RelatedTermList element to
 * RelatedTermListState and a Return element to TMReturnState, both over the shared reactor.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class GetThesaurusTermsState extends TMBaseState {
	private static Hashtable methodTable = null;

	public GetThesaurusTermsState(TMResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();

		// Runs on every construction, before any child element of this response is handled, so the
		// reactor's related-term store exists by the time RelatedTermListState runs.
		reactor.createRelatedTerms();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	public void start_Return() throws SAXException {

		begin(new TMReturnState(reactor));

	}

	public void end_Return(Object data) throws SAXException {

		reactor.setErrorCodeForException();
	}

	public void start_RelatedTermList() throws SAXException {

		begin(new RelatedTermListState(reactor));

	}

	public void end_RelatedTermList(Object data) throws SAXException {

	}

	public Object finish() {
		return null;
	}
}
