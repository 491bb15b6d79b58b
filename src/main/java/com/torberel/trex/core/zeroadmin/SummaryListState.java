/*
 * Parser state for a SummaryList element. It mirrors MonitorCheckListState but calls
 * start_SummaryList when built and passes true when each finished MonitorCheck is added; that flag
 * is what sets it apart.
 */
package com.torberel.trex.core.zeroadmin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class SummaryListState extends ZeroAdminBaseState
{
	private static Hashtable methodTable = null;

	public SummaryListState(ZeroAdminResponseReactor reactor_)
	{
		super(reactor_);

		if (methodTable == null)
		{
			methodTable = makeMethodTable();
		}

		reactor.start_SummaryList();
	}

	public Method findMethod(String methodName)
	{
		return (Method) methodTable.get(methodName);
	}

	public void start_MonitorCheck() throws SAXException
	{
	   begin(new MonitorCheckState(reactor));
	}
	public void end_MonitorCheck(Object data) throws SAXException
	{
		reactor.addMonCheckToMonitorCheckList(true);
	}

	public Object finish()
	{
		return null;
	}

}
