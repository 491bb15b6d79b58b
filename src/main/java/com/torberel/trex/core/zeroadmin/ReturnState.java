/*
 * Parser state for a Return element that passes the ReturnCode and ErrorText text to the reactor's
 * return setters.
 */
package com.torberel.trex.core.zeroadmin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ReturnState extends ZeroAdminBaseState
{
	private static Hashtable methodTable = null;

	public ReturnState(ZeroAdminResponseReactor reactor_)
	{
		super(reactor_);

		if (methodTable == null)
		{
			methodTable = makeMethodTable();
		}
	}

	public Method findMethod(String methodName)
	{
		return (Method) methodTable.get(methodName);
	}

	public void start_ReturnCode() throws SAXException
	{
		;
	}
	public void end_ReturnCode(Object data) throws SAXException
	{
		// The code must be a decimal integer, e.g. 0 or an error number. HttpZeroAdminRequest
		// treats an exception return with code 0 as no error.
		reactor.ret_setCode(Integer.parseInt((String)data));
	}

	public void start_ErrorText() throws SAXException
	{
		;
	}
	public void end_ErrorText(Object data) throws SAXException
	{
		reactor.ret_setMsg((String)data);
	}

	public Object finish()
	{
		return null;
	}

}
