package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class InState extends TMRequestBaseState
{
  /**
   * This table is static and shared by every InState. It is built lazily without synchronization,
   * so two threads may both build it.
   */
  private static Hashtable methodTable = null;

  /**
   * Creates a new InState object and if necessary the methodTable.
   */
  public InState(TMRequestReactor reactor)
  {
    super(reactor);
    if (methodTable == null)
    {
      methodTable = makeMethodTable();
    }
  }

  /**
   * Searches for the method "methodName" in the methodTable and returns it
   */
  public Method findMethod(String methodName)
  {
    return (Method) methodTable.get(methodName);
  }

  /**
   * Creates an IndexLoc Object and begins the parsing of the IndexLoc XML
   * tag
   */
  public void start_IndexLoc() throws SAXException
  {
    reactor.createIndexLoc();
    // The IndexLoc object must exist before the child state starts, because that state fills it
    // in.
    begin(new RequestIndexLocState(reactor));
  }

  /** Initiates the setting of the indexloc in the index held by the reactor */
  public void end_IndexLoc(Object data) throws SAXException
  {
    // This runs after the child state has ended, so the IndexLoc that gets stored is the one
    // completed there.
    reactor.setIndexLoc();
  }

  /** Returns null */
  public Object finish()
  {
    return null;
  }
}
