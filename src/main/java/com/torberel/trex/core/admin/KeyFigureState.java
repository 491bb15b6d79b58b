/*
 * Reads one key figure (its name, a default aggregation type as an int and a description) and
 * reports all three to the reactor in finish.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class KeyFigureState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  public KeyFigureState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null)
      methodTable = makeMethodTable();
  }

  public Method findMethod(String methodName)
  {
    return (Method) methodTable.get(methodName);
  }

  private String _name     = null;
  private int    _defaultAggregationType = 0;
  private String _description = null;

	public void start_Name() throws SAXException {}
	public void end_Name(Object data) throws SAXException
	{
		_name = (String)data;
	}

	public void start_DefaultAggregationType() throws SAXException {}
	public void end_DefaultAggregationType(Object data) throws SAXException
	{
		// Integer.parseInt needs a decimal int, so "3" gives 3 while non-numeric text throws
		// NumberFormatException.
		_defaultAggregationType = Integer.parseInt((String)data);
	}

	public void start_Descr() throws SAXException {}
	public void end_Descr(Object data) throws SAXException
	{
		_description = (String)data;
	}


	public Object finish() {

		// A missing Name or Descr element arrives as null and a missing type as 0; only the two
		// strings are cleared afterwards.
		reactor.add_KeyFigureToAdminIndex(_name, _defaultAggregationType, _description);

		_name = null;
		_description = null;
	  
		return null;
	}
  
}
