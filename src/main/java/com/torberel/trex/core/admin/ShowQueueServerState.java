/*
 * Parser state for a queue-server listing reply. An ISQSList element hands over to a nested
 * ISQSListState and needs no work at its end, while a Return is bracketed by the reactor's
 * ForException start and end calls around a nested ReturnState.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/*
  <!ELEMENT TREXAdmin ((Logic?, ShowISQSList?, Return?)*, (Return, ErrorText?)?)>
  <![CDATA[<!ELEMENT ShowISQSList (Server*, Return?)>]]>
  <!ELEMENT Return (ReturnCode, ErrorText?)>
  <!ELEMENT ReturnCode (#PCDATA)>
  <!ELEMENT ErrorText (#PCDATA)>
*/

class ShowQueueServerState extends AdminBaseState {
  
  private static Hashtable methodTable = null;

  
  
  public ShowQueueServerState(AdminResponseReactor reactor_) {

    super(reactor_);
    if (methodTable == null)
      methodTable = makeMethodTable();
    
    
  }

  public Method findMethod(String methodName) {
    
    return (Method)methodTable.get(methodName);
  }



  public void start_ISQSList() throws SAXException {
    
    begin(new ISQSListState(reactor));
  }

  public void end_ISQSList(Object data) throws SAXException {
    
  }
  

  public void start_Return() throws SAXException {
    
    reactor.start_TrexReturnForException();
    // start_TrexReturnForException is called first, so it precedes everything the nested
    // ReturnState reports to the reactor.
    begin(new ReturnState(reactor));
  }

  public void end_Return(Object data) throws SAXException {
    
    reactor.end_TrexReturnForException();
  }

  public Object finish() {
    
    return null;
  }
}
