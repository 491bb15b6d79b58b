package com.torberel.trex.core.cruiser;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/* package */class CruiserResponseState extends CruiserBaseState {
  /** Hashtable for finding the method by name */
  private static Hashtable methodTable = null;

  public CruiserResponseState(CruiserResponseReactor reactor_) {
    super(reactor_);
    // Built once for the class by the first instance and shared from then on; the check is not
    // synchronized.
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
  }

  /**
   * Find a method in the method table.
   * 
   * @param methodName -
   *          the name of the method
   */
  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  /**
   * Reached for a createCruise element below CruiserResponse; its children are handled by
   * createCruiseState.
   */
  public void start_createCruise() throws SAXException {
    begin(new createCruiseState(reactor));
  }

  /**
   * Nothing to collect, because the nested state writes straight into the shared reactor.
   */
  public void end_createCruise(Object object) throws SAXException {
  }

  /**
   * Return the object of this state.
   */
  public Object finish() {
    return null;
  }
}
