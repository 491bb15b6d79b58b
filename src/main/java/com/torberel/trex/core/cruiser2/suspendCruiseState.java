package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * <p>Titel: suspendCruiseState</p>
 * <p>Description: State for parsing the suspendCruise tag and the dialog between cruiser and connector</p>
 */

class suspendCruiseState extends Cruiser2BaseState {
  /**
   * Has its own table per state class, so a Return element resolves to these handlers only while
   * this state is active.
   */
  private static Hashtable methodTable = null;

  public suspendCruiseState(Cruiser2ResponseReactor reactor) {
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
    // Cruiser2ReturnState reads the content of the Return element.
    begin(new Cruiser2ReturnState(reactor));
  }

  public void end_Return(Object o) throws SAXException {
    // Called at the Return end tag, after the nested state has seen its content. The constructor
    // opens no record for this state.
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
