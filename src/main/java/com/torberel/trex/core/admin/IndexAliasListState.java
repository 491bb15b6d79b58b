/*
 * Parser state for an alias list that only dispatches. Each IndexAlias element is read by a nested
 * IndexAliasState, which registers the alias itself in its finish, so nothing happens here when
 * the element closes.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class IndexAliasListState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  public IndexAliasListState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_IndexAlias() throws SAXException {
    begin(new IndexAliasState(this.reactor));
  }

  public void end_IndexAlias(Object data) throws SAXException {
  }

  public Object finish() {
    return null;
  }
}
