/*
 * Collects one index-exists entry from an admin response as SAX element callbacks arrive. Index
 * ID, host and port go to the reactor as soon as each element ends. Return code and error text are
 * held in fields until finish passes both to the reactor in a single call. Handlers are found by
 * name in a method table that is built once and shared by all instances.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class IndexExistsInfoState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  /**
   * If the response has no ReturnCode or ErrorText element, the constructor's defaults stay in
   * place, so finish reports "0" and "No Error".
   */
  private String _sCode;
  private String _sMessage;


  /**
   * Creates the state with the given backreference.
   * @param reactor_
   */
  public IndexExistsInfoState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    _sCode=(String)"0";
    _sMessage=(String)"No Error";
    if (methodTable == null)
      methodTable = this.makeMethodTable();
    reactor.start_IndexExistsInfoState();
  }

  /**
   * Implements the findMethod function of the BaseState class.
   * @param methodName
   * @return
   */
  public Method findMethod(String methodName)
  {
    return (Method) methodTable.get(methodName);
  }

  public void start_IndexID()throws SAXException{}
  public void end_IndexID(Object data) throws SAXException
    { reactor.setIndexIDInIndexExistsInfo((String)data);    }
    
  public void start_Host()throws SAXException{}
  public void end_Host(Object data) throws SAXException
    { reactor.setHostInHP((String) data); }
  
  public void start_Port()throws SAXException{}
  public void end_Port(Object data) throws SAXException
      {
        reactor.setPortInHP((String)data);
      }    
  
  public void start_ReturnCode() throws SAXException {}
  public void end_ReturnCode( Object data ) throws SAXException
  { _sCode = (String) data; }

  public void start_ErrorText() throws SAXException {}
  public void end_ErrorText( Object data ) throws SAXException
  { _sMessage = (String) data; }


  public Object finish()
  {
    reactor.setCodeAndMsgInStatus(_sCode,_sMessage);
    return null;
  }
}
