/*
 * Parser state for an index attribute list. Construction starts the list on the reactor. Each
 * IndexAttr element is read by a nested IndexAttrState and, when it closes, is added to the list
 * with add_attr4Index2List.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class IndexAttrListState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  public IndexAttrListState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
    this.reactor.start_IndexAttrList();
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_IndexAttr() throws SAXException {
    begin(new IndexAttrState(this.reactor));
  }

  public void end_IndexAttr(Object data) throws SAXException {
    this.reactor.add_attr4Index2List();
  }

  public Object finish() {
    return null;
  }
}
