package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Handles one IndexLAISO element: its index id and its LAISO list.
 */
class IndexLAISOState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  /**
   * Creates the state with the given backreference.
   * @param reactor_
   */
  public IndexLAISOState(AdminResponseReactor reactor_)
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

  public void start_IndexID()throws SAXException{}
  public void end_IndexID( Object data ) throws SAXException
  { reactor.setIndexId((String) data);}
  
  /**
   * Opens a fresh LAISO list on the reactor before LAISOListState adds to it.
   */
  public void start_LAISOList()throws SAXException{
    reactor.start_LAISOList();
    begin(new LAISOListState(reactor));
  }
  /**
   * Nothing to close here; the list stays on the reactor.
   */
  public void end_LAISOList( Object data ) throws SAXException
   {  }


  
  public Object finish()
  {
    return null;
  }
}
