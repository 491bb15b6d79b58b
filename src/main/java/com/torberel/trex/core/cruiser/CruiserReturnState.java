package com.torberel.trex.core.cruiser;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/* package */class CruiserReturnState extends CruiserBaseState {

  /** Hashtable for finding the method by name */
  private static Hashtable methodTable = null;

  public CruiserReturnState(CruiserResponseReactor reactor_) {
    super(reactor_);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
  }

  /**
   * Find a method in the method table.
   * 
   * @param methodName
   *          the name of the method
   */
  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  public void start_ReturnCode() throws SAXException {
  }

  /**
   * The element text comes in as a String; a value of any other type would fail the cast.
   */
  public void end_ReturnCode(Object object) throws SAXException {
    reactor.setReturnCode((String) object);
  }

  public void start_ErrorText() throws SAXException {
  }

  /**
   * Stores the error text; the exception return is built later, in the end_Return of the enclosing
   * state.
   */
  public void end_ErrorText(Object object) throws SAXException {
    reactor.setErrorText((String) object);
  }

  /**
   * Return the object of this state.
   */
  public Object finish() {
    return null;
  }

}
