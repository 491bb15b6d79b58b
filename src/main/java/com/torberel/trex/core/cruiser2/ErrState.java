/*
 * Collects one error entry: construction calls reactor.start_Err, then the errorCode, ErrorText
 * and count end handlers pass their text to the reactor.
 */
package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ErrState extends Cruiser2BaseState {

	private static Hashtable methodTable = null;

	public ErrState(Cruiser2ResponseReactor reactor_) {

		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();

		reactor.start_Err();

	}

	public Method findMethod(String methodName) {

		return (Method) methodTable.get(methodName);
	}

	public void start_errorCode() throws SAXException {

	}

	/**
	 * Passed on as a String, though ErrorStatistics keeps the code as an int.
	 */
	public void end_errorCode(Object x) throws SAXException {

		reactor.setErrCodeInErrStatistics((String) x);

	}

	public void start_ErrorText() throws SAXException {

	}

	public void end_ErrorText(Object x) throws SAXException {

		reactor.setErrTextInErrStatistics((String) x);

	}

	public void start_count() throws SAXException {

	}

	/**
	 * The count also arrives as a String, so turning it into a number falls to the reactor.
	 */
	public void end_count(Object x) throws SAXException {

		reactor.setCountInErrStatistics((String) x);

	}

	public Object finish() {
		return null;
	}
}
