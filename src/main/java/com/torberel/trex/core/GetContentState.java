package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Top-level state for a get-content response; document contents and the return block are parsed by
 * sub-states.
 */
class GetContentState extends TMBaseState {
	// static members ----------------------------------------------------------
	static private Hashtable methodTable = null;

	// constructor -------------------------------------------------------------
	public GetContentState(TMResponseReactor reactor_) {
		super(reactor_);
		// Built once and shared by all instances of this state.
		if (methodTable == null) methodTable = makeMethodTable();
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
	 * The document content list is parsed by its own sub-state.
	 */
	public void start_DocContList() throws SAXException {
		TMBaseState nextState = new DocContListState(reactor);
		begin(nextState);
	}

	public void end_DocContList(Object data) throws SAXException {}

	/**
	 * The hit positions of the query's terms in the documents of highlighted content.
	 */
	public void start_HitPositionList() throws SAXException {
		begin(new HitPositionListState(reactor));
	}

	public void end_HitPositionList(Object data) throws SAXException {}

	/**
	 * The DAF (tokens per part) of the documents of a GetDAFContent answer.
	 */
	public void start_DAFList() throws SAXException {
		begin(new DAFListState(reactor));
	}

	public void end_DAFList(Object data) throws SAXException {}

	public void start_Return() throws SAXException {
		TMBaseState nextState = new TMReturnState(reactor);
		begin(nextState);
	}

	public void end_Return(Object data) throws SAXException {
		// When the Return element closes, its contents are turned into the reactor's error code.
		reactor.setErrorCodeForException();
	}

	/**
	 * Finish parsing.
	 * 
	 * Not used since only May contain SubState objects
	 */
	public Object finish() {
		return null;
	}

}
