/*
 * Handles a list of TermPos entries: for each one the reactor starts a term position, a new
 * TermPosState fills it, and at its end the reactor adds it to the hit position.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TermPosListState extends TMBaseState {
	
	private static Hashtable methodTable = null;
	

	public TermPosListState(TMResponseReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null) methodTable = makeMethodTable();
	}
	
	public Method findMethod(String name)
	{
		return (Method)methodTable.get(name);
	}
	
	
	public void start_TermPos() throws SAXException{
		reactor.startTermPos();
		begin(new TermPosState(reactor));
	}
	
	public void end_TermPos(Object data) throws SAXException{
		reactor.addTermPos2HitPos();
	}
	
	public Object finish()
	{
		return null;
	}
}
