/*
 * Copies the Name, RankValue and ClassificationType text of one Prop element into the reactor's
 * current result feature and parses the numeric ones; the start handlers do nothing.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class PropState extends TMBaseState
{

  private static Hashtable methodTable = null;
  
  public PropState( TMResponseReactor reactor_) {
    super (reactor_);

    if( methodTable == null)
      methodTable = makeMethodTable();
  } // PropState()

  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  } // findMethod()

  public void start_Name() throws SAXException {
  } // start_Name()
  
  public void end_Name( Object data) throws SAXException {
    reactor.setNameInResultFeature( (String) data); 
  } // end_Name()

  public void start_RankValue() throws SAXException {
  } // start_RankValue()

  public void end_RankValue(Object data) throws SAXException {
    // Text such as "0.75" becomes 0.75f, while non-numeric text makes parseFloat throw
    // NumberFormatException.
    reactor.setRankValueInResultFeature( Float.parseFloat( (String) data)); 
  } // end_RankValue()

  public void start_ClassificationType() throws SAXException {
  } // start_ClassificationType()

  public void end_ClassificationType(Object data) throws SAXException {
    // The value must fit a byte, -128 to 127: "3" gives 3, while "200" throws
    // NumberFormatException.
    reactor.setClassificationTypeInResultFeature( Byte.parseByte( (String) data)); 
  } // end_ClassificationType()

  public Object finish() {
    return null;
  } // finish()
}
