/*
 * Handles a list of Trace entries, handing each Trace start to a new TraceState; the list keeps no
 * state of its own, and finish yields no result.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TraceListState extends TMBaseState {
	
	private static Hashtable methodTable = null;
	

	public TraceListState(TMResponseReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null) methodTable = makeMethodTable();
	}
	
	public Method findMethod(String name)
	{
		return (Method)methodTable.get(name);
	}
	
	
	public void start_Trace() throws SAXException{
		begin(new TraceState(reactor));
	}
	
	public void end_Trace(Object data) throws SAXException{
	}
	
	public Object finish()
	{
		return null;
	}
}
