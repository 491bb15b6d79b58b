package com.torberel.trex.core;

import com.torberel.trex.TrexReturn;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Class RelatedTerms  :  exchange container which contains information for
 * all related terms
 *  
 */
public class RelatedTerms implements Serializable {

	private static final long serialVersionUID = 8495564177852370380L;

	// List of 'RelatedTerm' objects
	private ArrayList m_terms = new ArrayList();

	// for the getFirstEntry/getNextEntry() methods
	private int m_pos;
 
	// TrexReturn of the getRelatedTerms call
	private TrexReturn m_ret = null;

	/** 
	 * Constructor
	 */  
	public RelatedTerms() {
	}
  
	/** 
	 * copy Constructor
	 */  
	protected RelatedTerms(RelatedTerms rts) {
		if (rts != null) {
			synchronized (rts) {
   				// The cursor starts at zero for the copy rather than copying the source position.
   				m_pos = 0;
				// The list is shared, not copied: terms added to either object appear in both.
				m_terms = rts.m_terms;
				// Goes through getErrorCode, so a source without a code gives the copy a fresh
				// TrexReturn(0).
				m_ret = rts.getErrorCode(); 
			}
		}
	} 

	/** 
	 * returns the number of contained related terms
	 *
	 * @return int number of related terms
	 */
	public int size()
	{
		return m_terms.size();
	}

	/**
	 * get the first RelatedTerm of this collection
	 *
	 * @return RelatedTerm
	 */
	public RelatedTerm getFirstEntry() {
		// Resets the cursor, so iteration can restart; returns null on an empty list.
		m_pos = 0; 
		RelatedTerm term = null;
		if (m_pos < m_terms.size()) {
			term = (RelatedTerm)m_terms.get(m_pos);
			m_pos++;
		}
		return term;
	}

	/**
	 * get the next RelatedTerm of this collection
	 *
	 * @return RelatedTerm
	 */
	public RelatedTerm getNextEntry() {
		// Returns null once the end is reached; the cursor is shared, so interleaved iterations
		// disturb each other.
		RelatedTerm term = null;
		if (m_pos < m_terms.size()) {
			term = (RelatedTerm)m_terms.get(m_pos);
			m_pos++;
		}
		return term;
	}

	/**
	 * add an already created RelatedTerm object
	 *
	 * @param rt the RelatedTerm to add
	 */
	protected void addRelatedTerm(RelatedTerm rt) {
		m_terms.add(rt);
	} 

	/**
	 * add a RelatedTerm object from outside, creates object from data
	 *     
	 * @param termId the term id of the related term  
	 * @param term the name of the related term
	 * @param relation the name of the relation to the queried term 
	 * @param role the role name
	 * @param rank weight of the relation
	 */
	protected void addRelatedTerm(
		String termId, 
		String term, 
		String relation, 
		String role, 
		float rank) 
	{
		m_terms.add(new RelatedTerm (termId, term, relation, role, rank));
	}
  
	/**
	 * get the TrexReturn from getRelatedTerms
	 *
	 * @return TrexReturn error code
	 */
	public TrexReturn getErrorCode() 
	{
		// Lazily defaults to a TrexReturn built from 0 when no code was set.
		if (m_ret == null) {
			m_ret = new TrexReturn(0);
		}
		return m_ret;
	} 

	/**
	 * set the TrexReturn from getRelatedTerms
	 * 
	 * @param ret TrexReturn error code
	 */
	protected void setErrorCode(TrexReturn ret) 
	{
		m_ret = ret;
	}
}
