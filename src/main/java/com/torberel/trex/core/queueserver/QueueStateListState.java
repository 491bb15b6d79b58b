/*
 * Handles each QueueState element in a list. It resets the reactor's per-queue fields and hands
 * the element's children to a new QueueStateState. On the closing tag it builds the
 * QueueStateReturn and appends it to the reactor's queueStateList, which createQueueStateList must
 * already have created.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * QueueStateListState.
 * state to parse a list of QueueState elements
 */
class QueueStateListState extends QServerBaseState{
  public QueueStateListState(QueueServerResponseReactor reactor) {
    super(reactor);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
  }
private static Hashtable methodTable = null;


  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }



//elements
 /*
 <!ELEMENT QueueState (IndexID, QState, Return, DocStateList?, TimeStamp?)>
 */

  public void start_QueueState() throws SAXException{
	  reactor.start_QueueStateReturn();
    begin(new QueueStateState(reactor));
  }
  public void end_QueueState(Object o)throws SAXException{
	  reactor.end_QueueStateReturn();
	  reactor.addQueueStateReturnToQueueStateList();
  }

    public Object finish() {
	    return null;
    }
}
