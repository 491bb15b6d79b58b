package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Builds one AttributeDistributionRange from its child elements and appends it to the distribution
 * when the state finishes.
 */
class DistrRangeState extends TMBaseState {
  private static Hashtable methodTable = null;
  private AttributeDistributionRange adr;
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

  public DistrRangeState(TMResponseReactor reactor_, AttributeDistribution ad) {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
    ad_ = ad;
    // A new range per state keeps ranges from sharing fields.
    adr = new AttributeDistributionRange();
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


  public void start_GroupNameFrom() throws SAXException {

  }


  public void end_GroupNameFrom(Object data) throws SAXException {
    adr.setGroupNameFrom((String)data);

  }


  public void start_GroupNameTo() throws SAXException {

  }


  public void end_GroupNameTo(Object data) throws SAXException {
    adr.setGroupNameTo((String)data);

  }


  public void start_RangeOperator() throws SAXException {

  }


  public void end_RangeOperator(Object data) throws SAXException {
    adr.setRangeOperator((String)data);

  }


  public void start_NoDistinctValues() throws SAXException {

  }


  public void end_NoDistinctValues(Object data) throws SAXException {
    // A non-numeric value throws a NumberFormatException rather than a SAXException.
    int i = Integer.parseInt((String)data);
    adr.setNumberOfDistinctValues(i);

  }


  public void start_NoDocs() throws SAXException {

  }


  public void end_NoDocs(Object data) throws SAXException {
    int i = Integer.parseInt((String)data);
    adr.setNumberOfDocumentsInThisRange(i);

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
    // The range is appended even when child elements were missing, so unset fields keep their
    // defaults.
    ad_.addAttributeDistributionRanges(adr);
    return null;
  }
}
