/*
 * Parser state for a Return element, begun by the reply states in this package on each Return; it
 * hands the numeric return code and the optional error text to the reactor's ret_ setters.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/*
<!ELEMENT Return (ReturnCode, ErrorText?)>
<!ELEMENT ReturnCode (#PCDATA)>
<!ELEMENT ErrorText (#PCDATA)>
*/

class ReturnState extends AdminBaseState {
  
  private static Hashtable methodTable = null;

  public ReturnState(AdminResponseReactor reactor_) {

    super(reactor_);
    if (methodTable == null)
      methodTable = makeMethodTable();
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_ReturnCode() throws SAXException { }

  public void end_ReturnCode(Object data) throws SAXException {
    // The text is parsed as a decimal int, so "0" gives 0, while surrounding whitespace or
    // non-numeric text throws NumberFormatException.
    reactor.ret_setCode(Integer.parseInt((String) data));
  }

  public void start_ErrorText() throws SAXException { }

  public void end_ErrorText(Object data) throws SAXException {
    reactor.ret_setMsg((String) data);
  }

  public Object finish() {
    return null;
  }
}
