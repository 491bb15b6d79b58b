package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * <p>Titel: urlAttrState</p>
 * <p>Description: State for parsing elements &lt;urlAttr&gt; in &lt;urlAttrList&gt; </p>
 */

class urlAttrState extends Cruiser2BaseState {
  /**
   * Shared table, filled the first time a urlAttrState is built.
   */
  private static Hashtable methodTable = null;

  public urlAttrState(Cruiser2ResponseReactor reactor) {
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

  public void start_attributeName() throws SAXException {
  }

  public void end_attributeName(Object o) throws SAXException {
    // Writes into the record opened by start_documentAttribute, which urlAttrListState calls
    // before this state begins.
    reactor.setAttributeNameInDocAttribute((String)o);
  }

  public void start_value1() throws SAXException {
  }

  public void end_value1(Object o) throws SAXException {
    // Fields are set in whatever order their elements arrive. A missing element leaves its setter
    // uncalled, and a repeated one calls it again.
    reactor.setValue1InDocAttribute((String)o);
  }

  public void start_type() throws SAXException {
  }

  public void end_type(Object o) throws SAXException {
    reactor.setAttrTypeInDocAttribute((String)o);
  }

  public void start_classifyFlag() throws SAXException {
  }

  public void end_classifyFlag(Object o) throws SAXException {
    // Flags arrive as element text and are not converted here.
    reactor.setClassifRelevantInDocAttribute((String)o);
  }

  public void start_textMiningFlag() throws SAXException {
  }

  public void end_textMiningFlag(Object o) throws SAXException {
    reactor.setTextMiningRelevantInDocAttribute((String)o);
  }

  /*
    ---------------------------------------------------------------
    Finish method: Is called if this state is finished (this will
    be at the end tag of this state)
    ---------------------------------------------------------------
  */

  public Object finish() {
    // Returns null because the attribute is attached by urlAttrListState.end_urlAttr, not here.
    return null;
  }



}
