/*
 * Collects one document attribute: constructing the state calls reactor.start_documentAttribute,
 * and the end handlers for attributeName, type, value1, classifyFlag and textMiningFlag each pass
 * their text to the matching reactor setter. The start handlers do nothing, and finish returns
 * null.
 */
package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DocumentAttributeState extends Cruiser2BaseState {

	private static Hashtable methodTable = null;

	public DocumentAttributeState(Cruiser2ResponseReactor reactor_) {

		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();

		// Called once per element, after the method table exists and before any child value
		// arrives.
		reactor.start_documentAttribute();

	}

	public Method findMethod(String methodName) {

		return (Method) methodTable.get(methodName);
	}

	public void start_attributeName() throws SAXException {

	}

	public void end_attributeName(Object x) throws SAXException {
		reactor.setAttributeNameInDocAttribute((String) x);
	}

	public void start_type() throws SAXException {

	}

	public void end_type(Object x) throws SAXException {
		reactor.setAttrTypeInDocAttribute((String) x);

	}

	public void start_value1() throws SAXException {

	}

	public void end_value1(Object x) throws SAXException {
		reactor.setValue1InDocAttribute((String) x);

	}

	public void start_classifyFlag() throws SAXException {

	}

	/**
	 * The flag stays a String here; any conversion is left to the reactor.
	 */
	public void end_classifyFlag(Object x) throws SAXException {
		reactor.setClassifRelevantInDocAttribute((String) x);

	}

	public void start_textMiningFlag() throws SAXException {

	}

	public void end_textMiningFlag(Object x) throws SAXException {
		reactor.setTextMiningRelevantInDocAttribute((String) x);

	}

	public Object finish() {
		return null;
	}

}
