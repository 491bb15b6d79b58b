/*
 * Parser state for the reply to a set-path request: a Return is bracketed by
 * start_TrexReturnForException and end_TrexReturnForException. The nested ReturnState would still
 * pass on an ErrorText, even though the format above lists only ReturnCode.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/*
<!ELEMENT ReturnList (Return?)>
<!ELEMENT Return (ReturnCode)>
<!ELEMENT ReturnCode (#PCDATA)>
*/

class SetPathState extends AdminBaseState {
  
  private static Hashtable methodTable = null;

  public SetPathState(AdminResponseReactor reactor_) {

    super(reactor_);
    if (methodTable == null)
      methodTable = makeMethodTable();
    
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_Return() throws SAXException {
    reactor.start_TrexReturnForException();
    begin(new ReturnState(reactor));
  }

  public void end_Return(Object data) throws SAXException {
    reactor.end_TrexReturnForException();
  }

  public Object finish() {
    return null;
  }
}
