/*
 * Nested state for one index description. The IndexID and Description element texts go, untrimmed,
 * to the reactor's setIndexId and setDescription as each element closes. They fill the description
 * the enclosing list state started, and finish yields null.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class IndexDescrState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  public IndexDescrState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_IndexID() throws SAXException {
  }

  public void end_IndexID(Object data) throws SAXException {
    this.reactor.setIndexId((String)data);
  }

  public void start_Description() throws SAXException {
  }

  public void end_Description(Object data) throws SAXException {
    this.reactor.setDescription((String)data);
  }

  public Object finish() {
    return null;
  }
}
