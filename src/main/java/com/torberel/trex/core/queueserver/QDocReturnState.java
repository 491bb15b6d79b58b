package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State to parse one QDoc of a QueueList: the DocID of a queue entry the command worked on, and
 * its Return.
 */
class QDocReturnState extends QServerBaseState {

  private static Hashtable methodTable = null;

  public QDocReturnState(QueueServerResponseReactor reactor) {
    super(reactor);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
    // Starts the QueueReturn this QDoc fills. QueueListState.end_QDoc finishes it.
    reactor.start_QueueReturn();
  }

  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  public void start_DocID() throws SAXException {}
  public void end_DocID(Object o) throws SAXException { reactor.setDocId((String) o); }

  /**
   * The Return of one entry uses start_TrexReturn, not the ForException form that the Return of a
   * whole command uses.
   */
  public void start_Return() throws SAXException {
    reactor.start_TrexReturn();
    begin(new QueueServerReturnState(reactor));
  }

  public void end_Return(Object o) throws SAXException {
    reactor.end_TrexReturn();
  }

  public Object finish() {
    return null;
  }
}
