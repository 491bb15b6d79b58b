/*
 * Handles a list of related terms in a response. Each RelatedTerm start begins a RelatedTermState,
 * which creates the term on the reactor and fills it. Each end calls addRelatedTermToRelatedTerms
 * to add that term.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
* Class RelatedTermListState  
* state-machine for handling related terms
*/

class RelatedTermListState extends TMBaseState {

	/**
	 * Handler lookup table built on the first construction and shared by all instances of this
	 * class.
	 */
	private static Hashtable methodTable = null;

	public RelatedTermListState(TMResponseReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName)
	{
		return (Method)methodTable.get(methodName);
	}

	// the related term itself is created by RelatedTermState
	public void start_RelatedTerm() throws SAXException {
		RelatedTermState state = new RelatedTermState(reactor);
		begin(state);
	}	
	
	public void end_RelatedTerm(Object v) throws SAXException {
	 	reactor.addRelatedTermToRelatedTerms();
	}

	public Object finish()
	{
		return null;
	}
}
