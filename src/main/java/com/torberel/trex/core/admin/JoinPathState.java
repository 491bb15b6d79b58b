/*
 * Reads one join path (its name, the names of its join conditions and its constraint text) and
 * reports them to the reactor in finish.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.util.string.StringVec;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class JoinPathState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  public JoinPathState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null)
      methodTable = makeMethodTable();
    
    // Created here and passed to every nested JoinListState, so all JoinList elements of this
    // path, even repeated ones, add to the same list.
    _joinList = new StringVec();
  }
  
  public Method findMethod(String methodName)
  {
    return (Method) methodTable.get(methodName);
  }

  private String   _joinPathName    = null;
  private StringVec _joinList       = null;
  private String   _constraints     = null;

  public void start_JoinPathName() throws SAXException {}
  public void end_JoinPathName(Object data) throws SAXException
  {
    _joinPathName = (String)data;
  }

  public void start_JoinList() throws SAXException {
    begin(new JoinListState(reactor, _joinList));
  }
  public void end_JoinList(Object data) throws SAXException {
  }

  public void start_Constraint() throws SAXException {}
  public void end_Constraint(Object data) throws SAXException {
    _constraints = (String)data;
  }

  public Object finish() {
  
    // If no JoinList element appeared, the reactor receives the empty list created in the
    // constructor. The list object itself is handed over, and this state then drops its
    // references.
    reactor.add_JoinPathToAdminIndex(_joinPathName, _joinList, _constraints);
    
    _joinPathName = null;
    _joinList = null;
    _constraints = null;
    
    return null;
  }
  
}
