/*
 * Parser state for one URL prefix mapping. Constructing it calls reactor.startUrlPrefixMap, and
 * the ConvFrom and ConvTo values then go to the reactor as that mapping's from and to parts. The
 * mapping is started before either part is set, and the enclosing list state adds it afterwards.
 */
package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class UrlPrefixMapState extends Cruiser2BaseState {
  //Attributes -------------------------------------------------------------

  private static Hashtable methodTable = null;

  //Methods ----------------------------------------------------------------

  public UrlPrefixMapState(Cruiser2ResponseReactor reactor) {
    super(reactor);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
    reactor.startUrlPrefixMap();
  }

  @Override
  public Method findMethod(String methodName) {
    return ((Method)methodTable.get(methodName));
  }

   public void start_ConvFrom() throws SAXException {
  }

  public void end_ConvFrom(Object data) throws SAXException {
    // The data is cast to String, so a value of any other type throws ClassCastException.
    reactor.setFromInUrlPrefixMap((String)data);
  }

  public void start_ConvTo() throws SAXException {
  }

  public void end_ConvTo(Object data) throws SAXException {
    reactor.setToInUrlPrefixMap((String)data);
  }


  @Override
  public Object finish() {
    return null;
  }
}
