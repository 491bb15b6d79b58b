/*
 * Parser state for a create-cruise response: a Return element is handed to a new
 * Cruiser2ReturnState, and when it ends reactor.setErrorCodeForException is called. findMethod
 * looks up handlers in a static table built on the first construction.
 */
package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class createCruiseState extends Cruiser2BaseState {
  //Attributes -------------------------------------------------------------

  private static Hashtable methodTable = null;

  //Methods ----------------------------------------------------------------
  public createCruiseState(Cruiser2ResponseReactor reactor) {
    super(reactor);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
  }

  @Override
  public Method findMethod(String methodName) {
    return ((Method)methodTable.get(methodName));
  }

  public void start_Return() throws SAXException  {
    begin(new Cruiser2ReturnState(reactor));
  }

  public void end_Return(Object data) throws SAXException  {
    reactor.setErrorCodeForException();
  }

  @Override
  public Object finish() {
    return null;
  }
}
