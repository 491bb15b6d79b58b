/*
 * Parser state for a combined version response covering the index, queue and HTTP servers. The
 * index server version is bracketed by reactor start and end calls around a nested
 * IndexServerVersionState. The queue server version is taken directly from the element's text. The
 * HTTP server version is read by a nested HTTPServerVersionState, and the data passed on close is
 * cast to String and given to setHTTPServerVersion. The return element uses the exception variants
 * of the return hooks.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class GetVersionState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  public GetVersionState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_IndexServerVersion() throws SAXException {
    this.reactor.start_indexServerVersion();
    begin(new IndexServerVersionState(this.reactor));
  }

  public void end_IndexServerVersion(Object data) throws SAXException {
    this.reactor.end_indexServerVersion();
  }

  public void start_QueueServerVersion() throws SAXException {
  }

  public void end_QueueServerVersion(Object data) throws SAXException {
    this.reactor.setQueueServerVersion((String)data);
  }

  public void start_HTTPServerVersion() throws SAXException {
    begin(new HTTPServerVersionState(this.reactor));
  }

  /**
   * The nested HTTPServerVersionState also reports its trimmed fields, separately, through
   * setHttpServerVersion2 in its finish.
   */
  public void end_HTTPServerVersion(Object data) throws SAXException {
    this.reactor.setHTTPServerVersion((String)data);
  }

  public void start_Return() throws SAXException {
    this.reactor.start_TrexReturnForException();
    begin(new ReturnState(this.reactor));
  }

  public void end_Return(Object data) throws SAXException {
    this.reactor.end_TrexReturnForException();
  }

  public Object finish() {
    return null;
  }
}
