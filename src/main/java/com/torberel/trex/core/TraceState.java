/*
 * Builds one TrexTrace from the TraceType and TraceContent values and hands it to the reactor's
 * search result in finish.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TraceState extends TMBaseState {
	
	private static Hashtable methodTable = null;
	/**
	 * Created per instance, so each Trace entry gets its own trace object.
	 */
	private TrexTrace trace = null;
	

	
	public TraceState(TMResponseReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null) methodTable = makeMethodTable();
		trace = new TrexTrace();
	}
	
	public Method findMethod(String name)
	{
		return (Method)methodTable.get(name);
	}
	
	
	public void start_TraceType() throws SAXException{}
	public void end_TraceType(Object data) throws SAXException{
		// Integer.parseInt throws NumberFormatException on non-numeric or null text, and it is not
		// caught here.
		trace.setTraceType(Integer.parseInt((String)data));
	}
	

	public void start_TraceContent() throws SAXException{}
	public void end_TraceContent(Object data) throws SAXException{
		trace.setTraceContent((String)data);
	}
	
	public Object finish()
	{
		reactor.addTrexTraceToSearchResult(trace);
		return null;
	}
}
