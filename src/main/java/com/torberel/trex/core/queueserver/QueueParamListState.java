/*
 * Reads a list of QueueParameter elements and pushes a QueueParameterState for each one. When each
 * element ends, it tells the reactor to close that parameter and append it to the parameter list.
 * Like the other states, it shares one method table per class.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State to parse the QueueParamList of GetParameter: one QueueParameter per queue, read by
 * QueueParameterState.
 */
class QueueParamListState extends QServerBaseState {

  private static Hashtable methodTable = null;

  public QueueParamListState(QueueServerResponseReactor reactor) {
    super(reactor);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
  }

  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  public void start_QueueParameter() throws SAXException {
    begin(new QueueParameterState(reactor));
  }

  /**
   * Closes the current parameter, then appends it. The QueueParameterState constructor opened that
   * parameter with start_QueueParameter when the element began.
   */
  public void end_QueueParameter(Object o) throws SAXException {
    reactor.end_QueueParameter();
    reactor.addQueueParameterToQueueParameterList();
  }

  public Object finish() {
    return null;
  }
}
