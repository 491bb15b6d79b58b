/*
 * The result of a get-alert-status call, pairing the list of individual checks with the summary
 * list. Both lists start out empty, so the getters return null only after a setter has been passed
 * null.
 */
package com.torberel.trex.core.zeroadmin;

public class ResultGetAlertStatus
{
	private MonitorCheckList _result = new MonitorCheckList();
	private MonitorCheckList _summary = new MonitorCheckList();

	public ResultGetAlertStatus()
	{
	}

	protected void setResult(MonitorCheckList result)
	{
		_result = result;
	}

	protected void setSummary(MonitorCheckList summary)
	{
		_summary = summary;
	}

	public MonitorCheckList getResult()
	{
		return _result;
	}

	public MonitorCheckList getSummary()
	{
		return _summary;
	}

}
