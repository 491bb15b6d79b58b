/*
 * Nested parser state for an HTTP server version element. It trims the version, build number and
 * build time texts as their elements close, and reports all three at once from finish through
 * setHttpServerVersion2. It handles no return element itself.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class HTTPServerVersionState extends AdminBaseState
{
  private static Hashtable methodTable = null;
  /**
   * The empty defaults mean finish passes "" rather than null for any child element that is
   * absent.
   */
  private String m_strVersionTREX = "";

  private String m_strBuildNr = "";

  private String m_strBuildTime = "";

  public HTTPServerVersionState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_TREXVersion() throws SAXException {
  }

  public void end_TREXVersion(Object data) throws SAXException {
    this.m_strVersionTREX = ((String)data).trim();
  }

  public void start_BuildNr() throws SAXException {
  }

  public void end_BuildNr(Object data) throws SAXException {
    this.m_strBuildNr = ((String)data).trim();
  }

  public void start_BuildTime() throws SAXException {
  }

  public void end_BuildTime(Object data) throws SAXException {
    this.m_strBuildTime = ((String)data).trim();
  }

  public Object finish() {
    this.reactor.setHttpServerVersion2(this.m_strVersionTREX, this.m_strBuildNr, this.m_strBuildTime);

    return null;
  }
}
