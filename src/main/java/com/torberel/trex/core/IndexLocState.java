package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class IndexLocState extends TMBaseState {
  /**
   * This table is static and separate from the tables of other state classes, so each class looks
   * up only its own callbacks.
   */
  private static Hashtable methodTable = null;

  /**
   * Constructor: creates a method table of call back methods.
   */
  public IndexLocState(TMResponseReactor reactor) {
    super(reactor);

    if (methodTable == null) {
      methodTable = makeMethodTable(); // Generates the hashtable
    }
  }

  /**
   * Method: findMethod: searches for the method "methodName" in methodTable
   *
   *@param methodName: an xml event name (starting with start_ or end_)
   */
  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  /**
   * Method: start_Index: starts the parsing process of an index entry of the index list
   */
  public void start_Index() throws SAXException {
    // The language is reset before each Index entry so that a language from an earlier entry is
    // not carried over when an entry has none.
    reactor.setCurrentIndexLanguage(null);
    begin(new TMIndexState(reactor));
  }

  /**
   * Method: end_Index: ends the parsing of an index entry of the index list
   *
   *@param data the data of the finished Index element
   */
  public void end_Index(Object data) throws SAXException {
    // do nothing, index finished
  }

  /**
   * Method: start_SearchEngineExtern: needed since this state starts the parsing
   * process of the SearchEngineExtern element but does not actually do anything yet
   */
  public void start_SearchEngineExtern() throws SAXException {
    // do nothing intentionally
  }

  /**
   * Method: end_SearchEngineExtern: ends the parsing of a SearchEngineExtern element
   *
   *@param data is the search engine name as a string
   */
  public void end_SearchEngineExtern(Object data) throws SAXException {
    // The data is cast to String here, so the element's data must be its text content.
    reactor.setSearchEngineExtern((String) data);
  }

  /**
   * Method: finish: finishes the parsing process of the IndexLoc element.
   *
   * @return null
   */
  public Object finish() {
    return null;
  }
}
