/*
 * Copies the id, name and description of one complete term from their String contents into the
 * term the reactor holds. CompleteTermListState creates that term before this state begins and
 * adds it after this state ends.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class CompleteTermState extends TMBaseState {
	private static Hashtable methodTable = null;

	public CompleteTermState(TMResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	public void start_TermID() throws SAXException {}
	public void end_TermID(Object content) throws org.xml.sax.SAXException {
		
		// Each end handler casts its content to String, so a non-String value throws
		// ClassCastException.
		reactor.setTermIdInCompleteTerm((String) content);
	}

	public void start_TermName() throws SAXException {}
	public void end_TermName(Object content) throws org.xml.sax.SAXException {
		reactor.setTermNameInCompleteTerm((String) content);
	}

	
	public void start_TermDescription() throws SAXException {}
	public void end_TermDescription(Object content) throws org.xml.sax.SAXException {
		reactor.setTermDescriptionInCompleteTerm((String) content);
	}

	public Object finish() {
		
		return null;
	}

}
