package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Root state of a queue server response: QServerResponse, read by QServerResponseState, or a bare
 * Return with the error of a request that failed as a whole.
 */
class QServerRootState extends QServerBaseState {

  private static Hashtable methodTable = null;

  public QServerRootState(QueueServerResponseReactor reactor) {
    super(reactor);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
  }

  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  /**
   * A normal answer. QServerResponseState then picks the state by the command element inside it.
   */
  public void start_QServerResponse() throws SAXException {
    begin(new QServerResponseState(reactor));
  }

  public void end_QServerResponse(Object o) throws SAXException {}

  /**
   * A bare Return at the root is the error of a request that failed as a whole. It goes through
   * the ForException calls, not start_TrexReturn as the per-entry Returns do.
   */
  public void start_Return() throws SAXException {
    reactor.start_TrexReturnForException();
    begin(new QueueServerReturnState(reactor));
  }

  public void end_Return(Object o) throws SAXException {
    reactor.end_TrexReturnForException();
  }

  public Object finish() {
    return null;
  }
}
