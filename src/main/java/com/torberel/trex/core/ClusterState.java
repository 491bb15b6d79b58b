/*
 * Handles one cluster on the shared reactor. Its id becomes the key of the text mining result
 * container. Its feature list, topical feature list and document list are each parsed by a nested
 * state, and those nested states add their own results.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * if this starts we have a clustering operation. 
 */
class ClusterState extends TMBaseState {
	private static Hashtable methodTable = null;

	public ClusterState(TMResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	public void start_ClusterID() throws SAXException {}
	public void end_ClusterID(Object content) throws org.xml.sax.SAXException {
		// The id is set on the container itself, not on a result element.
		reactor.setKeyInTextMiningResultContainer((String) content);
	}
	public void start_FeatureList() throws SAXException {
		// The flag is raised before FeatureListState starts and cleared when the list ends, so it
		// is true only while the feature list's children are being parsed.
		reactor.setIsAddingFeatures(true);
		begin(new FeatureListState(reactor));
	}
	public void end_FeatureList(Object content) throws org.xml.sax.SAXException {
		reactor.setIsAddingFeatures(false);
	}
	public void start_ClusterFeatList() throws SAXException {
		begin(new ClusterFeatListState(reactor));
	}

	/**
	 * Nothing to do here, because ClusterFeatListState has already added each feature as it ended.
	 */
	public void end_ClusterFeatList(Object content) throws org.xml.sax.SAXException {

	}
	public void start_ClusterDocList() throws SAXException {
		begin(new ClusterDocListState(reactor));
	}
	/**
	 * Nothing to do here, because ClusterDocListState has already added each document element.
	 */
	public void end_ClusterDocList(Object content) throws org.xml.sax.SAXException {

	}

	public Object finish() {
		return null;
	}

}
