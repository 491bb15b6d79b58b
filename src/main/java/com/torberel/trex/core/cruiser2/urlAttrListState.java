package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * <p>Titel: urlAttrListState</p>
 * <p>Description: State for parsing elements &lt;urlAttr&gt; in &lt;urlAttrList&gt; field of URL in statusInfo or startupInfo. </p>
 */

class urlAttrListState extends Cruiser2BaseState {
  private static Hashtable methodTable = null;

  public urlAttrListState(Cruiser2ResponseReactor reactor) {
      super(reactor);
      if (methodTable == null) {
        methodTable = makeMethodTable();
      }
  }

  public Method findMethod(String name) {
    return (Method)methodTable.get(name);
  }

  /*
    ---------------------------------------------------------------
    Start and end methods. These methods are called per method-name.
    If you add a new element with the same name as a method below
    to your DTD, the parser will invoke the corresponding method
    respecitvely (start_<name> or end_<name>) and send the data.
    ---------------------------------------------------------------
  */

  public void start_urlAttr() throws SAXException {
    // Must come before begin, so the attribute record exists before urlAttrState's setters write
    // into it. Each urlAttr element gets a new record.
    reactor.start_documentAttribute();
    begin(new urlAttrState(reactor));
  }

  public void end_urlAttr(Object o) throws SAXException {
    // Runs after urlAttrState has handled every child field, then attaches the filled attribute to
    // the URL info.
    reactor.addDocAttr2URLInfo();
  }

  /*
    ---------------------------------------------------------------
    Finish method: Is called if this state is finished (this will
    be at the end tag of this state)
    ---------------------------------------------------------------
  */

  public Object finish() {
    return null;
  }



}
