package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State to parse the DocStateList of a QueueState: one DocState (State, Sum) per document state
 * that the queue holds entries in, collected into the list start_QueueStateReturn created.
 */
class DocStateListState extends QServerBaseState {

  private static Hashtable methodTable = null;

  public DocStateListState(QueueServerResponseReactor reactor) {
    super(reactor);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
  }

  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  public void start_DocState() throws SAXException {
    reactor.start_DocStateReturn();
  }

  public void end_DocState(Object o) throws SAXException {
    reactor.end_DocStateReturn();
    reactor.addDocStateReturnToDocStateList();
  }

  public void start_State() throws SAXException {}
  public void end_State(Object o) throws SAXException { reactor.setDocStateReturnDocState((String) o); }
  public void start_Sum() throws SAXException {}
  public void end_Sum(Object o) throws SAXException { reactor.setDocStateReturnDocSum((String) o); }

  public Object finish() {
    return null;
  }
}
