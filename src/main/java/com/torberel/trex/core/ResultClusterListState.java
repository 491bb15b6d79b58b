/*
 * Handles a list of clusters. Each Cluster start creates a new text-mining result container on the
 * reactor and begins a ClusterState for its content. Each end adds that container to the overall
 * text-mining result, one container per cluster.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
* Class ResultClusterListState  
* state-machine for handling text-mining result
*
*/

class ResultClusterListState extends TMBaseState {

	private static Hashtable methodTable = null;

	public ResultClusterListState(TMResponseReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName)
	{
		return (Method)methodTable.get(methodName);
	}

	public void start_Cluster() throws SAXException {
	    reactor.createTextMiningResultContainer();
		ClusterState state = new ClusterState(reactor);
		begin(state);
	}	
	
	public void end_Cluster(Object v) throws SAXException {
	 	reactor.addTextMiningResultContainerToTextMiningResult();
	}

	public Object finish()
	{
		return null;
	}
}
