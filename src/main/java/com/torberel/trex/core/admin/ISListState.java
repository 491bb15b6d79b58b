/*
 * Parser state for an index-server list. Construction creates the list on the reactor. Each
 * Location element is bracketed by start and end index-server-location calls around a nested
 * LocationState, and is then appended with addIndexServerToIndexServerList.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ISListState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  public ISListState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
    this.reactor.createIndexServerList();
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_Location() throws SAXException {
    this.reactor.start_indexServerLocation();
    begin(new LocationState(this.reactor));
  }

  public void end_Location(Object data) throws SAXException {
    this.reactor.end_indexServerLocation();
    this.reactor.addIndexServerToIndexServerList();
  }

  public Object finish() {
    return null;
  }
}
