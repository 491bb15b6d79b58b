package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class AdaptedQueryState extends TMBaseState
{
	private static Hashtable methodTable = null;

	public AdaptedQueryState(TMResponseReactor reactor_)
	{
		super(reactor_);
		// The table is static, so it is built by the first instance and shared by all later ones.
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	public Method findMethod(String methodName)
	{
		// Returns null for a name not in the table.
		return (Method) methodTable.get(methodName);
	}

	public void start_QTerm() throws SAXException
	{
		// The entry must exist before TMQTermState starts filling it; end_QTerm then adds it to the
		// search result.
		reactor.createQueryEntry();
		begin(new TMQTermState(reactor));
	}

	public void end_QTerm(Object data) throws SAXException
	{
		reactor.addQueryEntryToSearchResult();
	}

	public Object finish()
	{
		 return null;
	}			
	
}
