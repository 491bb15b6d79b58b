/*
 * Collects the entries of a GetEntries answer into the list that the constructor creates.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State to parse the QDocList of GetEntries: one QDoc per queue entry, read by QDocState.
 */
class QDocListState extends QServerBaseState {

  private static Hashtable methodTable = null;

  public QDocListState(QueueServerResponseReactor reactor) {
    super(reactor);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
    reactor.createQDocListOfGetEntriesReturn();
  }

  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  public void start_QDoc() throws SAXException {
    begin(new QDocState(reactor));
  }

  /**
   * The entry was opened by QDocState's constructor, so it is closed here first and only then
   * added to the list.
   */
  public void end_QDoc(Object o) throws SAXException {
    reactor.end_QueueDocReturn();
    reactor.addQDocStateToQDocList();
  }

  public Object finish() {
    return null;
  }
}
