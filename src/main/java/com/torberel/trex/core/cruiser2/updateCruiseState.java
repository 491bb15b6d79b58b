package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * <p>Titel: updateCruiseState</p>
 * <p>Description: State for parsing the updateCruise tag and the dialog between cruiser and connector</p>
 */

class updateCruiseState extends Cruiser2BaseState {
  /**
   * Filled on the first construction and reused by every later instance.
   */
  private static Hashtable methodTable = null;

  public updateCruiseState(Cruiser2ResponseReactor reactor) {
      super(reactor);
      if (methodTable == null) {
        methodTable = makeMethodTable();
      }
  }

  public Method findMethod(String name) {
    return (Method)methodTable.get(name);
  }

  /*
    ---------------------------------------------------------------
    Start and end methods. These methods are called per method-name.
    If you add a new element with the same name as a method below
    to your DTD, the parser will invoke the corresponding method
    respecitvely (start_<name> or end_<name>) and send the data.
    ---------------------------------------------------------------
  */

  public void start_Return() throws SAXException {
    // Reading the content of the Return element is left to Cruiser2ReturnState.
    begin(new Cruiser2ReturnState(reactor));
  }

  public void end_Return(Object o) throws SAXException {
    // Runs only when a Return element closes, so a response without one never reaches this call.
    reactor.setErrorCodeForException();
  }

  /*
    ---------------------------------------------------------------
    Finish method: Is called if this state is finished (this will
    be at the end tag of this state)
    ---------------------------------------------------------------
  */

  public Object finish() {
    return null;
  }

}
