package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State to parse a QueueList: an optional IndexID of the list, then one Queue (IndexID, Return)
 * per queue or one QDoc (DocID, Return) per queue entry the command worked on.
 */
class QueueListState extends QServerBaseState {

  private static Hashtable methodTable = null;

  public QueueListState(QueueServerResponseReactor reactor) {
    super(reactor);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
    // The list is created when QueueList opens, before its IndexID or any Queue or QDoc is read.
    reactor.createQueueList();
  }

  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  public void start_IndexID() throws SAXException {}

  /**
   * The id goes into the reactor first; only then is setIndexIdOfQueueList called, which takes no
   * argument of its own.
   */
  public void end_IndexID(Object o) throws SAXException {
    reactor.setIndexId((String) o);
    reactor.setIndexIdOfQueueList();
  }

  public void start_Queue() throws SAXException {
    // A Queue entry is started here, before QueueServerIndexState reads it. For a QDoc, the
    // QDocReturnState constructor starts it instead.
    reactor.start_QueueReturn();
    begin(new QueueServerIndexState(reactor));
  }

  public void end_Queue(Object o) throws SAXException {
    reactor.end_QueueReturnIndexId();
    reactor.addQueueReturnToQueueList();
  }

  public void start_QDoc() throws SAXException {
    begin(new QDocReturnState(reactor));
  }

  public void end_QDoc(Object o) throws SAXException {
    reactor.end_QueueReturnDocId();
  }

  public Object finish() {
    return null;
  }
}
