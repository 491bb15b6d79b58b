package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Top-level state for a similar-documents response: index size, total hit count, document list and
 * return block.
 */
class GetSimilarDocsState extends TMBaseState {
	// static members ----------------------------------------------------------
	static private Hashtable methodTable = null;

	// constructor -------------------------------------------------------------
	public GetSimilarDocsState(TMResponseReactor reactor_) {
		super(reactor_);
		// Built once and shared by all instances of this state.
		if (methodTable == null)
			methodTable = makeMethodTable();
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

	public void start_IndexSize() throws SAXException {}

	public void end_IndexSize(Object data) throws SAXException {
		String size = (String) data;
		// An index size that is not an integer makes parseInt throw NumberFormatException.
		int indexSize = Integer.parseInt(size);
		reactor.setIndexSizeInSimilarSearchResult(indexSize);
	}

	public void start_NoOfAllHitsInIndex() throws SAXException {}

	public void end_NoOfAllHitsInIndex(Object data) throws SAXException {
		String nbr = (String) data;
		// Same rule for the hit count; for example, "120" is stored as 120.
		int noOfAllHitsInIndex = Integer.parseInt(nbr);
		reactor.setNoOfAllHitsInIndexInSimilarSearchResult(noOfAllHitsInIndex);
	}

	public void start_SimilarDocList() throws SAXException {
		// The similar document list is parsed by its own sub-state.
		TMBaseState nextState = new SimilarDocListState(reactor);
		begin(nextState);
	}

	public void end_SimilarDocList(Object data) throws SAXException {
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
