package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Handles the children of a feature element; each value goes either to the current result feature
 * or to the current result element, depending on the reactor's adding-features flag.
 */
class FeatureState extends TMBaseState {

	private static Hashtable methodTable = null;

	public FeatureState(TMResponseReactor reactor_) {
		super(reactor_);
		// The method table is static and shared by all instances, so it is built once on first
		// construction and reused afterwards.
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	/**
	 * Find the closing tag for a given opening tag.
	 * 
	 * @param name
	 *          is the name of the element = name of the opening tag
	 * @return the method for the closing tag
	 */
	public Method findMethod(String name) {
		return (Method) methodTable.get(name);
	}

	public void start_Name() throws SAXException {}

	public void end_Name(Object data) throws SAXException {
		if (reactor.getIsAddingFeatures()) reactor.setNameInResultFeature((String) data);
		else reactor.setNameInResultElement((String) data);
	}

	public void start_RankValue() throws SAXException {}

	public void end_RankValue(Object data) throws SAXException {
		// A rank value that is not a valid float makes parseFloat throw NumberFormatException.
		float ranking = Float.parseFloat((String) data);
		if (reactor.getIsAddingFeatures()) reactor.setRankValueInResultFeature(ranking);
		else reactor.setRankValueInResultElement(ranking);
	}


	/**
	 * Finish parsing.
	 */
	public Object finish() {
		return null;
	}
}
