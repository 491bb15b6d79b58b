/*
 * Handles a list of TermAttrInfo entries: each TermAttrInfo start hands control to a new
 * TermAttrInfoState, and the list itself yields no result from finish.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TermAttrInfoListState extends TMBaseState {
	
	private static Hashtable methodTable = null;
	

	public TermAttrInfoListState(TMResponseReactor reactor_)
	{
		super(reactor_);
		// The static table is shared by every instance of this class and is built only on the
		// first construction.
		if (methodTable == null) methodTable = makeMethodTable();
	}
	
	public Method findMethod(String name)
	{
		return (Method)methodTable.get(name);
	}
	
	
	public void start_TermAttrInfo() throws SAXException{
		begin(new TermAttrInfoState(reactor));
	}
	
	public void end_TermAttrInfo(Object data) throws SAXException{
	}
	
	public Object finish()
	{
		return null;
	}
}
