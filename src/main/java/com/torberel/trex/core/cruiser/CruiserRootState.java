package com.torberel.trex.core.cruiser;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/* package */ class CruiserRootState extends CruiserBaseState {

  /** Hashtable for finding the method by name */
  private static Hashtable methodTable = null;

  /**
   * Starting state given to XParser; it expects CruiserResponse or Return at the top level.
   */
  public CruiserRootState(CruiserResponseReactor reactor_) {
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
    return(Method) methodTable.get(methodName);
  }

  //**********************************************************************************************************

  /**
   * Cruiser Response
   */
  public void start_CruiserResponse() throws SAXException {
    begin(new CruiserResponseState(reactor));
  }

  public void end_CruiserResponse(Object object) throws SAXException {
  }

  /**
   * Exception Return Packet
   */
  public void start_Return() throws SAXException {
    begin(new CruiserReturnState(reactor));
  }

  public void end_Return(Object object) throws SAXException {
    // Runs only after the nested state has closed, so the code and text are already in the
    // reactor.
    reactor.setErrorCodeForException();
  }
}
