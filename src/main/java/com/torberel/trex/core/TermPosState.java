/*
 * Fills one term position: the Term text goes to the reactor as the search term, and a PosList is
 * delegated to PosListState. Finish adds nothing, because end_TermPos in TermPosListState already
 * calls addTermPos2HitPos.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TermPosState extends TMBaseState {
	
	private static Hashtable methodTable = null;
	

	public TermPosState(TMResponseReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null) methodTable = makeMethodTable();
	}
	
	public Method findMethod(String name)
	{
		return (Method)methodTable.get(name);
	}
	
	public void start_Term() throws SAXException{
	}
	
	public void end_Term(Object data) throws SAXException{
		reactor.setSearchTermInPosTerm((String)data);
	}
	
	public void start_PosList() throws SAXException{
		begin(new PosListState(reactor));
	}
	
	public void end_PosList(Object data) throws SAXException{
	}
	
	public Object finish()
	{
		return null;
	}
}
