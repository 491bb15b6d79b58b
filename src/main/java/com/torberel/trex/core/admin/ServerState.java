/*
 * Parser state for one Server element. Plain-text children are passed to the reactor's setters as
 * raw strings, so no parsing of the type or the active flag happens here, while Location and
 * PIDList each hand over to a nested state.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/*
<!ELEMENT ServerList (Server*)>
<!ELEMENT Server (ServerType, isActive, Location, URL, SGroup?, PIDList?)>
<!ELEMENT ServerType (#PCDATA)>
<!ELEMENT isActive (#PCDATA)>
<!ELEMENT Location (Host,Port)>
<!ELEMENT Host (#PCDATA)>
<!ELEMENT Port (#PCDATA)>
<!ELEMENT URL (#PCDATA)>
<!ELEMENT SGroup (#PCDATA)>
 */

class ServerState extends AdminBaseState {
  
  private static Hashtable methodTable = null;

  public ServerState(AdminResponseReactor reactor_) {

    super(reactor_);
    if (methodTable == null)
      methodTable = makeMethodTable();
    
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_ServerType() throws SAXException { }

  public void end_ServerType(Object data) throws SAXException {
    // ServerType arrives as text, not as one of the ServerInfo int codes; the String cast throws
    // ClassCastException for any other object.
    reactor.setServerType((String) data);
  }

  public void start_isActive() throws SAXException { }

  public void end_isActive(Object data) throws SAXException {
    reactor.setIsActive((String) data);
  }

  public void start_Location() throws SAXException {
    // start_Location runs before LocationState begins and pairs with end_Location when the
    // Location element closes.
    reactor.start_Location();
    begin(new LocationState(reactor));
  }

  public void end_Location(Object data) throws SAXException {
    reactor.end_Location();
  }

  public void start_URL() throws SAXException { }

  public void end_URL(Object data) throws SAXException {
    reactor.setURL((String) data);
  }

  public void start_SGroup() throws SAXException { }

  public void end_SGroup(Object data) throws SAXException {
    reactor.setGroup((String) data);
  }
  
  public void start_PIDList() throws SAXException {
    // Unlike Location, PIDList opens PIDListState without any reactor start call, and its end
    // handler does nothing.
    begin(new PIDListState(reactor));
  }

  public void end_PIDList(Object data) throws SAXException { }

  public Object finish() {
    return null;
  }  
}
