/*
 * Fills one document of a GetDocuments answer. The constructor starts a new document on the
 * reactor, and each end_ method passes its element's text to that document as read. Every DocAttr
 * is parsed by a nested QDocAttrState and then attached. GetDocumentsState.end_Document adds the
 * finished document to the answer's list.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State to parse one Document of a GetDocuments answer: the document of a queue entry, with the
 * elements an IndexDoc request sends it with, its DocAction and one DocAttr per attribute value.
 */
class QDocumentState extends QServerBaseState {

  /**
   * Shared by all instances and built when the first one is constructed.
   */
  private static Hashtable methodTable = null;

  public QDocumentState(QueueServerResponseReactor reactor) {
    super(reactor);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
    reactor.start_newQDocument();
  }

  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  /**
   * The start_ handlers are empty because each field is taken from the element's text at its end.
   * Nothing is checked or converted here, so a flag or code page arrives as the raw string.
   */
  public void start_DocID() throws SAXException {}
  public void end_DocID(Object o) throws SAXException { reactor.setDocIDinIndexDoc((String) o); }
  public void start_DocAction() throws SAXException {}
  public void end_DocAction(Object o) throws SAXException { reactor.setDocActioninIndexDoc((String) o); }
  public void start_LAISO() throws SAXException {}
  public void end_LAISO(Object o) throws SAXException { reactor.setLanguageinIndexDoc((String) o); }
  public void start_URL() throws SAXException {}
  public void end_URL(Object o) throws SAXException { reactor.setURLinIndexDoc((String) o); }
  public void start_DocType() throws SAXException {}
  public void end_DocType(Object o) throws SAXException { reactor.setDocTypeinIndexDoc((String) o); }
  public void start_CodePage() throws SAXException {}
  public void end_CodePage(Object o) throws SAXException { reactor.setCodePageinIndexDoc((String) o); }
  public void start_ClassificationRelevantFlag() throws SAXException {}
  public void end_ClassificationRelevantFlag(Object o) throws SAXException { reactor.setClassificationRelevantFlaginIndexDoc((String) o); }
  public void start_SearchRelevantFlag() throws SAXException {}
  public void end_SearchRelevantFlag(Object o) throws SAXException { reactor.setSearchRelevantFlaginIndexDoc((String) o); }
  public void start_SkipTextMiningFlag() throws SAXException {}
  public void end_SkipTextMiningFlag(Object o) throws SAXException { reactor.setSkipTextMiningFlagInIndexDoc((String) o); }
  public void start_MimeType() throws SAXException {}
  public void end_MimeType(Object o) throws SAXException { reactor.setMimeTypeinIndexDoc((String) o); }

  public void start_DocAttr() throws SAXException {
    begin(new QDocAttrState(reactor));
  }

  /**
   * QDocAttrState's constructor created the attribute and its end_ methods filled it, so it is
   * attached to the current document here. An attribute element with no children still adds one.
   */
  public void end_DocAttr(Object o) throws SAXException {
    reactor.addDocAttributeInIndexDoc();
  }

  public Object finish() {
    return null;
  }
}
