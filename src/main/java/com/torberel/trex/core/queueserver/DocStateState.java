/*
 * Fills one document state entry. The constructor opens the entry on the reactor, and the State
 * and Sum texts are passed on as read, with no conversion here. DocStateListState.end_DocState
 * closes the entry and adds it to the list.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State to parse one DocState of a DocStateList: the document State and the Sum of entries in it.
 */
class DocStateState extends QServerBaseState {

  /**
   * Built by the first instance and shared by every later one of this class.
   */
  private static Hashtable methodTable = null;

  public DocStateState(QueueServerResponseReactor reactor) {
    super(reactor);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
    reactor.start_DocStateReturn();
  }

  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  public void start_State() throws SAXException {}
  public void end_State(Object o) throws SAXException { reactor.setDocStateReturnDocState((String) o); }
  public void start_Sum() throws SAXException {}
  public void end_Sum(Object o) throws SAXException { reactor.setDocStateReturnDocSum((String) o); }

  public Object finish() {
    return null;
  }
}
