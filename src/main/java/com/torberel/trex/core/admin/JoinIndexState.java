/*
 * Reads one join index entry (an index id with its language, a type byte and an expected size) and
 * passes them to the reactor in finish.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.core.IndexName;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class JoinIndexState extends AdminBaseState
{
  private static Hashtable methodTable = null;

  public JoinIndexState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null)
      methodTable = makeMethodTable();
    // Created up front so the id and language handlers can set values on it in either order.
    _indexName = new IndexName();
  }
  
  public Method findMethod(String methodName){
    return (Method) methodTable.get(methodName);
  }

  private IndexName _indexName            = null;
  private byte      _joinIndexType        = 0;
  private long      _expectedIndexSize    = 0;

  public void start_IndexID() throws SAXException {}
  public void end_IndexID(Object data) throws SAXException
  {
    _indexName.setIndexId((String)data);
  }

  public void start_LAISO() throws SAXException {}
  public void end_LAISO(Object data) throws SAXException
  {
    _indexName.setLanguage((String)data);
  }

  public void start_JoinIndexType() throws SAXException {}
  public void end_JoinIndexType(Object data) throws SAXException
  {
    // Byte.parseByte accepts only -128 to 127, so "200" throws NumberFormatException.
    _joinIndexType = Byte.parseByte((String)data);
}
  public void start_ExpectedIndexSize() throws SAXException {}
  public void end_ExpectedIndexSize(Object data) throws SAXException
  {
    _expectedIndexSize = Long.parseLong((String)data);
  }

  public Object finish() {

    reactor.add_JoinIndexToAdminIndex(_indexName, _joinIndexType, _expectedIndexSize);
      
    // The reactor receives this IndexName object itself, so the reference is dropped afterwards;
    // any later id or language handler on this instance would then fail with a
    // NullPointerException.
    _indexName = null;
    
    return null;
  }
  
}
