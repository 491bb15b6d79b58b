/*
 * Reads the children of a Return element and hands their text to the reactor: end_ReturnCode
 * stores the return code and end_ErrorText the error text, while the start_ handlers need no
 * action.
 */
package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class Cruiser2ReturnState extends Cruiser2BaseState {

	private static Hashtable methodTable = null;

	public Cruiser2ReturnState(Cruiser2ResponseReactor reactor_) {

		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {

		return
			(Method) methodTable.get(methodName);
	}

	public void start_ReturnCode() throws SAXException {

	}

	/**
	 * x must be a String, or the cast throws ClassCastException.
	 */
	public void end_ReturnCode(Object x) throws SAXException {

		reactor.setReturnCode((String) x);

	}

	public void start_ErrorText() throws SAXException {

	}

	public void end_ErrorText(Object x) throws SAXException {

		reactor.setErrorText((String) x);

	}

	public Object finish() {
		return null;
	}

}
