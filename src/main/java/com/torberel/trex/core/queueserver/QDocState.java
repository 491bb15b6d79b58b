/*
 * Fills one queue entry of a GetEntries answer. The constructor opens the entry on the reactor,
 * the end_ methods pass each element's text on as read, and a nested QueueServerReturnState parses
 * the Return. QDocListState.end_QDoc closes the entry and adds it.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State to parse one QDoc (queue entry): DocID, DocSize, DocState, DocAction, RetryCount and the
 * Return of its processing.
 */
class QDocState extends QServerBaseState {

  private static Hashtable methodTable = null;

  public QDocState(QueueServerResponseReactor reactor) {
    super(reactor);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
    reactor.start_QueueDocReturn();
  }

  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  public void start_DocID() throws SAXException {}
  public void end_DocID(Object o) throws SAXException { reactor.setQDocId((String) o); }
  public void start_DocSize() throws SAXException {}
  public void end_DocSize(Object o) throws SAXException { reactor.setDocSize((String) o); }
  public void start_DocState() throws SAXException {}
  public void end_DocState(Object o) throws SAXException { reactor.setQDocState((String) o); }
  public void start_DocAction() throws SAXException {}
  public void end_DocAction(Object o) throws SAXException { reactor.setQDocAction((String) o); }
  public void start_RetryCount() throws SAXException {}
  public void end_RetryCount(Object o) throws SAXException { reactor.setQRetryCount((String) o); }

  /**
   * Opens the entry's return record before the nested state begins, so its fields land in that
   * record, and end_Return closes it. This uses start_TrexReturn, not the ForException variant
   * that GetDocumentsState uses for the whole answer.
   */
  public void start_Return() throws SAXException {
    reactor.start_TrexReturn();
    begin(new QueueServerReturnState(reactor));
  }

  public void end_Return(Object o) throws SAXException {
    reactor.end_TrexReturn();
  }

  public Object finish() {
    return null;
  }
}
