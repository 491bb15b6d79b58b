package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * <p>Titel: seedUrlInfoState</p>
 * <p>Description: State for parsing elements &lt;seedUrlInfo&gt; in startup- or statusInfo. </p>
 */

class seedUrlInfoState extends Cruiser2BaseState {
  /**
   * Shared by every seedUrlInfoState. It is filled from this class's start_ and end_ methods on
   * the first construction and reused afterwards.
   */
  private static Hashtable methodTable = null;

  public seedUrlInfoState(Cruiser2ResponseReactor reactor) {
      super(reactor);
      if (methodTable == null) {
        methodTable = makeMethodTable();
      }
      // Opens a new seed URL record before any child end_ handler writes into it, so each
      // seedUrlInfo element starts from an empty record.
      reactor.start_SeedUrlInfo();
  }

public Method findMethod(String name) {
    // Gives null for an element name that has no handler in this class.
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

  public void start_seedUrl() throws SAXException {
  }

  public void end_seedUrl(Object o) throws SAXException {
    // The payload must be a String; any other type throws ClassCastException.
    reactor.setSeedUrlInSeedUrl((String)o);
  }

  public void start_repositoryType() throws SAXException {
  }

  public void end_repositoryType(Object o) throws SAXException {
    reactor.setRespositoryTypeInSeedUrl((String)o);
  }
  
  public void start_laiso() throws SAXException {
  }

  public void end_laiso(Object o) throws SAXException {
    reactor.setLanguageInSeedUrl((String)o);
  }

  public void start_DocumentAttributeList() throws SAXException {
    // Nested attribute elements are handled by the new state, not by this one.
    begin(new DocumentAttributeListState(reactor));
  }

  public void end_DocumentAttributeList(Object o) throws SAXException {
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
