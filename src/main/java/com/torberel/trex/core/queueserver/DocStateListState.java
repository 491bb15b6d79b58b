package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State to parse the DocStateList of a QueueState: one DocState (read by DocStateState) per document state
 * that the queue holds entries in, collected into the list start_QueueStateReturn created.
 */
class DocStateListState extends QServerBaseState {

  /**
   * Built once by the first instance and shared by all later ones.
   */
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
    // The DocStateState constructor starts the DocStateReturn that State and Sum then fill in.
    begin(new DocStateState(reactor));
  }

  public void end_DocState(Object o) throws SAXException {
    // The return is ended before it is added to the list.
    reactor.end_DocStateReturn();
    reactor.addDocStateReturnToDocStateList();
  }

  public Object finish() {
    return null;
  }
}
