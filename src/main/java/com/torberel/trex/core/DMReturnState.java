/*
 * Reads the ReturnCode and ErrorText elements of a Return and hands each raw text to the reactor,
 * so the reactor has both before the enclosing end_Return runs.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Reads the Return of a data mining answer: its return code and error text.
 */
class DMReturnState extends DMBaseState {

	/**
	 * Built on the first construction and then shared by every instance; findMethod looks up
	 * handler methods in it by name.
	 */
	private static Hashtable methodTable = null;

	public DMReturnState(DMResponseReactor reactor_) {
		super(reactor_);
		if ( methodTable == null ) methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	public void start_ReturnCode() throws SAXException {}
	public void end_ReturnCode(Object data) throws SAXException { reactor.setReturnCode((String) data); }
	public void start_ErrorText() throws SAXException {}
	public void end_ErrorText(Object data) throws SAXException { reactor.setErrorText((String) data); }

	public Object finish() {
		return null;
	}
}
