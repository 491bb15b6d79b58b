/*
 * Parser state for a list of index-existence results. Construction starts the list on the reactor,
 * and each IndexExistsInfo element is read by a nested IndexExistsInfoState. When an element
 * closes, the reactor first ends that entry and then adds it to the list, in that order.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class IndexExistsInfoListState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  public IndexExistsInfoListState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
    this.reactor.start_IndexExistsInfoListState();
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_IndexExistsInfo() throws SAXException {
    begin(new IndexExistsInfoState(this.reactor));
  }

  public void end_IndexExistsInfo(Object data) throws SAXException {
    this.reactor.end_IndexExistsInfoState();
    this.reactor.addIndexExistsInfo2IndexExistsInfoList();
  }

  public Object finish() {
    return null;
  }
}
