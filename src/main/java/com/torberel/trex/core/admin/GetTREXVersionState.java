/*
 * Parser state that gathers the server version, build number and build time from their elements
 * and hands all three to the reactor together in finish. Each value is trimmed when its element
 * closes. A value whose element never appears stays an empty string. The return element goes
 * through the exception variants of the reactor's return hooks.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class GetTREXVersionState extends AdminBaseState
{
  private static Hashtable methodTable = null;
  /**
   * These start as empty strings so finish never passes null; a response with only a version
   * element yields ("7.1", "", "").
   */
  private String m_strVersionTREX = "";

  private String m_strBuildNr = "";

  private String m_strBuildTime = "";

  public GetTREXVersionState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_TREXVersion() throws SAXException
  {
  }

  public void end_TREXVersion(Object data) throws SAXException
  {
    // Whitespace around the element text is dropped, so " 7.1 " is stored as "7.1".
    this.m_strVersionTREX = ((String)data).trim();
  }

  public void start_BuildNr() throws SAXException
  {
  }

  public void end_BuildNr(Object data) throws SAXException
  {
    this.m_strBuildNr = ((String)data).trim();
  }

  public void start_BuildTime() throws SAXException
  {
  }

  public void end_BuildTime(Object data) throws SAXException
  {
    this.m_strBuildTime = ((String)data).trim();
  }

  public void start_Return()
    throws SAXException
  {
    this.reactor.start_TrexReturnForException();

    begin(new ReturnState(this.reactor));
  }

  public void end_Return(Object data) throws SAXException
  {
    this.reactor.end_TrexReturnForException();
  }

  public Object finish()
  {
    // Called once, after all child elements, so the three values reach the reactor as one set
    // rather than one by one.
    this.reactor.setTREXServerVersion(this.m_strVersionTREX, this.m_strBuildNr, this.m_strBuildTime);

    return null;
  }
}
