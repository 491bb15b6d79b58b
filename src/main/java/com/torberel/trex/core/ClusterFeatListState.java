/*
 * Collects topical cluster features: each feature start makes the reactor create a result feature
 * before ClusterFeatState fills it, and each feature end adds that feature to the text mining
 * result container.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * This is the topical cluster part of the cluster result
 */

class ClusterFeatListState extends TMBaseState {
	private static Hashtable methodTable = null;

	public ClusterFeatListState(TMResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	public void start_ClusterFeat() throws SAXException {
		// Must come before begin, because the nested state writes into this feature.
		reactor.createResultFeature();
		begin(new ClusterFeatState(reactor));
	}

	public void end_ClusterFeat(Object content) throws org.xml.sax.SAXException {
		reactor.addResultFeatureToTextMiningResultContainer();
	}

	public Object finish() {
		return null;
	}

}
