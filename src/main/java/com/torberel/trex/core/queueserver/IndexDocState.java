/*
 * Handles the IndexID, DocList, KernelTime and Return elements of a queue-server reply. IndexID
 * and KernelTime text goes to the reactor as a String when each element ends, a DocList start
 * begins a nested QueueServerDocListState, and a Return element is bracketed by the reactor's
 * start and end exception-return calls around a QueueServerReturnState. Handlers are found by name
 * through a static table that the first constructor fills with makeMethodTable.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class IndexDocState extends QServerBaseState
{
  public IndexDocState(QueueServerResponseReactor reactor_)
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

  public void start_IndexID() throws SAXException
  {
  }
  public void end_IndexID(Object data) throws SAXException
  {
    reactor.setIndexId((String) data);
  }

  public void start_DocList() throws SAXException
  {
    begin(new QueueServerDocListState(reactor));
  }
  public void end_DocList(Object data) throws SAXException
  {
  }

  public void start_KernelTime() throws SAXException
  {
  }
  public void end_KernelTime(Object data) throws SAXException
  {
    reactor.setKernelTime((String) data);
  }

  public void start_Return() throws SAXException
  {
    reactor.start_TrexReturnForException();
    begin(new QueueServerReturnState(reactor));
  }
  public void end_Return(Object data) throws SAXException
  {
    reactor.end_TrexReturnForException();
  }

  public Object finish()
  {
    return null;
  }

}
