/*
 * Nested state for one alias entry. It stores the index ID and alias name texts, untrimmed, as
 * their elements close, and passes the pair to add_IndexAliasToAdminIndex from finish.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class IndexAliasState extends AdminBaseState
{
  private static Hashtable methodTable = null;
  /**
   * Stays null until its element closes, so an entry that lacks either element passes null for
   * that value.
   */
  private String _indexId = null;
  private String _aliasName = null;

  public IndexAliasState(AdminResponseReactor reactor_)
  {
    super(reactor_);
    if (methodTable == null) methodTable = makeMethodTable();
  }

  public Method findMethod(String methodName) {
    return (Method)methodTable.get(methodName);
  }

  public void start_IndexID()
    throws SAXException
  {
  }

  public void end_IndexID(Object data) throws SAXException
  {
    this._indexId = ((String)data);
  }

  public void start_AliasName() throws SAXException
  {
  }

  public void end_AliasName(Object data) throws SAXException
  {
    this._aliasName = ((String)data);
  }

  public Object finish()
  {
    this.reactor.add_IndexAliasToAdminIndex(this._indexId, this._aliasName);
    // Cleared after reporting, so no pair carries over into a later finish on this instance.
    this._indexId = null;
    this._aliasName = null;
    return null;
  }
}
