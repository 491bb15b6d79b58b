/*
 * Parser state for a set-properties reply: each Return is bracketed by the reactor's
 * start_TrexReturn and end_TrexReturn, while a nested ReturnState passes on the code and error
 * text.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class SetPropertiesState extends AdminBaseState {
  
  private static Hashtable methodTable = null;

  public SetPropertiesState(AdminResponseReactor reactor_) {

    super(reactor_);
    if (methodTable == null)
      methodTable = makeMethodTable();
    
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_Return() throws SAXException {
    reactor.start_TrexReturn();
    begin(new ReturnState(reactor));
  }

  public void end_Return(Object data) throws SAXException {
    reactor.end_TrexReturn();
  }

  public Object finish() {
    return null;
  }
}
