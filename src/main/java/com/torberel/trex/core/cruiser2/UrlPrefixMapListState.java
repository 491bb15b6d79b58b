/*
 * Parser state for a list of URL prefix mappings. start_UrlPrefixMap enters a UrlPrefixMapState,
 * which fills the reactor's pending mapping, and end_UrlPrefixMap then calls
 * reactor.addUrlPrefixMapToStartupInfo. The static handler table is built on the first
 * construction and shared by every later instance.
 */
package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/*
 * Layer for urlPrefixMapping
 */

class UrlPrefixMapListState extends Cruiser2BaseState {
  //Attributes -------------------------------------------------------------

  private static Hashtable methodTable = null;

  //Methods ----------------------------------------------------------------

  public UrlPrefixMapListState(Cruiser2ResponseReactor reactor) {
    super(reactor);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
  }

  @Override
  public Method findMethod(String methodName) {
    return ((Method)methodTable.get(methodName));
  }

  public void start_UrlPrefixMap() throws SAXException {
  	begin(new UrlPrefixMapState(reactor));
  }

  public void end_UrlPrefixMap(Object data) throws SAXException {
    reactor.addUrlPrefixMapToStartupInfo();
  }

  @Override
  public Object finish() {
    return null;
  }
}
