/*
 * Fills one AttributeDistributionOverview from the text of its child elements. The attribute name
 * is stored as given, while the discrimination value, distinct value count and document count are
 * parsed as integers. On finish the overview is added to the reactor's search result.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class AttributeOverviewState extends TMBaseState {

  private static Hashtable methodTable = null;

  private AttributeDistributionOverview ado;

  public AttributeOverviewState(TMResponseReactor reactor_) {
    super(reactor_);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
   // Created in the constructor so every end_ handler has an object to write into, whatever order
   // the elements arrive in.
   this.ado = new AttributeDistributionOverview();
  }

  public Method findMethod(String methodName)
  {
    return ((Method) methodTable.get(methodName));
  }


  public void start_AttName() throws SAXException
  {
  }

  public void end_AttName(Object data) throws SAXException
  {
    this.ado.setAttributeName((String) data);
  }

  public void start_DiscriminationValue() throws SAXException
  {
  }

  public void end_DiscriminationValue(Object data) throws SAXException
  {
    // Integer.parseInt accepts only a plain decimal int such as "42" or "-3". Surrounding spaces
    // or a value beyond the int range raise NumberFormatException, which is not caught here. The
    // same holds for the two counts below.
    int value = Integer.parseInt((String) data);
    this.ado.setDiscriminationValue(value);
  }

  public void start_NoDistinctValues() throws SAXException
  {

  }

  public void end_NoDistinctValues(Object data) throws SAXException
  {
    int value = Integer.parseInt((String) data);
    this.ado.setNumberOfDistinctValues(value);
  }

  public void start_NoDocs() throws SAXException
  {

  }

  public void end_NoDocs(Object data) throws SAXException
  {
    int value = Integer.parseInt((String) data);
    this.ado.setNumberOfDocumentsWithThisAttribute(value);
  }



  public Object finish()
  {
    reactor.addDistributionOverviewToSearchResult(this.ado);
    return (null); // .. no result needed at this level..
  }

}
