package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Top-level state for a similar-terms response; the term list and the property list are each
 * parsed by their own sub-state.
 */
class GetSimilarTermsState extends TMBaseState {
	// static members ----------------------------------------------------------
	static private Hashtable methodTable = null;

	// constructor -------------------------------------------------------------
	public GetSimilarTermsState(TMResponseReactor reactor_) {
		super(reactor_);
		// Built once and shared by all instances of this state.
		if (methodTable == null)
			methodTable = makeMethodTable();
		// Only a container is created here, with no enclosing result; the sub-states work on that
		// container.
		reactor.createTextMiningResultContainer();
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

	public void start_ResTermList() throws SAXException {
		TMBaseState nextState = new ResTermListState(reactor);
		begin(nextState);
	}

	public void end_ResTermList(Object data) throws SAXException {
	}

	public void start_PropList() throws SAXException {
		TMBaseState nextState = new PropListState(reactor);
		begin(nextState);
	}

	public void end_PropList(Object data) throws SAXException {
	}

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
