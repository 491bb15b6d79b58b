/*
 * Collects requested attribute names for a navigation-level result. Each ReqAttr element's text is
 * handed to the reactor's addReqAttr2NLResult, one call per element.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
* Class ReqAttrListState
* Implements the state machine for the NavigationLevelResult 
*/


class ReqAttrListState extends TMBaseState {

	private static Hashtable methodTable = null;

	public ReqAttrListState(TMResponseReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName)
	{
		return (Method)methodTable.get(methodName);
	}

	public void start_ReqAttr() throws SAXException {
	}

   public void end_ReqAttr(Object v) throws SAXException { 
	   // The text is passed through unchecked; repeated names produce repeated calls.
	   reactor.addReqAttr2NLResult((String)v);
	}
	public Object finish()
	{
		return null;
	}
}
