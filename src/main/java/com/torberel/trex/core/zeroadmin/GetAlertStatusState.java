/*
 * Top-level parser state for a get-alert-status response. MonitorCheckList and SummaryList
 * elements each push a child state that builds checks through the reactor. A Return element is
 * bracketed by two reactor calls so that its code and text are kept as the exception return.
 */
package com.torberel.trex.core.zeroadmin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class GetAlertStatusState extends ZeroAdminBaseState
{
	private static Hashtable methodTable = null;

	public GetAlertStatusState(ZeroAdminResponseReactor reactor_)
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

	// -------------------------------------------------------------------------
	// MonitorCheckList
	
	public void start_MonitorCheckList() throws SAXException
	{
	   // The child state signals the reactor itself when it is built, so this handler only pushes
	   // it.
	   begin(new MonitorCheckListState(reactor));
	}
	public void end_MonitorCheckList(Object data) throws SAXException
	{
		;
	}

	// -------------------------------------------------------------------------
	// SummaryList
	
	public void start_SummaryList() throws SAXException
	{
		begin(new SummaryListState(reactor));
	}
	public void end_SummaryList(Object data) throws SAXException
	{
		;
	}

	// -------------------------------------------------------------------------
	// Return state callbacks
	
	public void start_Return() throws SAXException
	{
	   // This call runs before ReturnState is pushed, and storeErrorCodeForException runs after
	   // the element ends, so the fields ReturnState sets fall between them. HttpZeroAdminRequest
	   // uses that exception return when its code is nonzero.
	   reactor.start_TrexReturnForException();
		begin(new ReturnState(reactor));
	}
	public void end_Return(Object data) throws SAXException
	{
      reactor.storeErrorCodeForException();
	}

	public Object finish()
	{
		return null;
	}

}
