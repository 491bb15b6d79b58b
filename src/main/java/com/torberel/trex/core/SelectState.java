/*
 * Handles a DocAttrList element in a request: the reactor's attribute list is created when the
 * element starts, and the request is marked as a document attribute list search when it ends.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class SelectState extends TMRequestBaseState
{
  private static Hashtable methodTable = null;

  public SelectState( TMRequestReactor reactor_ )
  {
    super(reactor_);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
  }

  public Method findMethod(String methodName)
  {
    return (Method)methodTable.get(methodName);
  }

  public void start_DocAttrList() throws SAXException
  {
    // Created before the nested DocAttrListState begins, so the list is in place for the element's
    // contents.
    reactor.createDocAttrList();
    begin(new DocAttrListState(reactor));
  }

  public void end_DocAttrList(Object data) throws SAXException
  {
    reactor.setDocAttrListSearch();
  }

  public Object finish()
  {
    return null;
  }

}
