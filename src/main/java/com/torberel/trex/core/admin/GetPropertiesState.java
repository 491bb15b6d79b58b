/*
 * Parser state that collects a settings response as key/value pairs through the reactor.
 * Construction calls initSettings before any child element is handled. Each Property element is
 * read by a nested PropertyState and then committed with addKeyAndValueOfSetting. After
 * end_TrexReturn, the closing return element is copied into the settings.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class GetPropertiesState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  public GetPropertiesState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
    // Runs once per state instance, before any Property handler can fire.
    this.reactor.initSettings();
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_Return() throws SAXException {
    this.reactor.start_TrexReturn();
    begin(new ReturnState(this.reactor));
  }

  public void end_Return(Object data) throws SAXException {
    this.reactor.end_TrexReturn();
    this.reactor.setReturnInSettings();
  }

  public void start_Property() throws SAXException {
    begin(new PropertyState(this.reactor));
  }

  public void end_Property(Object data) throws SAXException {
    this.reactor.addKeyAndValueOfSetting();
  }

  public Object finish() {
    return null;
  }
}
