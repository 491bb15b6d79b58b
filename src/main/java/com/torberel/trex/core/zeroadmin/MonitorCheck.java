/*
 * Holds one monitor check as filled in from a parsed response. It keeps an identifier, timestamp,
 * age, status, text and action fields, a list of format strings and a list of detail vectors.
 * Setters are protected, so code outside the package can only read. Each list is read with a
 * cursor: getFirst rewinds it to 0 and getNext advances it until it returns null.
 */
package com.torberel.trex.core.zeroadmin;

import com.torberel.trex.util.string.StringVec;

import java.util.ArrayList;
import java.util.Date;

public class MonitorCheck
{
	/**
	 * Status codes run from 0 to 3, and a check keeps STATUS_UNKNOWN until setStatus is called.
	 */
	public final static int STATUS_UNKNOWN = 0;
	public final static int STATUS_GREEN   = 1;
	public final static int STATUS_YELLOW  = 2;
	public final static int STATUS_RED     = 3;

	private String _checkid = null;
	private long _timestamp = 0;
	private long _age = 0;
	private int _status = STATUS_UNKNOWN;
	private int _textId = 0;
	private String _description = null;
	private int _actionId = 0;
	private String _actionName = null;
	private String _actionDescription = null;
	private ArrayList _formatList = new ArrayList();
	/**
	 * There is one cursor per check, so two interleaved walks over the formats advance the same
	 * index.
	 */
	private int _formatListIndex = 0;
	private ArrayList _detailsList = new ArrayList();
	private int _detailsListIndex = 0;

	public MonitorCheck()
	{
	}

	protected void setCheckid(String checkid)
	{
		_checkid = checkid;
	}
	public String getCheckid()
	{
		return _checkid;
	}

    /**
    * time stamp in seconds
    */
	protected void setTimestamp(long timestamp)
	{
		_timestamp = timestamp;
	}
	public long getTimestamp()
	{
		return _timestamp;
	}
    public Date getTimeStampAsDate()
    {
        // The stored seconds are scaled to milliseconds for Date, e.g. 1000 seconds gives new
        // Date(1000000).
        return new Date(_timestamp * 1000);
    }
	
	protected void setAge(long age)
	{
		_age = age;
	}
	public long getAge()
	{
		return _age;
	}
	
	protected void setStatus(int status)
	{
		_status = status;
	}
	public int getStatus()
	{
		return _status;
	}
	
	protected void setTextId(int textId)
	{
		_textId = textId;
	}
	public int getTextId()
	{
		return _textId;
	}
	
	protected void setDescription(String description)
	{
		_description = description;
	}
	public String getDescription()
	{
		return _description;
	}
	
	protected void setActionId(int actionId)
	{
		_actionId = actionId;
	}
	public int getActionId()
	{
		return _actionId;
	}
	
	protected void setActionName(String actionName)
	{
		_actionName = actionName;
	}
	public String getActionName()
	{
		return _actionName;
	}
	
	protected void setActionDescription(String action)
	{
		_actionDescription = action;
	}
	public String getActionDescription()
	{
		return _actionDescription;
	}
	
	protected void addFormat(String format)
	{
		_formatList.add(format);
	}	
	public String getFirstFormat()
	{
		_formatListIndex = 0;
		return getNextFormat();
	}
	public String getNextFormat()
	{
		// Returns null immediately for an empty list and after the last entry; a null added
		// through addFormat also reads as null.
		if (_formatListIndex < _formatList.size())
		{
			return (String)_formatList.get(_formatListIndex++);
		}
		else
			return null;
	}

	protected void addCheckDetails(StringVec details)
	{
		_detailsList.add(details);
	}	
	public StringVec getFirstDetails()
	{
		_detailsListIndex = 0;
		return getNextDetails();
	}
	public StringVec getNextDetails()
	{
		// This works the same way as getNextFormat, using its own separate index into the details
		// list.
		if (_detailsListIndex < _detailsList.size())
		{
			return (StringVec)_detailsList.get(_detailsListIndex++);
		}
		else
			return null;
	}
	
}
