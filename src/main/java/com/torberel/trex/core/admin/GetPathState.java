/*
 * Parser state for a path response. The engine name element's text goes to the reactor unchanged
 * when the element closes. The engine path element is bracketed by start_TMEPath and end_TMEPath,
 * with a nested TMEnginePathState reading its content in between. The return element is handled
 * the same way through a ReturnState, and finish yields null.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class GetPathState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  public GetPathState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_TMEngineName() throws SAXException {
  }

  public void end_TMEngineName(Object data) throws SAXException {
    this.reactor.setTMEngineName((String)data);
  }

  public void start_TMEnginePath() throws SAXException {
    this.reactor.start_TMEPath();
    begin(new TMEnginePathState(this.reactor));
  }

  public void end_TMEnginePath(Object data) throws SAXException {
    this.reactor.end_TMEPath();
  }

  public void start_Return() throws SAXException {
    this.reactor.start_TrexReturn();
    begin(new ReturnState(this.reactor));
  }

  public void end_Return(Object data) throws SAXException {
    this.reactor.end_TrexReturn();
  }

  public Object finish() {
    return null;
  }
}
