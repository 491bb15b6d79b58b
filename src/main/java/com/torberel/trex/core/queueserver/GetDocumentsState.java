/*
 * Collects the documents of a GetDocuments answer. The constructor creates the result and an empty
 * document list. Each Document element is parsed by a nested QDocumentState and then added to that
 * list. When the answer ends, finish hands the list over to the result.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State to parse the answer of GetDocuments: IndexID, one Document (read by QDocumentState) per
 * selected queue entry, and the Return of the command.
 */
class GetDocumentsState extends QServerBaseState {

  private static Hashtable methodTable = null;

  public GetDocumentsState(QueueServerResponseReactor reactor) {
    super(reactor);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
    reactor.createGetDocumentsReturn();
    reactor.createQDocumentListOfGetDocumentsReturn();
  }

  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  public void start_IndexID() throws SAXException {}
  public void end_IndexID(Object o) throws SAXException { reactor.setGetDocumentsReturnIndexId((String) o); }

  public void start_Document() throws SAXException {
    begin(new QDocumentState(reactor));
  }

  public void end_Document(Object o) throws SAXException {
    reactor.addIndexDocumentToQDocumentList();
  }

  /**
   * Opens the return record on the reactor before the nested state starts, and end_Return closes
   * it. The whole answer uses the ForException pair, unlike the per-entry returns of QDoc.
   */
  public void start_Return() throws SAXException {
    reactor.start_TrexReturnForException();
    begin(new QueueServerReturnState(reactor));
  }

  public void end_Return(Object o) throws SAXException {
    reactor.end_TrexReturnForException();
  }

  public Object finish() {
    reactor.setQDocumentListOfGetDocumentsReturn();
    return null;
  }
}
