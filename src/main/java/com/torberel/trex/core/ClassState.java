/*
 * Fills one result element from a class entry. The constructor has the reactor create a fresh
 * element, and each end handler then converts its String content and stores it as the element's
 * name, classification type or rank value.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ClassState extends TMBaseState {
	private static Hashtable methodTable = null;

	public ClassState(TMResponseReactor reactor_) {
		super(reactor_);
		// The method table is static, so it is built on the first construction and shared by every
		// later instance of this class.
		if (methodTable == null) methodTable = makeMethodTable();
		reactor.createResultElement();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}
	/**
	 * These elements are all Strings 
	 */
	public void start_ClassName() throws SAXException {}
	public void end_ClassName(Object o) throws SAXException {
		String st = (String) o;
		reactor.setNameInResultElement(st);
	}
	public void start_ClassificationType() throws SAXException {}
	public void end_ClassificationType(Object o) throws SAXException {
		String st = (String) o;
		// Byte.parseByte accepts only -128 to 127; "3" becomes 3, while text outside that range or
		// non-numeric text throws NumberFormatException.
		reactor.setClassificationTypeInResultElement(Byte.parseByte(st));
	}
	public void start_RankValue() throws SAXException {}
	public void end_RankValue(Object o) throws SAXException {
		String st = (String) o;
		// For example, "0.75" stores 0.75f.
		reactor.setRankValueInResultElement(Float.parseFloat(st));
	}

	public Object finish() {
		return null;
	}

}
