package com.torberel.trex.core;

import java.io.Serializable;

/**
 * An element of CompleteTerms. It describes a complete term.
 */
public class CompleteTerm implements java.io.Serializable {
    
    /**
     * All fields may stay null when the no-argument constructor is used; the getters then return
     * null.
     */
    private String m_termId = null;
    private String m_termName = null;
    private String m_termDescription = null;

    public CompleteTerm() {
	super();
    }
    
    /**
     * Constructor.
     */
    public CompleteTerm(String termId, String termName, String termDescription){
        // The values are stored as given, and null is allowed for each of them.
        this.m_termId = termId;
        this.m_termName = termName;
        this.m_termDescription = termDescription;
    }
        
    /**
     * Returns the term id.
     */
    public String getTermId(){
        return m_termId;
    }

    /**
     * Returns the term name.
     */
    public String getTermName(){
        return m_termName;
    }
    
    /**
     * Returns the term description.
     */
    public String getTermDescription(){
        return m_termDescription;
    }
    
     /**
     * Sets the term id.
     */
    protected void setTermId(String termId){
        m_termId = termId;
    }

    /**
     * Sets the term name.
     */
    protected void setTermName(String termName){
        m_termName = termName;
    }
    
    /**
     * Sets the term description.
     */
    protected void setTermDescription(String termDescription){
        m_termDescription = termDescription;
    }
}
