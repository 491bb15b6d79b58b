/*
 * Parser state for a ServerList. Each Server element is bracketed by the reactor's
 * start_ServerInfo and end_ServerInfo, with a nested ServerState reading its fields in between,
 * and addServerInfo is then called on the reactor.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/*
<!ELEMENT ServerList (Server*)>
<!ELEMENT Server (ServerType, isActive, Location, URL, SGroup?, PIDList?)>
 */

class ServerListState extends AdminBaseState {
  
  private static Hashtable methodTable = null;

  public ServerListState(AdminResponseReactor reactor_) {

    super(reactor_);
    if (methodTable == null)
      methodTable = makeMethodTable();
    
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_Server() throws SAXException {
    reactor.start_ServerInfo();
    begin(new ServerState(reactor));
  }

  public void end_Server(Object data) throws SAXException {
    reactor.end_ServerInfo();
    reactor.addServerInfo();
  }

  public Object finish() {
    return null;
  }
}
