package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * This class defines a new state on the response reactor state machine. It
 * implements the callbacks corresponding to xml events occurring on the
 * underlying parser while reading the index list response.
 */
class IndexListState extends TMBaseState {
  /**
   * The callback table is static and built the first time an instance is created; all instances
   * share it.
   */
  private static Hashtable methodTable = null;

  /**
   * Constructor
   *
   * @param reactor: the response reactor object
   */
  public IndexListState(TMResponseReactor reactor) {
    super(reactor);

    if (methodTable == null) {
      methodTable = makeMethodTable(); // Generates the hashtable
    }
  }

  /**
   * Method: findMethod: searches the hashtable for the method
   *
   * @param methodName: the name of the callback method
   */
  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  /**
   * Method: start_IndexLoc: starts the parsing process of an index entry on the index list
   */
  public void start_IndexLoc() throws SAXException {
    // Parsing of each IndexLoc entry is handed to a child state, and this state regains control at
    // end_IndexLoc.
    begin(new IndexLocState(reactor));
  }

  /**
   * Method: end_IndexLoc: sets an indexId object to the Document object
   *
   * @param data: the data of the finished IndexLoc element
   */
  public void end_IndexLoc(Object data) throws SAXException {
    // This relies on the IndexLoc child state having filled in the reactor's current index data
    // for this entry.
    reactor.setIndexIdInResultDocument();
  }

  /**
   * Method: finish: returns <code>null</code> upon completion of index list
   * parsing process.
   */
  public Object finish() {
    return null;
  }
}
