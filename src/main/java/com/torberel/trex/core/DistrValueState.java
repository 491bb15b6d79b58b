package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Builds one AttributeDistributionValue from its Value and NoHits elements, then appends it to the
 * distribution.
 */
class DistrValueState extends TMBaseState {
  private static Hashtable methodTable = null;
  private AttributeDistributionValue adv;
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

  public DistrValueState(TMResponseReactor reactor_, AttributeDistribution ad) {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
    adv = new AttributeDistributionValue();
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


  public void start_Value() throws SAXException {

  }


  public void end_Value(Object data) throws SAXException {
    adv.setValue((String)data);

  }


  public void start_NoHits() throws SAXException {

  }


  public void end_NoHits(Object data) throws SAXException {
    // Text that is not an integer makes parseInt throw a NumberFormatException.
    int i = Integer.parseInt((String)data);
    adv.setNumberOfHits(i);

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
    // The value is appended at finish, even if NoHits never appeared.
    ad_.addAttributeDistributionValues(adv);

    return null;
  }
}
