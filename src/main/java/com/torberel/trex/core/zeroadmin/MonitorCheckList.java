/*
 * An ordered list of MonitorCheck objects filled by same-package code and read with a single
 * cursor. getFirstMonitorCheck rewinds the cursor to index 0, and getNextMonitorCheck returns null
 * after the last entry or at once when the list is empty.
 */
package com.torberel.trex.core.zeroadmin;

import java.util.ArrayList;

public class MonitorCheckList
{
	private ArrayList _monCheckList = new ArrayList();
	private int _monCheckListIndex = 0;

	public MonitorCheckList()
	{
	}

	protected void addMonitorCheck(MonitorCheck monCheck)
	{
		_monCheckList.add(monCheck);
	}

	public MonitorCheck getFirstMonitorCheck()
	{
		_monCheckListIndex = 0;
		return getNextMonitorCheck();
	}
	public MonitorCheck getNextMonitorCheck()
	{
		if (_monCheckListIndex < _monCheckList.size())
			return (MonitorCheck)_monCheckList.get(_monCheckListIndex++);
		else
			return null;
	}
	public int size()
	{
		return _monCheckList.size();
	}

}
