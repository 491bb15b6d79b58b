/*
 * Parser state for a topology response. Each TNode element opens a node result on the reactor and
 * is read by a nested TNodeState. When the element closes, the node is added to the result with
 * addTNodeToResult. The return element uses the exception variants of the reactor's return hooks,
 * and finish yields null.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class GetTopologyState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  public GetTopologyState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_TNode() throws SAXException {
    this.reactor.start_TNodeResult();

    begin(new TNodeState(this.reactor));
  }

  public void end_TNode(Object data) throws SAXException {
    this.reactor.addTNodeToResult();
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
