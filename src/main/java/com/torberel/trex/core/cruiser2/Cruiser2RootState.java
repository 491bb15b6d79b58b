/*
 * Top-level state: a Cruiser2Response element opens Cruiser2ResponseState and a Return element
 * opens Cruiser2ReturnState, both sharing this reactor.
 */
package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class Cruiser2RootState extends Cruiser2BaseState {

	private static Hashtable methodTable = null;

	public Cruiser2RootState(Cruiser2ResponseReactor reactor_) {

		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {

		return
			(Method) methodTable.get(methodName);
	}

	public void start_Cruiser2Response() throws SAXException {
		begin(new Cruiser2ResponseState(reactor));
	}

	public void end_Cruiser2Response(Object x) throws SAXException {
	}

	public void start_Return() throws SAXException {
		begin(new Cruiser2ReturnState(reactor));
	}

	/**
	 * Runs on the end side of Return, so setErrorCodeForException comes after any setReturnCode
	 * and setErrorText calls made while Return was open.
	 */
	public void end_Return(Object x) throws SAXException {
		reactor.setErrorCodeForException();
	};

}
