/*
 * Parser state for a valid-mime-types response. The MimeTypeList element is handed to a nested
 * MimeTypeListState, and nothing is done when it closes. The return element uses the exception
 * variants of the reactor's return hooks.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class GetValidMimeTypesState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  public GetValidMimeTypesState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
    // Called from the constructor, so the reactor is prepared before any child element of the
    // response is handled.
    this.reactor.start_getValidMimeTypes();
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_MimeTypeList() throws SAXException {
    begin(new MimeTypeListState(this.reactor));
  }

  public void end_MimeTypeList(Object data) throws SAXException {
  }

  public void start_Return() throws SAXException {
    this.reactor.start_TrexReturnForException();
    begin(new ReturnState(this.reactor));
  }

  public void end_Return(Object data) throws SAXException {
    this.reactor.end_TrexReturnForException();
  }

  public Object finish() {
    return null;
  }
}
