package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Top-level state for a document-features response; the result object exists before any sub-state
 * writes into it.
 */
class GetDocFeaturesState extends TMBaseState {
	// static members ----------------------------------------------------------
	static private Hashtable methodTable = null;

	// constructor -------------------------------------------------------------
	public GetDocFeaturesState(TMResponseReactor reactor_) {
		super(reactor_);
		// Built once and shared by all instances of this state.
		if (methodTable == null) methodTable = makeMethodTable();
		// Must precede the ResultDocList sub-state, which fills this result.
		reactor.createTextMiningResult();
	}

	/**
	 * Find the closing tag for a given opening tag.
	 * 
	 * @param name
	 *          is the name of the element = name of the opening tag
	 * @return the method for the closing tag
	 */
	public Method findMethod(String name) {
		return (Method) methodTable.get(name);
	}

	/**
	 * The result document list is parsed by its own sub-state.
	 */
	public void start_ResultDocList() throws SAXException {
		TMBaseState nextState = new ResultDocListState(reactor);
		begin(nextState);
	}

	public void end_ResultDocList(Object data) throws SAXException {}

	public void start_Return() throws SAXException {
		TMBaseState nextState = new TMReturnState(reactor);
		begin(nextState);
	}

	public void end_Return(Object data) throws SAXException {
		// When the Return element closes, its contents are turned into the reactor's error code.
		reactor.setErrorCodeForException();
	}

	public void start_CodePage() throws SAXException {}

	public void end_CodePage(Object data) throws SAXException {}

	/**
	 * Finish parsing.
	 * 
	 * Not used since only May contain SubState objects
	 */
	public Object finish() {
		return null;
	}

}
