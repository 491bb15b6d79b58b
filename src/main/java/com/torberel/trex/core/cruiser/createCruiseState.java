/*
 * Parser state for a createCruise element in a cruiser response: a nested Return element is handed
 * to a return-code state, and once it ends the reactor is told to set its error code for the
 * exception.
 */
package com.torberel.trex.core.cruiser;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/* package */class createCruiseState extends CruiserBaseState {
  /**
   * Shared by all instances and built by the first constructor call, which finds it still null.
   */
  private static Hashtable methodTable = null;

  public createCruiseState(CruiserResponseReactor reactor_) {
    super(reactor_);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
  }

  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  public void start_Return() throws SAXException {
    begin(new CruiserReturnState(reactor));
  }

  public void end_Return(Object object) throws SAXException {
    reactor.setErrorCodeForException();
  }

  public Object finish() {
    return null;
  }
}
