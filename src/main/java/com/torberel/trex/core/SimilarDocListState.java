/*
 * Reads a list of SimilarDoc elements. Each start creates a fresh result document before a nested
 * SimilarDocState takes over, and each end adds that document to the reactor's similar search
 * result.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class SimilarDocListState extends TMBaseState
{
  private static Hashtable methodTable = null;

  public SimilarDocListState(TMResponseReactor reactor_)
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

  public void start_SimilarDoc() throws SAXException
  {
    reactor.createResultDocument();
    begin(new SimilarDocState(reactor));
  }

  public void end_SimilarDoc(Object data) throws SAXException
  {
    // Runs after the nested state for that SimilarDoc ends, so each element adds one document.
    reactor.addResultDocumentToSimilarSearchResult();
  }

  public Object finish()
  {
    return null;
  }
}
