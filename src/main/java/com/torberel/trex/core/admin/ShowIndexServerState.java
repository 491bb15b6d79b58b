package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/*
<!ELEMENT TREXAdmin ((Logic?, ShowISList?, Return?)*, (Return, ErrorText?)?)>
<![CDATA[<!ELEMENT ShowISList (Server*, Return?)>]]>
<!ELEMENT Return (ReturnCode, ErrorText?)>
<!ELEMENT ReturnCode (#PCDATA)>
<!ELEMENT ErrorText (#PCDATA)>
*/

class ShowIndexServerState extends AdminBaseState {
  
  /**
   * Shared handler table, built on first construction.
   */
  private static Hashtable methodTable = null;

  public ShowIndexServerState(AdminResponseReactor reactor_) {

    super(reactor_);
    if (methodTable == null)
      methodTable = makeMethodTable();
    
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  /**
   * Server entries are parsed by ISListState.
   */
  public void start_ShowISList() throws SAXException {
    begin(new ISListState(reactor));
  }

  /**
   * Nothing to finish; the entries were handled inside ISListState.
   */
  public void end_ShowISList(Object data) throws SAXException { }

  /**
   * A Return here is handled with the exception variant of the reactor calls.
   */
  public void start_Return() throws SAXException {
    reactor.start_TrexReturnForException();
    begin(new ReturnState(reactor));
  }

  /**
   * Pairs with start_TrexReturnForException.
   */
  public void end_Return(Object data) throws SAXException {
    reactor.end_TrexReturnForException();
  }
}
