/*
 * Serializable holder for an index id and a language code, both null until set through a
 * constructor or setter.
 */
package com.torberel.trex.core;

import java.io.Serializable;

public class IndexName implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
	 * class.
	 */
	static final long serialVersionUID = 236402479925814397L;

    private String _indexId = null;
    private String _language = null;

    public IndexName() {
    }
    
    /**
     * Reads both fields while holding the source's monitor, so the pair is copied together. A null
     * source leaves both fields null.
     */
    public IndexName(IndexName old) {
        if (old != null) {
            synchronized (old) {
                _indexId = old.getIndexId();
                _language = old.getLanguage();
            }
        }
    }
    
    public IndexName(String indexId, String language) {
    	_indexId = indexId;
    	_language = language;    	
    }
    
    public void set(String indexId, String language) {
        _indexId = indexId;
        _language = language;
    }

    public void setIndexId(String indexId) {
        _indexId = indexId;
    }

    public void setLanguage(String language) {
        _language = language;
    }

    public String getIndexId() {
        return _indexId;
    }

    public String getLanguage() {
        return _language;
    }
}
