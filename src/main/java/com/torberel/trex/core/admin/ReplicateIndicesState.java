/*
 * Parser state for the reply to a replicate-indices request: a Return element is bracketed by the
 * reactor's start_TrexReturn and end_TrexReturn, with a nested ReturnState passing on its code and
 * error text in between.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/*
<!ELEMENT ReturnList (Return?)>
<!ELEMENT Return (ReturnCode,ErrorText?)>
<!ELEMENT ReturnCode (#PCDATA)>
<!ELEMENT ErrorText (#PCDATA)>
*/

class ReplicateIndicesState extends AdminBaseState {
  
  private static Hashtable methodTable = null;

  public ReplicateIndicesState(AdminResponseReactor reactor_) {

    super(reactor_);
    if (methodTable == null)
      methodTable = makeMethodTable();
    
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_Return() throws SAXException {
    reactor.start_TrexReturn();
    // start_TrexReturn is called before the nested state begins, so it comes before the
    // ret_setCode and ret_setMsg calls that ReturnState makes.
    begin(new ReturnState(reactor));
  }

  public void end_Return(Object data) throws SAXException {
    reactor.end_TrexReturn();
  }

  public Object finish() {
    return null;
  }  
}
