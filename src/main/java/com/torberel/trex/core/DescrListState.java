package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Reads the DescrList of an NLIResult: each Descr text is added to the NLIResult as the
 * description of the next interpretation.
 */
class DescrListState extends TMBaseState
{
	/**
	 * Built by the first instance and shared by all.
	 */
	private static Hashtable methodTable = null;

	public DescrListState(TMResponseReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName)
	{
		return (Method) methodTable.get(methodName);
	}

	public void start_Descr() throws SAXException
	{
	}

	public void end_Descr(Object data) throws SAXException
	{
		// Descriptions are added in answer order; the nth Descr belongs to the nth interpretation.
		reactor.addDescription2NLIResult((String) data);
	}

	public Object finish()
	{
		return null;
	}
}
