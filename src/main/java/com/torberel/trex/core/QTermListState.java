package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Reads the QTermList of an NLIResult as an AdaptedQuery is read: each QTerm is read by
 * TMQTermState, and here added to the NLIResult as a query entry. It has its own method table, so
 * that it does not share the AdaptedQueryState's.
 */
class QTermListState extends TMBaseState
{
	/**
	 * This state's own table, kept apart from AdaptedQueryState's.
	 */
	private static Hashtable methodTable = null;

	public QTermListState(TMResponseReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	public Method findMethod(String methodName)
	{
		return (Method) methodTable.get(methodName);
	}

	public void start_QTerm() throws SAXException
	{
		// The entry must exist before TMQTermState fills it. end_QTerm then adds it to the
		// NLIResult.
		reactor.createQueryEntry();
		begin(new TMQTermState(reactor));
	}

	public void end_QTerm(Object data) throws SAXException
	{
		reactor.addQueryEntry2NLIResult();
	}

	public Object finish()
	{
		return null;
	}
}
