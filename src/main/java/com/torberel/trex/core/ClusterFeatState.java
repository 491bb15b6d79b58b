/*
 * Fills the result feature created by ClusterFeatListState: the Feature content becomes its name,
 * and the RankValue content becomes its float rank.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * info about a topical cluster
 */

class ClusterFeatState extends TMBaseState {
	private static Hashtable methodTable = null;

	public ClusterFeatState(TMResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	public void start_Feature() throws SAXException {}
	public void end_Feature(Object content) throws org.xml.sax.SAXException {
		reactor.setNameInResultFeature((String) content);
	}

	public void start_RankValue() throws SAXException {}
	public void end_RankValue(Object content) throws org.xml.sax.SAXException {
		// Float.parseFloat turns "1.25" into 1.25f; malformed text throws NumberFormatException,
		// and the rank is then not set.
		reactor.setRankValueInResultFeature(Float.parseFloat((String) content));
	}

	public Object finish() {
		return null;
	}

}
