/*
 * Acts as one parsing state of a queue server response, dispatching element events by name through
 * a table of handler methods. A Return element is bracketed by the reactor's exception-return
 * start and end calls around a nested return state, and a QueueList element pushes a nested list
 * state.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ResetFailedEntriesState extends QServerBaseState {

  public ResetFailedEntriesState(QueueServerResponseReactor reactor) {
    super(reactor);
    // The table is static, so the first constructed state builds it and all later instances share
    // it.
    if (methodTable == null)
      methodTable = makeMethodTable();
  }

  private static Hashtable methodTable = null;

  public Method findMethod(String methodName) {
    // Element names with no entry in the table give null.
    return (Method) methodTable.get(methodName);
  }

  public void start_Return() throws SAXException {
    // The reactor is notified before begin, so it is told before the nested state receives any
    // events.
    reactor.start_TrexReturnForException();
    begin(new QueueServerReturnState(reactor));
  }

  public void end_Return(Object data) throws SAXException {
    reactor.end_TrexReturnForException();
  }
  
  public void start_QueueList() throws SAXException {
    begin(new QueueListState(reactor));
  }

  public void end_QueueList(Object data) throws SAXException  {    
  }

  /**
   * This state yields no result value of its own.
   */
  public Object finish() {
    return null;
  }
}
