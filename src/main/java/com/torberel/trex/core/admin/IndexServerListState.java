/*
 * Handles a list of index servers. On creation it asks the reactor to create the server list. It
 * then starts a new IndexServerState for each IndexServer element, and that state's constructor
 * asks the reactor to create one server.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class IndexServerListState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  public IndexServerListState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null)
      methodTable = this.makeMethodTable();
    // Runs once for each constructed state, before any IndexServer child is handled.
    reactor_.createIndexServerList();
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

  public void start_IndexServer() throws SAXException {
    begin(new IndexServerState(reactor));
  }
  public void end_IndexServer( Object data ) throws SAXException {}

  public Object finish()
  {
    return null;
  }
}
