/*
 * Collects the fields of one join condition while an admin response is parsed through SAX. Each
 * end_ method stores the text of its element, and finish hands all eight values to the reactor in
 * one call and then clears the strings. Handler methods are found by name through a method table
 * shared by every instance.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class JoinCondState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  public JoinCondState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    // The table is built by the first instance and reused by later ones, since methodTable is
    // static.
    if (methodTable == null)
      methodTable = makeMethodTable();
  }

  public Method findMethod(String methodName)
  {
    // Returns null for a name not in the table; Hashtable rejects a null name with a
    // NullPointerException.
    return (Method) methodTable.get(methodName);
  }

  private String   _joinName        = null;
  private String   _indexId1        = null;
  private String   _attributeName1  = null;
  private String   _indexId2        = null;
  private String   _attributeName2  = null;
  private String   _constraints     = null;
  private int      _joinType        = 0;
  private int      _order           = 0;

  public void start_JoinName() throws SAXException {}
  public void end_JoinName(Object data) throws SAXException
  {
    _joinName = (String)data;
  }

  public void start_IndexName1() throws SAXException {}
  public void end_IndexName1(Object data) throws SAXException
  {
    _indexId1 = (String)data;
  }

  public void start_AttrName1() throws SAXException {}
  public void end_AttrName1(Object data) throws SAXException
  {
    _attributeName1 = (String)data;
  }

  public void start_IndexName2() throws SAXException {}
  public void end_IndexName2(Object data) throws SAXException
  {
    _indexId2 = (String)data;
  }

  public void start_AttrName2() throws SAXException {}
  public void end_AttrName2(Object data) throws SAXException
  {
    _attributeName2 = (String)data;
  }

  public void start_Constraint() throws SAXException {}
  public void end_Constraint(Object data) throws SAXException
  {
    _constraints = (String)data;
  }

  public void start_JoinType() throws SAXException {}
  public void end_JoinType(Object data) throws SAXException
  {
    // Parses the element text as a decimal int, so "2" gives 2 while "2a" throws
    // NumberFormatException, which is not a SAXException.
    _joinType = Integer.valueOf((String)data).intValue();
  }

  public void start_Order() throws SAXException {}
  public void end_Order(Object data) throws SAXException
  {
    _order = Integer.valueOf((String)data).intValue();
  }
  
  public Object finish() {

    // Fields whose elements never appeared reach the reactor as null, or as 0 for the two ints.
    reactor.add_JoinCondToAdminIndex(_joinName, _indexId1, _attributeName1, _indexId2, _attributeName2, _constraints, _joinType, _order);
    
    // Only the string fields are reset after the hand-off; _joinType and _order keep their parsed
    // values.
    _joinName        = null;
    _indexId1        = null;
    _attributeName1  = null;
    _indexId2        = null;
    _attributeName2  = null;
    _constraints     = null;
    
    return null;
  }
  
}
