/*
 * Parser state for a ShowIndexList reply. Each Index element gets a fresh admin index on the
 * reactor and a nested IndexState, closed by end_AdminIndex, while a Return is bracketed by the
 * reactor's ForException start and end calls.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/*
<!ELEMENT ShowIndexList (Index*, Return?)>
<!ELEMENT Return (ReturnCode, ErrorText?)>
<!ELEMENT ReturnCode (#PCDATA)>
<!ELEMENT ErrorText (#PCDATA)>
*/

class ShowIndexState extends AdminBaseState {
  
  private static Hashtable methodTable = null;

  public ShowIndexState(AdminResponseReactor reactor_) {

    super(reactor_);
    if (methodTable == null)
      methodTable = makeMethodTable();
    
    // createAdminIndex runs here and again in each start_Index, so a reply with two Index elements
    // makes three calls in all.
    reactor_.createAdminIndex();
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_Index() throws SAXException {
    reactor.createAdminIndex();
    // The admin index is created before IndexState begins, so it exists before any of the Index
    // element's fields are handled.
    begin(new IndexState(reactor));
  }

  public void end_Index(Object data) throws SAXException {
    reactor.end_AdminIndex();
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
