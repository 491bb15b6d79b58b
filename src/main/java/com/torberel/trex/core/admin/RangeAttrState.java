/*
 * Parser state for a RangeAttr element that forwards the text of each Name, Low, High and rOp
 * child to the reactor's range setters when that child ends, keeping nothing itself; the start
 * handlers do nothing.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/*
<!ELEMENT RangeAttr (Name, Low?, High?, rOp)>
<!ELEMENT Name (#PCDATA)>
<!ELEMENT Low (#PCDATA)>
<!ELEMENT High (#PCDATA)>
<!ELEMENT rOp (#PCDATA)>
*/

class RangeAttrState extends AdminBaseState {
  
  /**
   * One table is shared by all instances and is built by makeMethodTable on the first constructor
   * call, then reused by later ones.
   */
  private static Hashtable methodTable = null;

  public RangeAttrState(AdminResponseReactor reactor_) {

    super(reactor_);
    if (methodTable == null)
      methodTable = makeMethodTable();
    
  }

  public Method findMethod(String methodName) {
    // Hashtable.get gives null for a name with no entry, and a null name makes it throw
    // NullPointerException.
    return (Method)methodTable.get(methodName);
  }

  public void start_Name() throws SAXException { }

  public void end_Name(Object data) throws SAXException {
    // The data is cast to String, so any other object passed here throws ClassCastException.
    reactor.setNameInRangeAttr((String) data);
  }

  public void start_Low() throws SAXException { }

  public void end_Low(Object data) throws SAXException {
    reactor.setLowInRangeAttr((String) data);
  }

  public void start_High() throws SAXException { }

  public void end_High(Object data) throws SAXException {
    reactor.setHighInRangeAtrr((String) data);
  }

  public void start_rOp() throws SAXException { }

  public void end_rOp(Object data) throws SAXException {
    reactor.setOperatorInRangeAttr((String) data);
  }

  public Object finish() {
    return null;
  }
}
