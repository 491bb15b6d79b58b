package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A list of complete terms with an error code.
 */
public class CompleteTerms implements java.io.Serializable {
    
    /**
     * The cursor used by getFirstTerm and getNextTerm; it is per instance and not thread safe.
     */
    private int                     m_countTerms;
    private ArrayList               m_entries = new ArrayList();
    private TrexReturn	            m_ret = null;

    
    /**
     * Default constructor.
     */
    public CompleteTerms() {
        super();
    }
    
    /**
     * Constructor. Shares the entries of the given complete terms.
     */
    protected CompleteTerms(CompleteTerms cts) {
        super();
	    if (cts!=null){
			// Locks the source so that the list and the return code are read together.
			synchronized(cts)
		    {
			    m_countTerms = 0; 
                m_entries = cts.m_entries;
                 // getErrorCode creates a code of 0 on the source if it had none, so the copy
                 // never gets a null from here.
                 m_ret = cts.getErrorCode();
            }
       }
    }
    
    /**
     * Returns the number of elements
     */
    public int size() {
	    return m_entries.size();
    }
    
    /**
     * Returns the first element int the array.
     * Sets the counter to zero.
     */
    public CompleteTerm getFirstTerm()
    {
        m_countTerms = 0;
        if (m_countTerms < m_entries.size()) {
            CompleteTerm out = (CompleteTerm)m_entries.get(m_countTerms); 
            m_countTerms++;
            return out;
        }
        return null;
    }
    
    /**
     * Returns the next element in the array.
     */
    public CompleteTerm getNextTerm()
    {
        // Returns null once the end is reached; if getFirstTerm was never called, iteration starts
        // at index 0.
        if (m_countTerms < m_entries.size()) {
            CompleteTerm out = (CompleteTerm)m_entries.get(m_countTerms); 
            m_countTerms++;
            return out;
        }
        return null;
    }
    
    /**
     * Add an element to complete terms.
     */
    public void addCompleteTerm(String termId, String termName, String termDescription) throws TrexException {
        // Duplicate entries are not checked, and each call appends one more term.
        m_entries.add(new CompleteTerm(termId, termName, termDescription));
    }
    
    /**
     * Add an element to complete terms.
     * Here it is only possible to add complete term objects.
     */
    protected void addCompleteTerm(CompleteTerm ct) throws TrexException {
        m_entries.add(ct);
    }
    
    /**
     * Returns the returncode if complete terms could not have been generated.
     */    
    public TrexReturn getErrorCode(){
	    // A missing code is created lazily as TrexReturn(0), and later calls return the same
	    // object.
	    if (m_ret == null) m_ret = new TrexReturn(0);
	    return m_ret;
    }
    
    /**
     * A null here is turned back into a new TrexReturn(0) by getErrorCode.
     */
    protected void setErrorCode(TrexReturn ret_){
	    m_ret = ret_;
    }
    
}
