/*
 * Serializable pair of a view name and an anchor table name, with public fields and matching
 * getters and setters.
 */
package com.torberel.trex.core;

import java.io.Serializable;

public class BusinessObjectView implements Serializable
{
  private static final long serialVersionUID = 1234094394053011780L;

  public String viewName = null;
  public String anchorTable = null;

  public BusinessObjectView() {}

  /**
   * Copies both fields while holding the source object's lock; a null source leaves both fields
   * null.
   */
  public BusinessObjectView( BusinessObjectView old ) {
    if( old != null ) {
      synchronized( old ) {
	viewName = old.viewName;
        anchorTable = old.anchorTable;
      }
    }
  }

  /**
   * Neither argument is checked, so either field may be null.
   */
  public BusinessObjectView( String viewName_, String anchorTable_ )
  {
    viewName = viewName_;
    anchorTable = anchorTable_;
  }
  
  public void setViewName( String viewName_ )
  {
    viewName = viewName_;
  }
  
  public String getViewName()
  {
    return viewName;
  }

  public void setAnchorTable( String anchorTable_ )
  {
    anchorTable = anchorTable_;
  }
  
  public String getAnchorTable()
  {
    return anchorTable;
  }
}
