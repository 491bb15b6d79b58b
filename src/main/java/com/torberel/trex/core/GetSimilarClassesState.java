package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Top-level state for a similar-classes response; the result holds one container that the class
 * list fills.
 */
class GetSimilarClassesState extends TMBaseState {
	// static members ----------------------------------------------------------
	static private Hashtable methodTable = null;

	// constructor -------------------------------------------------------------
	public GetSimilarClassesState(TMResponseReactor reactor_) {
		super(reactor_);
		// Built once and shared by all instances of this state.
		if (methodTable == null)
			methodTable = makeMethodTable();
		// Order matters: both the container and the result must exist before the container can be
		// attached to the result.
		reactor.createTextMiningResultContainer();
		reactor.createTextMiningResult();
		reactor.addTextMiningResultContainerToTextMiningResult();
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

	public void start_Return() throws SAXException {
		TMBaseState nextState = new TMReturnState(reactor);
		begin(nextState);
	}

	public void end_Return(Object data) throws SAXException {
		reactor.setErrorCodeForException();
	}

	public void start_ClassList() throws SAXException {
		// The class list is parsed by its own sub-state, which fills the container created in the
		// constructor.
		TMBaseState nextState = new ClassListState(reactor);
		begin(nextState);
	}

	public void end_ClassList(Object data) throws SAXException {}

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
