/*
 * Copies the fields of one QueryTermInfo element into the entry the reactor is currently building.
 * Start handlers do nothing, and each end handler passes the element's text on. ActualTerm and
 * Flag are converted to int first.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
* Class QueryTermInfoState :  state-machine for handling newly parsed queery if
* query errors occured
*/

class QueryTermInfoState extends TMBaseState {

	private static Hashtable methodTable = null;

	public QueryTermInfoState(TMResponseReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName)
	{
		return (Method)methodTable.get(methodName);
	}

	public void start_ActualTerm() throws SAXException {}	
	
	public void end_ActualTerm(Object v) throws SAXException {
		// The text must be a decimal integer: "3" gives 3, while text such as "3a" or an empty
		// string makes Integer.parseInt throw NumberFormatException.
		reactor.setActualTermInQueryTermInfo(Integer.parseInt((String)v));
	}

	public void start_Term() throws SAXException {}

	public void end_Term(Object v) throws SAXException {
	 	reactor.setTermInQueryTermInfo((String)v);
	}

	public void start_Flag() throws SAXException {}	
	
    public void end_Flag(Object v) throws SAXException {
		// Parsed the same way as ActualTerm, so a non-numeric flag also throws
		// NumberFormatException.
		reactor.setFlagInQueryTermInfo(Integer.parseInt((String)v));
	}

	public void start_Rank() throws SAXException {}	
	
	public void end_Rank(Object v) throws SAXException {
		// Rank goes to the reactor as the raw string, unlike ActualTerm and Flag.
		reactor.setRankInQueryTermInfo((String)v);
	}
    
	public Object finish()
	{
		return null;
	}
}
