/*
 * Handles a list of Prop elements in a response: each Prop gets a fresh result feature, which a
 * PropState fills and which is added to the container when the Prop ends.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class PropListState extends TMBaseState
  {
  private static Hashtable methodTable = null;

   public PropListState( TMResponseReactor reactor_) {
    super (reactor_);

    if (methodTable == null)
      methodTable = makeMethodTable();
  } // PropListState()

 public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  } // findMethod()
  public void start_Prop() throws SAXException
    {
    // The feature has to exist before the PropState's end handlers set its fields.
    reactor.createResultFeature();
    begin( new PropState( reactor) );
    }

  public void end_Prop( Object data) throws SAXException {
    reactor.addResultFeatureToTextMiningResultContainer();
  } // end_Prop

  public Object finish() {
    return null;
  } // finish()
}
