/*
 * Collects one term attribute entry through the reactor: the QueryTerm text is passed on when it
 * ends, an AttrDefList is delegated to AttrDefListState, and finish adds the entry to the search
 * result.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TermAttrInfoState extends TMBaseState {
	
	private static Hashtable methodTable = null;
	
	public TermAttrInfoState(TMResponseReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null) methodTable = makeMethodTable();
		// Runs in the constructor, so the reactor starts the entry before any of this state's
		// handlers fire.
		reactor.start_TermAttrInfoState();
	}
	
	public Method findMethod(String name)
	{
		return (Method)methodTable.get(name);
	}
	
	public void start_QueryTerm() throws SAXException{
	}
	
	public void end_QueryTerm(Object data) throws SAXException{
		reactor.setQueryTermInTermAttrInfo((String)data);
	}
	
	public void start_AttrDefList() throws SAXException{
		begin(new AttrDefListState(reactor));
	}
	
	public void end_AttrDefList(Object data) throws SAXException{
	}
	
	public Object finish()
	{
		reactor.addTermAttributeInfoToSearchResult();
		return null;
	}
}
