package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/*
<!ELEMENT SemRList (SemRel*)>
<!ELEMENT SemRel (RelationName, JoinPathName, ViewName, RelationType)>
<!ELEMENT RelationName (#PCDATA)>
<!ELEMENT JoinPathName (#PCDATA)>
<!ELEMENT ViewName (#PCDATA)>
<!ELEMENT RelationType (#PCDATA)>
*/

class SemRelListState extends AdminBaseState {
  
  /**
   * Shared handler table, built on first construction.
   */
  private static Hashtable methodTable = null;

  public SemRelListState(AdminResponseReactor reactor_) {

    super(reactor_);
    if (methodTable == null)
      methodTable = makeMethodTable();
    
  }

  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  /**
   * Each SemRel gets a fresh SemRelState, which collects the four fields and reports them in
   * finish.
   */
  public void start_SemRel() throws SAXException {
    begin(new SemRelState(reactor));
  }

  /**
   * Nothing to do here; the relation was already handed over by SemRelState.finish.
   */
  public void end_SemRel(Object data) throws SAXException { }

  public Object finish() {
    return null;
  }
}
