package com.torberel.trex.core;

import java.io.Serializable;

/**
 * Class RelatedTerm :  exchange container which contains all necessary information for one related term
 * 
 */

public class RelatedTerm implements Serializable {

	 /**
	  * Keep stable so serialized related terms stay compatible.
	  */
	 private static final long serialVersionUID = -2028260027658790225L;
	
  // the internal id of of the related term  
  private String m_id;								

  // the name of the related term
  private String m_termName;			  	

  // the name of the relation
  private String m_relationName;

  // the name of the role
  private String m_roleName;

  // the rank of the related term
  private float m_rank;

  /** 
   * Empty Constructor
   */ 	
  public RelatedTerm() {
    // All string fields stay null and the rank 0 until set.
    super();
  }

  /** 
   * Constructor
   *
   * @param id the id of the related term
   * @param termName the name of the related term
   * @param relationName the name of the relation to the queried term
   * @param roleName the role name
   * @param rank the found weight of the relation
   */
  public RelatedTerm(String id, String termName, String relationName, String roleName, float rank) {
		  // Arguments are stored as given with no null or range checks.
		  m_id = id;
		  m_termName = termName;
		  m_relationName = relationName;
		  m_roleName = roleName;
		  m_rank = rank;
  }

  /**
   * getter for the id of a related term
   *
   * @return String id of the related term 
   */
  public String getId() {
    return m_id;
  }

  /**
   * getter for the name of the related term
   *
   * @return String name of the related term 
   */
  public String getTermName() {
    return m_termName;
  }

  /**
   * getter for the name of the relation
   *
   * @return String name of the relation
   */
  public String getRelationName() {
    return m_relationName;
  }

  /**
   * getter for the name of the role
   *
   * @return String name of the role
   */
  public String getRoleName() {
    return m_roleName;
  }

  /**
   * getter for the rank of the relation.
   *
   * @return float rank of the relation 
   */
  public float getRank() {
    return m_rank;
  }


	/**
	 * setter for the id of the related term
	 *
	 * @param id id of the related term 
	 */
  protected void setId(String id) {
    m_id = id;
  }

  /**
   * setter for the name of the related term
   *
   * @param termName name of the related term 
   */
  protected void setTermName(String termName) {
    m_termName = termName;
  }

  /**
   * setter for the name of the relation
   *
   * @param relationName name of the relation
   */
  protected void setRelationName(String relationName) {
    m_relationName = relationName;
  }

  /**
   * setter for the name of the role
   *
   * @param roleName name of the role
   */
  protected void setRoleName(String roleName) {
    m_roleName = roleName;
  }

  /**
   * setter for the rank of the relation.
   *
   * @param rank rank of the relation 
   */
  protected void setRank(float rank) {
    m_rank = rank;
  }
}
