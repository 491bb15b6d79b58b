/*
 * Parser state for a list of index short descriptions. Each IndexDescr element is bracketed by
 * start and end short-description calls on the reactor around a nested IndexDescrState. The
 * finished description is then added with addIndexShortDescription, right after
 * end_IndexShortDescription.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class IndexDescrListState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  public IndexDescrListState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_IndexDescr() throws SAXException {
    this.reactor.start_IndexShortDescription();
    begin(new IndexDescrState(this.reactor));
  }

  public void end_IndexDescr(Object data) throws SAXException {
    this.reactor.end_IndexShortDescription();
    this.reactor.addIndexShortDescription();
  }

  public Object finish() {
    return null;
  }
}
