/*
 * Request-side handler state that passes the From and To values of an interval to the request
 * reactor as strings. The lazily built static method table is shared by all instances, and lookups
 * use the method name.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class IntervalState extends TMRequestBaseState {
	
	// -- data members -----------------------------------------

	private static Hashtable methodTable = null;
	
	// -- constructor ------------------------------------------
	
	public IntervalState(TMRequestReactor reactor_) {
		super(reactor_);
		if(methodTable==null) {
			methodTable = makeMethodTable();
		}
	}
	
	public Method findMethod(String methodName) {
		return (Method)methodTable.get(methodName);
	}
	
	// -- event methods ----------------------------------------
	
	public void start_From() throws SAXException {
	}
	
	public void end_From(Object data) throws SAXException {
		// The data is cast to String, so a non-String value throws ClassCastException.
		reactor.setFrom((String)data);
	}

	public void start_To() throws SAXException {
	}
	
	public void end_To(Object data) throws SAXException {
		reactor.setTo((String)data);
	}

	// -- implement abstract methods ---------------------------
	
	public Object finish() {
		return null;
	}

}
