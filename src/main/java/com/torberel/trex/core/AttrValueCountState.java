package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State for one range of an attribute value count answer: From, To and the Count of documents.
 */
class AttrValueCountState extends DMBaseState {

	/**
	 * Built by the first instance and then shared by every instance of this state.
	 */
	private static Hashtable methodTable = null;

	/**
	 * Creates a new state object and a new range in the reactor.
	 * @param reactor_ The reactor setting the content of the response.
	 */
	public AttrValueCountState(DMResponseReactor reactor_) {
		super(reactor_);
		if ( methodTable == null ) methodTable = makeMethodTable();
		// Each AttrValueCount element gets its own state, so each one opens exactly one new range.
		reactor.start_AttrValueCount();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	public void start_From() throws SAXException {}
	/**
	 * The element text comes as a String and the reactor converts it.
	 */
	public void end_From(Object data) throws SAXException { reactor.setFromInADR((String) data); }
	public void start_To() throws SAXException {}
	public void end_To(Object data) throws SAXException { reactor.setToInADR((String) data); }
	public void start_Count() throws SAXException {}
	public void end_Count(Object data) throws SAXException { reactor.setCountInADR((String) data); }

	/**
	 * The range is handed on in the parent's end_AttrValueCount, not here.
	 */
	public Object finish() {
		return null;
	}
}
