/*
 * Builds one weighted search attribute: Name and Weight values are held in fields, and finish
 * returns them together as a PropWeight.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.core.PropWeight;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class FSSAttr2State extends AdminBaseState {
	private static Hashtable methodTable = null;
	/**
	 * Stays empty if no Name element arrives, so finish then returns a PropWeight with an empty
	 * name.
	 */
	private String _name = "";
	/**
	 * Used when no Weight element is seen; it equals the fallback passed to parseFloat.
	 */
	private float _weight = 1.0f;

	public FSSAttr2State(AdminResponseReactor reactor) {
		super(reactor);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	public Method findMethod(String method_name) {
		return (Method) methodTable.get(method_name);
	}

	public void start_Name() throws SAXException {}
	
	public void end_Name(Object result) throws SAXException {
		_name = (String)result;
	}

	public void start_Weight() throws SAXException {}
	
	public void end_Weight(Object result) throws SAXException {
		// Passes the text, the fallback 1.0f and a label string to the reactor's parser; a new
		// instance per FSSAttr2 element keeps each entry's values separate.
		_weight = reactor.parseFloat((String)result, 1.0f, "FSSAttrState2.end_Weight");
	}

	public Object finish() {
		return new PropWeight(_name, _weight);
	}
}
