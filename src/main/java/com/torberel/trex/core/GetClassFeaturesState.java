package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Top-level state for a class-features response; the text mining result is created before any
 * child state can fill it.
 */
class GetClassFeaturesState extends TMBaseState {
	// static members ----------------------------------------------------------
	static private Hashtable methodTable = null;

	// constructor -------------------------------------------------------------
	public GetClassFeaturesState(TMResponseReactor reactor_) {
		super(reactor_);
		// Built lazily on first construction and shared by every instance of this state.
		if (methodTable == null) methodTable = makeMethodTable();
		// Must run before the ClassTax sub-state starts, since that state writes into this result.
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
	 * Parsing of the class taxonomy is handed to its own sub-state.
	 */
	public void start_ClassTax() throws SAXException {
		TMBaseState nextState = new ClassTaxState(reactor);
		begin(nextState);
	}

	public void end_ClassTax(Object data) throws SAXException {}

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
