/*
 * Nested state for one index attribute entry. Construction starts the entry on the reactor. The
 * IndexID text is stored into the entry when that element closes, and DAList elements are read by
 * a nested DAListState. The enclosing list state appends the entry when its IndexAttr element
 * closes.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class IndexAttrState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  public IndexAttrState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
    this.reactor.start_IndexAttr();
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_IndexID() throws SAXException {
  }

  public void end_IndexID(Object data) throws SAXException {
    this.reactor.setIndexIDInAttr4Index((String)data);
  }

  public void start_DAList() throws SAXException {
    begin(new DAListState(this.reactor));
  }

  public void end_DAList(Object data) throws SAXException {
  }

  public Object finish() {
    return null;
  }
}
