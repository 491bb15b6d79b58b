package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parses a list of DistrRange elements; each child state adds its own range to the shared
 * AttributeDistribution.
 */
class DistrRangeListState extends TMBaseState {
  private static Hashtable methodTable = null;
  private AttributeDistribution ad_ = null;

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

  public DistrRangeListState(TMResponseReactor reactor_, AttributeDistribution ad) {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
    // This distribution is handed on to every DistrRangeState, and each one appends to it.
    ad_ = ad;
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


  public void start_DistrRange() throws SAXException {
    // One new child state per range element, so every range gets its own object.
    begin(new DistrRangeState(reactor, ad_));
  }


  /**
   * End of return properties<br>
   *
   * @param data The data beeing returned. It is of type Object and actually can be
   *             anything like a String, a number class (Short, Integer, Long, Byte),
   *             a boolean value, a double or whatever returned by the subsidary state.
   *             The state has to know the type to maintain the serialization.
   */

  public void end_DistrRange(Object data) throws SAXException {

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
    // Results go straight into ad_, so there is nothing to return.
    return null;
  }
}
