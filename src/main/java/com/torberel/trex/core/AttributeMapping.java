/*
 * Serializable record that maps an attribute name in a given index to a new attribute name. The
 * three fields are public and are also reachable through getters and setters.
 */
package com.torberel.trex.core;

import java.io.Serializable;

public class AttributeMapping implements Serializable
{
  private static final long serialVersionUID = 1833796307406463864L;
  public String indexId = null;
  public String attributeName = null;
  public String newAttributeName = null;
  
  public AttributeMapping() {}

  /**
   * Copies the fields while holding the lock on the source object; a null source leaves all three
   * fields null.
   */
  public AttributeMapping( AttributeMapping old ) {
    if( old != null ) {
      synchronized( old ) {
        indexId = old.indexId;
        attributeName = old.attributeName;
        newAttributeName = old.newAttributeName;
      }
    }
  }

  /**
   * No argument is checked, so any of the three fields may end up null.
   */
  public AttributeMapping( String indexId_, String attributeName_, String newAttributeName_ )
  {
    indexId = indexId_;
    attributeName = attributeName_;
    newAttributeName = newAttributeName_;
  }
  
  public void setIndexId( String indexId_ )
  {
    indexId = indexId_;
  }
  
  public String getIndexId()
  {
    return indexId;
  }
  
  public void setAttributeName( String attributeName_ )
  {
    attributeName = attributeName_;
  }
  
  public String getAttributeName()
  {
    return attributeName;
  }

  public void setNewAttributeName( String newAttributeName_ )
  {
    newAttributeName = newAttributeName_;
  }
  
  public String getNewAttributeName()
  {
    return newAttributeName;
  }
}
