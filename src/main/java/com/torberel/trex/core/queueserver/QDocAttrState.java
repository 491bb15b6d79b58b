/*
 * Fills one attribute value of a queued document. The constructor creates a fresh attribute on the
 * reactor, each end_ method passes its element's text on as read, and QDocumentState.end_DocAttr
 * attaches the finished attribute to the document. The start_ methods do nothing, because every
 * field is taken from the text at the element's end.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State to parse one DocAttr of a queued document: Name, Value1, Value2, Operator, Type and the
 * ClassifyFlag and TextMiningFlag.
 */
class QDocAttrState extends QServerBaseState {

  /**
   * Method lookup table, built by the first instance and shared by all later ones. Through
   * Hashtable.get, findMethod returns null for an element name that is not in it.
   */
  private static Hashtable methodTable = null;

  public QDocAttrState(QueueServerResponseReactor reactor) {
    super(reactor);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
    reactor.createNewDocAttr();
  }

  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  public void start_Name() throws SAXException {}
  public void end_Name(Object o) throws SAXException { reactor.setNameInDocAttribute((String) o); }
  public void start_Value1() throws SAXException {}
  public void end_Value1(Object o) throws SAXException { reactor.setValue1InDocAttribute((String) o); }
  public void start_Value2() throws SAXException {}
  public void end_Value2(Object o) throws SAXException { reactor.setValue2InDocAttribute((String) o); }
  public void start_Operator() throws SAXException {}
  public void end_Operator(Object o) throws SAXException { reactor.setOperatorInDocAttribute((String) o); }
  public void start_Type() throws SAXException {}
  public void end_Type(Object o) throws SAXException { reactor.setTypeInDocAttribute((String) o); }
  public void start_ClassifyFlag() throws SAXException {}
  public void end_ClassifyFlag(Object o) throws SAXException { reactor.setClassifyFlagInDocAttribute((String) o); }
  public void start_TextMiningFlag() throws SAXException {}
  public void end_TextMiningFlag(Object o) throws SAXException { reactor.setTextMiningFlagInDocAttribute((String) o); }

  public Object finish() {
    return null;
  }
}
