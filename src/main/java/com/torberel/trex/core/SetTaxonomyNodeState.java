/*
 * Handles the Return element of a response: a nested TMReturnState parses it, and when it ends the
 * reactor sets its error code for an exception.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class SetTaxonomyNodeState extends TMBaseState
{
  private static Hashtable methodTable = null;

  public SetTaxonomyNodeState(TMResponseReactor reactor_)
  {
    super(reactor_);

    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
  }

  public Method findMethod(String methodName)
  {
    return(Method)methodTable.get(methodName);
  }

  public void start_Return() throws SAXException
  {
    begin(new TMReturnState(reactor));
  }

  public void end_Return(Object data) throws SAXException
  {
    // Unlike SearchState, this does not copy the code into a search result.
    reactor.setErrorCodeForException();
  }

  public Object finish()
  {
    return null;
  }
}
