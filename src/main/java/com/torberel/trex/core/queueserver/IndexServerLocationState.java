/*
 * Handles Host and Port elements of a queue-server reply, passing each element's text to the
 * reactor as a String when the element ends, so Port is not converted to a number here. Handler
 * lookup uses a static table built by the first constructor.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class IndexServerLocationState extends QServerBaseState
{
  public IndexServerLocationState(QueueServerResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null)
    {
      methodTable = makeMethodTable();
    }
  }
  private static Hashtable methodTable = null;
  public Method findMethod(String methodName)
  {
    return (Method) methodTable.get(methodName);
  }

  public void start_Host() throws SAXException
  {
  }
  public void end_Host(Object data) throws SAXException
  {
    reactor.setHost((String) data);
  }

  public void start_Port() throws SAXException
  {
  }
  public void end_Port(Object data) throws SAXException
  {
    reactor.setPort((String) data);
  }

  public Object finish()
  {
    return null;
  }


}
