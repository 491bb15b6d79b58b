package com.torberel.trex.core;

import java.io.Serializable;

/**
 * This object encapsulates three names of a semantic context which is usually stored in a view.
 * The <code>SemanticRelation</code> includes the relation name, join path name, and the view name.
 * The realtion type containing the string <i>"rank"</i> marks a return attribute with the same
 * context which returns the rank value of the other return attributes.
 */
public class SemanticRelation implements Serializable {

	/**
	 * Fixed serial id so serialized instances stay compatible while the field set is unchanged.
	 */
	private static final long serialVersionUID = -7718977206225259792L;
public String relationName  = null;
  public String joinPathName  = null;
  public String viewName      = null;
  public String relationType  = null;

  /**
   * relationType equal to this value marks the relation whose return attribute carries the rank
   * value of the others in the same context.
   */
  public static final String REL_TYPE_RANK = "rank";

  public SemanticRelation()
  {
  }

  public SemanticRelation( SemanticRelation old )
  {
    if ( old == null ) return;
    // Fields are read under the source's monitor; the copy is shallow, and since the strings are
    // immutable that is enough to make it independent.
    synchronized ( old )
    {
      this.relationName  = old.relationName;
      this.joinPathName  = old.joinPathName;
      this.viewName      = old.viewName;
      this.relationType  = old.relationType;
    }
  }

  public SemanticRelation(String relationName_, String joinPathName_, String viewName_, String relationType_)
  {
    relationName = relationName_;
    joinPathName = joinPathName_;
    viewName = viewName_;
    relationType = relationType_;
  }
}
