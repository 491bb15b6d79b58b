/*
 * Reads the children of a QTerm element in a request and hands each element's text unchanged to
 * the request reactor, which does any parsing. The handler table is built on first construction
 * and shared by all instances, and findMethod looks a handler up by its name; a name with no entry
 * yields null. Start handlers have nothing to do because a value is only known once its element
 * ends and the collected text arrives as data.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class QTermState extends TMRequestBaseState {
  /**
   * Static, so one table serves every QTermState; it stays null until the first constructor call
   * fills it.
   */
  private static Hashtable methodTable = null;

  public QTermState( TMRequestReactor reactor_) {
    super (reactor_);

    // Later instances reuse the table instead of rebuilding it.
    if (methodTable == null)
      methodTable = makeMethodTable();
  } // QTermState()

  public Method findMethod(String methodName) {
    // Returns null for a name with no entry; Hashtable.get throws NullPointerException on a null
    // name.
    return (Method) methodTable.get(methodName);
  } // findMethod()

  // ***** THE METHODS FOR ALL ELEMENTS BELOW *****

  //====================================================================
  // QTName
  //====================================================================
  public void start_QTName() throws SAXException {
  } // start_QTName()

  public void end_QTName(Object data) throws SAXException {
    // The cast assumes the element's data is a String; any other type raises ClassCastException.
    reactor.setQTName( (String) data);
  } // end_QTName()
  //====================================================================
  // QType
  //====================================================================
  public void start_QType() throws SAXException {
  } // start_QType()

  public void end_QType(Object data) throws SAXException {
    reactor.setQType( (String) data);
  } // end_QType()
  //====================================================================
  // Value1
  //====================================================================
  public void start_Value1() throws SAXException {
  } // start_Value1()

  public void end_Value1(Object data) throws SAXException {
    reactor.setValue1( (String) data);
  } // end_Value1()
  //====================================================================
  // Value2
  //====================================================================
  public void start_Value2() throws SAXException {
  } // start_Value2()

  public void end_Value2(Object data) throws SAXException {
    reactor.setValue2( (String) data);
  } // end_Value2()
  //====================================================================
  // QOperator
  //====================================================================
  public void start_QOperator() throws SAXException {
  } // start_QOperator()

  public void end_QOperator(Object data) throws SAXException {
    reactor.setQOperator( (String) data);
  } // end_QOperator()
  //====================================================================
  // ContentType
  //====================================================================
  public void start_ContentType() throws SAXException {
  } // start_ContentType()

  public void end_ContentType(Object data) throws SAXException {
    reactor.setContentType( (String) data);
  } // end_ContentType()
  //====================================================================
  // TermAction
  //====================================================================
  public void start_TermAction() throws SAXException {
  } // start_TermAction()

  public void end_TermAction(Object data) throws SAXException {
    reactor.setTermAction( (String) data);
  } // end_TermAction()
  //====================================================================
  // TermWeight
  //====================================================================
  public void start_TermWeight() throws SAXException {
  } // start_TermWeight()

  public void end_TermWeight(Object data) throws SAXException {
    // The weight stays text here, unlike TMQTermState, which parses it with Float.parseFloat.
    reactor.setTermWeight( (String) data);
  } // end_TermWeight()
  //====================================================================
  // Fuzzy Similarity
  //====================================================================
  public void start_FuzzySimilarity() throws SAXException {
  } // start_FuzzySimilarity()

  public void end_FuzzySimilarity(Object data) throws SAXException {
    // Forwarded whatever the term action is, though QueryEntry.format writes this element only for
    // term action F.
    reactor.setFuzzySimilarity( (String) data);
  } // end_FuzzySimilarity()

  //====================================================================
  // Finish processing at </QTerm>
  //====================================================================
  public Object finish() {
    // Nothing is collected across elements, because each setter above already ran as its element
    // ended, so there is no result to return.
    return null;
  } // finish()

}
