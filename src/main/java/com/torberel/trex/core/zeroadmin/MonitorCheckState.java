/*
 * Parser state for one MonitorCheck element. Its constructor tells the reactor that a new check
 * begins. When each simple child element ends, its text goes to a reactor setter, and numeric
 * fields are first converted with Long.parseLong or Integer.parseInt. formatList and
 * detailsListList push their own states for their children.
 */
package com.torberel.trex.core.zeroadmin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class MonitorCheckState extends ZeroAdminBaseState
{
	private static Hashtable methodTable = null;

	public MonitorCheckState(ZeroAdminResponseReactor reactor_)
	{
		super(reactor_);

		if (methodTable == null)
		{
			methodTable = makeMethodTable();
		}

		// This runs when the state is built, before any child element is handled, so the setters
		// below apply to the check begun here.
		reactor.start_MonitorCheck();
	}

	public Method findMethod(String methodName)
	{
		return (Method) methodTable.get(methodName);
	}

	// checkid
	public void start_checkid() throws SAXException
	{
		;
	}
	public void end_checkid(Object data) throws SAXException
	{
		reactor.setCheckidInMonCheck((String)data);
	}

	// timestamp
	public void start_timestamp() throws SAXException
	{
		;
	}
	public void end_timestamp(Object data) throws SAXException
	{
		// Text such as 42 yields 42, but empty or non-numeric text makes Long.parseLong throw
		// NumberFormatException, which is not a SAXException.
		reactor.setTimestampInMonCheck(Long.parseLong((String)data));
	}

	// age
	public void start_age() throws SAXException
	{
		;
	}
	public void end_age(Object data) throws SAXException
	{
		reactor.setAgeInMonCheck(Long.parseLong((String)data));
	}

	// status
	public void start_status() throws SAXException
	{
		;
	}
	public void end_status(Object data) throws SAXException
	{
		// The text is parsed as a plain decimal, e.g. 2 becomes 2, which equals
		// MonitorCheck.STATUS_YELLOW; values outside 0 to 3 are passed on unchecked.
		reactor.setStatusInMonCheck(Integer.parseInt((String)data));
	}

	// textid
	public void start_textid() throws SAXException
	{
		;
	}
	public void end_textid(Object data) throws SAXException
	{
		reactor.setTextIdInMonCheck(Integer.parseInt((String)data));
	}

	// description
	public void start_description() throws SAXException
	{
		;
	}
	public void end_description(Object data) throws SAXException
	{
		reactor.setDescriptionInMonCheck((String)data);
	}

	// actionId
	public void start_actionId() throws SAXException
	{
		;
	}
	public void end_actionId(Object data) throws SAXException
	{
		reactor.setActionIdInMonCheck(Integer.parseInt((String)data));
	}

	// actionName
	public void start_actionName() throws SAXException
	{
		;
	}
	public void end_actionName(Object data) throws SAXException
	{
		reactor.setActionNameInMonCheck((String)data);
	}

	// action
	public void start_action() throws SAXException
	{
		;
	}
	public void end_action(Object data) throws SAXException
	{
		// The action element fills the action description; actionName fills the name.
		reactor.setActionDescriptionInMonCheck((String)data);
	}

	// formatList
	public void start_formatList() throws SAXException {
		// The format entries inside this element are handled by formatListState, not here.
		begin(new formatListState(reactor));
	}
	public void end_formatList(Object data) throws SAXException {
		;
	}
	
	// detailsListList
	public void start_detailsListList() throws SAXException
   {
      begin(new detailsListListState(reactor));
	}
	public void end_detailsListList(Object data) throws SAXException
	{
		;
	}

	public Object finish()
	{
		return null;
	}

}
