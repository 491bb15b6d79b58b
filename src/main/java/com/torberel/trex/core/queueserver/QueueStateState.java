/*
 * Handles the children of one QueueState element, passing the index id, state, time stamp and
 * last-queueing text into the reactor's shared fields. Return and DocStateList are handed to
 * nested states. Nothing is built here; QueueStateListState builds the QueueStateReturn when the
 * QueueState closes.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * QueueState.
 * state to parse a QueueState element
 */
class QueueStateState extends QServerBaseState{
  public QueueStateState(QueueServerResponseReactor reactor) {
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
 <!ELEMENT QueueState (IndexID, QState, Return, DocStateList?, TimeStamp?, LastQueueing?)>
 <!ELEMENT IndexID (#PCDATA)>
 <!ELEMENT QState (#PCDATA)>
 <!ELEMENT TimeStamp (#PCDATA)>
 <!ELEMENT DocStateList (DocState*)>
 */

  public void start_IndexID() throws SAXException{
  }
  public void end_IndexID(Object o)throws SAXException{
    reactor.setIndexId((String)o);
  }

  public void start_QState() throws SAXException{
  }
  public void end_QState(Object o)throws SAXException{
    reactor.setQueueStateReturnQState((String)o);
  }

   public void start_TimeStamp() throws SAXException{
   }
   public void end_TimeStamp(Object o)throws SAXException{
     // TimeStamp text is stored as the since value of the queue state.
     reactor.setQueueStateReturnSince((String)o);
   }

   public void start_LastQueueing() throws SAXException{
   }
   public void end_LastQueueing(Object o)throws SAXException{
     reactor.setQueueStateReturnLastQueueing((String)o);
   }

public void start_Return()throws SAXException{
	// Clears the reactor's code and text before QueueServerReturnState fills them; end_Return then
	// builds trexReturn, which end_QueueStateReturn later copies.
	reactor.start_TrexReturn();
  begin(new QueueServerReturnState(reactor));
}
public void end_Return(Object o)throws SAXException{
	reactor.end_TrexReturn();
}

  public void start_DocStateList()throws SAXException{
    begin(new DocStateListState(reactor));
  }
  public void end_DocStateList(Object o)throws SAXException{
  }

    public Object finish() {
	    return null;
    }
}
