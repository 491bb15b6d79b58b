/*
 * Parser state for an indexed-languages response. When a recognized child element opens, it
 * notifies the shared reactor and starts a nested state over the same reactor to read that
 * element's content. The index LAISO list and the LAISO list each get their own state. The return
 * element is bracketed by start_TrexReturn and end_TrexReturn. finish produces no value.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class GetIndexedLanguagesState extends AdminBaseState
{
  /**
   * Shared by every instance of this class; the first constructor call builds it and later
   * instances reuse it.
   */
  private static Hashtable methodTable = null;

  public GetIndexedLanguagesState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
  }

  /**
   * Hashtable.get gives null for a name with no entry in the table.
   */
  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_IndexLAISOList()
    throws SAXException
  {
    this.reactor.start_indexedLanguagesLaisoList();
    begin(new IndexLAISOListState(this.reactor));
  }

  public void end_IndexLAISOList(Object data) throws SAXException
  {
  }

  public void start_LAISOList()
    throws SAXException
  {
    this.reactor.start_LAISOList();
    begin(new LAISOListState(this.reactor));
  }

  public void end_LAISOList(Object data) throws SAXException
  {
  }

  public void start_Return() throws SAXException
  {
    this.reactor.start_TrexReturn();
    begin(new ReturnState(this.reactor));
  }

  public void end_Return(Object data) throws SAXException
  {
    this.reactor.end_TrexReturn();
  }

  public Object finish()
  {
    return null;
  }
}
