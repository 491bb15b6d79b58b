/*
 * Handles the children of one urlInfo element, passing each child's text to a matching setter on
 * the shared Cruiser2ResponseReactor and delegating urlAttrList to urlAttrListState. The
 * constructor tells the reactor a urlInfo has begun, the end_ handlers fill it field by field, and
 * finish calls addURLInfoToList once the element closes. The static method table is built by the
 * first instance and reused by the rest.
 */
package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * <p>Titel: urlInfoState</p>
 * <p>Description: State for parsing elements &lt;urlInfo&gt; in &lt;urlInfoList&gt; </p>
 */

class urlInfoState extends Cruiser2BaseState {
  /**
   * Class-wide handler table, filled by the first constructor call and read by findMethod.
   */
  private static Hashtable methodTable = null;

  public urlInfoState(Cruiser2ResponseReactor reactor) {
      super(reactor);
      if (methodTable == null) {
        methodTable = makeMethodTable();
      }
      // Called after the table is ready and before any child handler, so every setter of this
      // instance runs after the reactor has been told a urlInfo element started.
      reactor.start_urlInfo();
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

  public void start_URL() throws SAXException {
  }

  public void end_URL(Object o) throws SAXException {
    // The cast throws ClassCastException for any value that is not a String, while null passes
    // through; the same applies to each end_ method below.
    reactor.setURLInURLInfo((String)o);
  }
  

  public void start_laiso() throws SAXException {
    }

  
  public void end_laiso(Object o) throws SAXException {
      reactor.setLanguageInURLInfo((String)o);
  }
  



  public void start_normalizedURL() throws SAXException {
  }

  public void end_normalizedURL(Object o) throws SAXException {
    reactor.setNormalizedUrlInURLInfo((String)o);
  }

  public void start_parentUrl() throws SAXException {
  }

  public void end_parentUrl(Object o) throws SAXException {
    reactor.setParentUrlInURLInfo((String)o);
  }

  public void start_seedUrl() throws SAXException {
  }

  public void end_seedUrl(Object o) throws SAXException {
    reactor.setSeedUrlInURLInfo((String)o);
  }

  public void start_lastVisitedDate() throws SAXException {
  }

  public void end_lastVisitedDate(Object o) throws SAXException {
    // Dates arrive as raw text, and no date parsing happens in this class.
    reactor.setLastVisitedDateINURLInfo((String)o);
  }

  public void start_lastModifiedDate() throws SAXException {
  }

  public void end_lastModifiedDate(Object o) throws SAXException {
    reactor.setLastModifiedDateInURLInfo((String)o);
  }

  public void start_robotsRule() throws SAXException {
  }

  public void end_robotsRule(Object o) throws SAXException {
    reactor.setRobotsRuleInURLInfo((String)o);
  }

  public void start_errorCode() throws SAXException {
  }

  public void end_errorCode(Object o) throws SAXException {
    reactor.setErrorCodeInURLInfo((String)o);
  }

  public void start_directoryFlag() throws SAXException {
  }

  public void end_directoryFlag(Object o) throws SAXException {
    reactor.setDirectoryFlagInURLInfo((String)o);
  }

  public void start_statusFlag() throws SAXException {
  }

  public void end_statusFlag(Object o) throws SAXException {
    reactor.setStatusFlagInURLInfo((String)o);
  }

  public void start_retryCount() throws SAXException {
  }

  public void end_retryCount(Object o) throws SAXException {
    reactor.setRetryCountInURLInfo((String)o);
  }

  public void start_depth() throws SAXException {
  }

  public void end_depth(Object o) throws SAXException {
    reactor.setDepthInURLInfo((String)o);
  }

  public void start_urlAttrList() throws SAXException {
    // As shown in urlAttrListState, each urlAttr triggers reactor.start_documentAttribute and, at
    // its end tag, reactor.addDocAttr2URLInfo, so attributes are attached while this urlInfo is
    // still open and before finish adds it.
    begin(new urlAttrListState(reactor));
  }

  public void end_urlAttrList(Object o) throws SAXException {
  }

  public void start_allowedPerm() throws SAXException {
  }

  public void end_allowedPerm(Object o) throws SAXException {
    reactor.setAllowedPermissionStringInURLInfo((String)o);
  }

  public void start_deniedPerm() throws SAXException {
  }

  public void end_deniedPerm(Object o) throws SAXException {
    reactor.setDeniedPermissionStringInURLInfo((String)o);
  }
  /*
    ---------------------------------------------------------------
    Finish method: Is called if this state is finished (this will
    be at the end tag of this state)
    ---------------------------------------------------------------
  */

  public Object finish() {
    // Done here rather than in an end_ handler because finish runs at this element's own end tag,
    // after every child setter; returning null passes no value to the enclosing state.
    reactor.addURLInfoToList();
    return null;
  }



}
