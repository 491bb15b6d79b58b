/*
 * Parser state for the reply to a restore-index request. Unlike the replicate and set-property
 * states, it brackets a Return with start_TrexReturnForException and end_TrexReturnForException,
 * and a nested ReturnState reads the code and error text in between.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/*
<!ELEMENT ReturnList (RestoreIndex?)>
<!ELEMENT RestoreIndex (IndexID)>
<!ELEMENT IndexID (#PCDATA)>
<!ELEMENT Return (ReturnCode, ErrorText?)>
<!ELEMENT ReturnCode (#PCDATA)>
<!ELEMENT ErrorText (#PCDATA)>
*/

class RestoreIndexState extends AdminBaseState {
  
  private static Hashtable methodTable = null;

  public RestoreIndexState(AdminResponseReactor reactor_) {

    super(reactor_);
    if (methodTable == null)
      methodTable = makeMethodTable();
    
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  /**
   * Both IndexID handlers are empty, so the index ID text is ignored and never reaches the
   * reactor.
   */
  public void start_IndexID() throws SAXException { }

  public void end_IndexID(Object data) throws SAXException { }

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
