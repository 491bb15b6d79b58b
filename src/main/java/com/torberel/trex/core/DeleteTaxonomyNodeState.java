package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * SAX state for the response to a taxonomy node delete; its only job is to map a Return element to
 * an error code on the reactor.
 */
class DeleteTaxonomyNodeState extends TMBaseState {
  private static Hashtable methodTable = null;


  /**
   * To create a new state, two elements have to be known on what parent element the
   * subsidary elelement appears.
   * First the calling reactor. This helps to get back to the reactor when ending this
   * subsidary and subsidary elements can be started.
   *
   * @param reactor_ The reaktor the state belongs to.
   * @see com.torberel.trex.core.TMResponseReactor
   *
   */

  public DeleteTaxonomyNodeState(TMResponseReactor reactor_) {
    super(reactor_);
    // The method table is static, so it is built once and then shared by all instances.
    if (methodTable == null) methodTable = makeMethodTable();
  }

  // implementation of interface com.torberel.trex.core.xml.State
  /**
   * Locate the element by using the methodTable hash map
   *
   * @param methodName The name of the method to search for.
   */
  public Method findMethod(String methodName) {
    return ((Method)methodTable.get(methodName));
  }


  public void start_Return() throws SAXException {
    begin(new TMReturnState(reactor));
  }



  public void end_Return(Object data) throws SAXException {

    // Lets the reactor turn the returned status into an exception error code.
    reactor.setErrorCodeForException();
  }


  /**
   * Makes the return of the results<br>
   * Do whatever you want with the results. For string results the method that
   * invokes this method has to print the whole value like<br>
   * <code>public Object finish() { return stringResult; }</code><br>
   * See {@link com.torberel.trex.core.xml.State#finish() com.torberel.trex.core.xml.State.finish()}
   * for a description which values can be used.
   *
   * @return The end result of the state.
   */

  public Object finish() {
    // This state yields no result value.
    return null;
  }
}
