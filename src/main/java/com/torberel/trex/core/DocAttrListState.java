package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Request-side state that passes each DocAttrName in a list to the reactor.
 */
class DocAttrListState extends TMRequestBaseState {
  private static Hashtable methodTable = null;


  /**
   * To create a new state, two elements have to be known on what parent element the
   * subsidary elelement appears.
   * First the calling reactor. This helps to get back to the reactor when ending this
   * subsidary and subsidary elements can be started.
   *
   * @param reactor_ The reaktor the state belongs to.
   * @see com.torberel.trex.core.TMRequestReactor
   *
   */

  public DocAttrListState(TMRequestReactor reactor_) {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
  }

  // implementation of interface com.torberel.trex.core.xml.State
  /**
   * Locate the element by using the methodTable hash map
   *
   * @param methodName The name of the method to search for.
   */
  public Method findMethod(String methodName) {
    return ((Method)methodTable.get(methodName));
  }


  public void start_DocAttrName() throws SAXException {

  }


  public void end_DocAttrName(Object data) throws SAXException {
    // Each name is handed to the reactor as soon as its element ends, in document order.
    reactor.setDocAttrNameDocAttrList((String)data);
  }

  /**
   * Although this function is optional but if a class is used more than once the caller 
   * migth want to flush the changed value somewhere by itselve. As this function is called automatically
   * after the caller is finished this is one possible solution.
   * Do whatever you want with the results. For string results the method that
   * invokes this method has to print the whole value like<br>
   * <code>public Object finish() { return stringResult; }</code><br>
   * See {@link com.torberel.trex.core.xml.State#finish() com.torberel.trex.core.xml.State.finish()}
   * for a description which values can be used.
   *
   * @return Object The result Object to be "finished".
   */

  public Object finish() {
	  // The names are already stored on the reactor, so nothing is returned.
	  return null;
  }
}
