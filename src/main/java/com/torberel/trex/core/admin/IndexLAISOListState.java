package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Handles a list of IndexLAISO elements, one nested state per element.
 */
class IndexLAISOListState  extends AdminBaseState
{
  private static Hashtable methodTable = null;

  /**
   * Creates the state with the given backreference.
   * @param reactor_
   */
  public IndexLAISOListState(AdminResponseReactor reactor_)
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

  /**
   * The reactor must start a new laiso entry before the nested state fills it.
   */
  public void start_IndexLAISO()throws SAXException{
    reactor.start_indexedLanguagesLaiso();
    begin(new IndexLAISOState(reactor));
  }
  /**
   * Appends the entry filled between start and end to the reactor's list.
   */
  public void end_IndexLAISO( Object data ) throws SAXException
   { reactor.add_indexedLanguagesLaisoToIndexedLanguagesLaisoList();}
  
  public Object finish()
  {
    return null;
  }
}
