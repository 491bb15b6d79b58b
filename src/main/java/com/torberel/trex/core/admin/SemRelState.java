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

class SemRelState extends AdminBaseState {
  
  /**
   * Shared handler table, built on first construction.
   */
  private static Hashtable methodTable = null;

  // Variables to store intermediate tags
  public String _relationName = null;
  /**
   * Any field whose element is absent stays null when finish passes it on.
   */
  public String _joinPathName = null;
  public String _viewName = null;
  public String _relationType = null;

  public SemRelState(AdminResponseReactor reactor_) {

    super(reactor_);
    if (methodTable == null)
      methodTable = makeMethodTable();
  }

  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  public void start_RelationName() throws SAXException { }

  public void end_RelationName(Object data) throws SAXException {
    _relationName = (String) data;
  }

  public void start_JoinPathName() throws SAXException { }

  public void end_JoinPathName(Object data) throws SAXException {
    _joinPathName = (String) data;
  }

  public void start_ViewName() throws SAXException { }

  public void end_ViewName(Object data) throws SAXException {
    _viewName = (String) data;
  }

  public void start_RelationType() throws SAXException { }

  public void end_RelationType(Object data) throws SAXException {
    _relationType = (String) data;
  }

  /**
   * Must run after all four child elements; the fields are reset afterwards so a reused instance
   * starts empty.
   */
  public Object finish() {

    // hand the collected relation over to the reactor
    reactor.add_SemanticRelationToAdminIndex(_relationName, _joinPathName, _viewName, _relationType);

    // clear the strings for the next SemRel iteration
    _relationName = null;
    _joinPathName = null;
    _viewName = null;
    _relationType = null;
    return null;
  }
}
