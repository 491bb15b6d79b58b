package com.torberel.trex.core;

import java.io.Serializable;

/**
 * Class RequestedAttribute Container for an attribute, that is requested in
 * the response
 */
public class RequestedAttribute implements Serializable {

    private static final long serialVersionUID = -971760739615245073L;

    private String _name = null;

    private IndexName _indexName = null;

    private String _joinPath = null;

    private int _queryPart = 0;

    private String _granularity = null;

    /**
     * Copy Constructor
     * @param old
     *            - queryAttribute object to be copied. Only if that object is
     *            not null.
     */
    
    public RequestedAttribute(RequestedAttribute old) {
        if (old != null) {
            synchronized (old) {
                _name = old._name;
                // Copies the index name through the IndexName copy constructor; the other fields
                // are shared references or primitives.
                _indexName = new IndexName(old._indexName);
                _joinPath = old._joinPath;
                _queryPart = old._queryPart;
                _granularity = old._granularity;
            }
        }
    }

    public RequestedAttribute() {
        super();
    }

    /**
     * 
     * Construct a queryAttribute for a result element
     * 
     * @param attr
     *            <I>Name </I> of queryAttribute
     */
    public RequestedAttribute(String attr) {
        // Index name, join path and granularity stay null with this constructor.
        _name = attr;
        _queryPart = 0;
    }

    /**
     * Query part tags which part of a multi-part query the attribute belongs to; the other
     * constructors use 0.
     */
    public RequestedAttribute(String attr, int queryPart) {
        _name = attr;
        _queryPart = queryPart;
    }

    /**
     * Constructor for full request
     * 
     * @param indexName_
     *            name of an index
     * @param attr
     *            name of an attribute, which is assigned to that index
     */
    public RequestedAttribute(IndexName indexName_, String attr, String joinPath_) {
        _indexName = indexName_;
        _name = attr;
        _joinPath = joinPath_;
        _queryPart = 0;
    }

    public RequestedAttribute(IndexName indexName_, String attr, String joinPath_, int queryPart_) {
        _indexName = indexName_;
        _name = attr;
        _joinPath = joinPath_;
        _queryPart = queryPart_;
    }

    public void setGranularity(String granularity) {
        _granularity = granularity;
    }

    public String getGranularity() {
        return _granularity;
    }

    public String getName() {
        return _name;
    }

    public IndexName getIndexName() {
        return _indexName;
    }

    public String getJoinPath() {
        return _joinPath;
    }

    public int getQueryPart() {
        return _queryPart;
    }

}
