/*
 * Reads the three version elements of a version response. When each element ends, its text goes to
 * the reactor: the index server version, the search engine version or the classification engine
 * version.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class IndexServerVersionState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  /**
   * Creates the state with the given backreference.
   * @param reactor_
   */
  public IndexServerVersionState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if(methodTable == null)
    {
        methodTable = this.makeMethodTable();
    }
  }

  /**
   * Implements the findMethod function of the BaseState class.
   * @param methodName
   * @return
   */
  public Method findMethod( String methodName)
  {
    return (Method) methodTable.get(methodName);
  }

  /**
   * Start tags need no action here; the element text is only available as the data argument of the
   * matching end handler.
   */
  public void start_TREX_IS_Version() throws SAXException {}
  public void end_TREX_IS_Version( Object data ) throws SAXException
  { reactor.setISVersion((String) data); }

  public void start_TREX_SE_Version() throws SAXException {}
  public void end_TREX_SE_Version( Object data ) throws SAXException
  { reactor.setSEVersion((String) data); }

  public void start_TREX_CE_Version() throws SAXException {}
  public void end_TREX_CE_Version( Object data ) throws SAXException
  { reactor.setCEVersion((String) data); }

  /**
   * Returns null because every version has already been passed to the reactor, so no result object
   * is handed back.
   */
  public Object finish()
  {
    return null;
  }
}
