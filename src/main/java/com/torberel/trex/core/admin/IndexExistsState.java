/*
 * Top-level handler for an index-exists response. It passes an IndexExistsInfoList element to a
 * new list state. It passes a Return element to a return state, with the reactor's ForException
 * start and end calls placed around it. It produces no result itself, so finish returns null.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class IndexExistsState  extends AdminBaseState
{
  private static Hashtable methodTable = null;

  /**
   * Creates the state with the given backreference.
   * @param reactor_
   */
  public IndexExistsState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null)
      methodTable = this.makeMethodTable();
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

  public void start_IndexExistsInfoList() throws SAXException {
    begin(new IndexExistsInfoListState(reactor));
  }
  public void end_IndexExistsInfoList( Object data ) throws SAXException
  {  }
  
  public void start_Return() throws SAXException {
            reactor.start_TrexReturnForException();
              begin(new ReturnState(reactor));
          }
          /**
           * Pairs with the start_TrexReturnForException call made in start_Return.
           */
          public void end_Return( Object data ) throws SAXException {
            reactor.end_TrexReturnForException();
          }
 
  public Object finish()
  {
    return null;
  }
}
