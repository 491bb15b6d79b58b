package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Handles the Index Server objects.
 * All the implemented states of this object are defined in the "methodTable"
 *  (name of method concatenated with the name of the element).
 */
class IndexServerState extends AdminBaseState
{

  private static Hashtable methodTable = null;


  public IndexServerState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null)
      methodTable = this.makeMethodTable();
    // Creates the server object the Location and Return children fill in.
    reactor_.createIndexServer();
  }

  public Method findMethod(String methodName)
  {
    return (Method) methodTable.get(methodName);
  }

  public void start_Location() throws SAXException {
    begin(new LocationState(reactor));
  }
  public void end_Location( Object data ) { }
  
  /**
   * Must stay paired with end_Return so the reactor attaches the parsed return.
   */
  public void start_Return() throws SAXException {
    reactor.start_TrexReturn();
    begin(new ReturnState(reactor));
  }
  public void end_Return( Object data ) throws SAXException {
    reactor.end_TrexReturn();
  }

  public Object finish()
  {
    return null;
  }
}
