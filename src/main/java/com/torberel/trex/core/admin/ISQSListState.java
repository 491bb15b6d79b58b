/*
 * Parser state for a list that combines index-server locations with queue-server lists.
 * Construction creates the queue-server list on the reactor. Location elements are read through a
 * nested LocationState between start and end index-server-location calls, and closing one calls
 * only end_indexServerLocation. QSList elements are handed to a nested QSListState.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ISQSListState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  public ISQSListState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
    this.reactor.createQueueServerList();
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
  }

  public void start_QSList() throws SAXException {
    begin(new QSListState(this.reactor));
  }

  public void end_QSList(Object data) throws SAXException {
  }

  public Object finish() {
    return null;
  }
}
