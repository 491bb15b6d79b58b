/*
 * Parser state for a MonitorCheckList element. Its constructor tells the reactor that a list is
 * starting, each MonitorCheck child is parsed by a pushed MonitorCheckState, and the finished
 * check is handed to the reactor when that child ends.
 */
package com.torberel.trex.core.zeroadmin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class MonitorCheckListState extends ZeroAdminBaseState
{
	private static Hashtable methodTable = null;

	public MonitorCheckListState(ZeroAdminResponseReactor reactor_)
	{
		super(reactor_);

		if (methodTable == null)
		{
			methodTable = makeMethodTable();
		}

		reactor.start_MonitorCheckList();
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
		// The false flag is the only difference from SummaryListState, which passes true here.
		reactor.addMonCheckToMonitorCheckList(false);
	}

	public Object finish()
	{
		return null;
	}

}
