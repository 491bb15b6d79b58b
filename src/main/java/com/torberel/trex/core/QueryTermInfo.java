package com.torberel.trex.core;

import java.io.Serializable;

/**
* Class QueryTermInfo :  exchange container which contains all necessary information for query reformulation
*/
public class QueryTermInfo implements Serializable{
	/* The actual term in the query
	 */	
	private int m_actualTerm; 

    /* Term which is proposed to replace the actual term.
     * Is only different from the actual term, if the
     * actual term is a grammatical deviant.	
     */
	private String m_term;	
    
	/* Value which indicates if the suggested
	 * term is different from the actual term.		  
	 */
	private boolean m_termChanged; 

	/* rank of a term within a text
	*/
	private float m_rank; 		  
	
	/**
	 * The actual term is left at 0 and the term at null until the parser sets them.
	 */
	protected QueryTermInfo() {
		m_termChanged = false;
		m_rank = 0;
	}
 
    //set the actual term
	protected void setActualTerm(int actualTerm) {
		m_actualTerm = actualTerm;
	}

	//get the actual term
	public int getActualTerm() {
		return m_actualTerm;
	}

	//set the term
	protected void setTerm(String aTerm) {
		m_term = aTerm;
	}

	//get the term
	public String getTerm() {
		return m_term;
	}

	//set the term changed flag
	protected void setTermChanged(boolean termchanged) {
		m_termChanged = termchanged;
	}
    
	//get the term changed flag
	public boolean getTermChanged() {
		return m_termChanged;
	}

	//set the rank
	protected void setRank(float rank) {
		m_rank = rank;
	}
    
	//get the rank
	public float getRank() {
		return m_rank;
	}

	/**
	 * Changing fields without keeping this value consistent breaks deserialization of previously
	 * serialized instances.
	 */
	private static final long serialVersionUID = 8804759025795703855L;	 		  
}
