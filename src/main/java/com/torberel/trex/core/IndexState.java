/*
 * Request-side handler state that passes IndexID and LAISO element text to the request reactor as
 * id and language. CodePage is accepted, but its data is ignored. The method table is created
 * once, kept in a static field and shared; findMethod returns null for names not in it.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class IndexState extends TMRequestBaseState {
	
	// -- data members -----------------------------------------

	private static Hashtable methodTable = null;
	
	// -- constructor ------------------------------------------
	
	public IndexState(TMRequestReactor reactor_) {
		super(reactor_);
		if(methodTable==null) {
			methodTable = makeMethodTable();
		}
	}
	
	public Method findMethod(String methodName) {
		return (Method)methodTable.get(methodName);
	}
	
	// -- event methods ----------------------------------------
	
	public void start_IndexID() throws SAXException {
	}
	
	public void end_IndexID(Object data) throws SAXException {
		// The data is cast to String, so any other type throws ClassCastException.
		reactor.setIndexID((String)data);
	}

	public void start_LAISO() throws SAXException {
	}
	
	public void end_LAISO(Object data) throws SAXException {
		reactor.setLaiso((String)data);
	}

	public void start_CodePage() throws SAXException {
	}
	
	public void end_CodePage(Object data) throws SAXException {
	}

	// -- implement abstract methods ---------------------------
	
	public Object finish() {
		return null;
	}

}
