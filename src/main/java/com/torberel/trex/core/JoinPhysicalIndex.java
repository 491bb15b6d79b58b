/*
 * Describes one physical index taking part in a join: its IndexName, a byte code from the
 * JOIN_INDEX_TYPE constants that gives its role, and an expected size. It is a serializable value
 * object with public fields, a copy constructor, and getters and setters.
 */
package com.torberel.trex.core;

import java.io.Serializable;

public class JoinPhysicalIndex implements Serializable{

	/**
	 * Fixed serialization version; changing it breaks deserialization of instances written under
	 * this value.
	 */
	private static final long serialVersionUID = 8644133578161962866L;
	/**
	 * Codes run from 0 to 7; the default _joinIndexType of 0 is JOIN_INDEX_TYPE_NONE.
	 */
	public final static byte JOIN_INDEX_TYPE_NONE = 0;
    public final static byte JOIN_INDEX_TYPE_FACT_TABLE= 1;
    public final static byte JOIN_INDEX_TYPE_D_TABLE=2;
    public final static byte JOIN_INDEX_TYPE_X_TABLE=3;
    public final static byte JOIN_INDEX_TYPE_Y_TABLE=4;
    public final static byte JOIN_INDEX_TYPE_TEMP_TABLE=5;
    public final static byte JOIN_INDEX_TYPE_S_TABLE=6;
    public final static byte JOIN_INDEX_TYPE_EXTERNAL_OBJECT=7;

    /**
     * Serialization writes this field too, so a non-null IndexName must be serializable or writing
     * throws a NotSerializableException.
     */
    public IndexName    	_indexName                  = null;
    public byte         	_joinIndexType              = 0;
    /**
     * Defaults to 0; nothing in this class checks or uses the value.
     */
    public long            	_expectedIndexSize          = 0;

    public JoinPhysicalIndex() {
    }

    /**
	 * Copy Constructor
	 * 
	 * @param old is the instance where the values comes from
	 */
    public JoinPhysicalIndex(JoinPhysicalIndex old) {
        // A null argument leaves the defaults. Otherwise, under old's lock, it builds a new
        // IndexName from old's instead of sharing that reference, and copies the type and size
        // through the getters.
        if (old != null) {
            synchronized (old) {
                this._indexName = new IndexName(old.getIndexName());
                this._joinIndexType = old.getJoinIndexType();
                this._expectedIndexSize = old.getExpectedIndexSize();
            }
        }
    }

    /**
     * Stores the IndexName reference as given, with no check of the type code or size.
     */
    public JoinPhysicalIndex(IndexName      indexName_,
                     byte           joinIndexType_,
                     long           expectedIndexSize_)
    {
        _indexName              = indexName_;
        _joinIndexType          = joinIndexType_;
        _expectedIndexSize      = expectedIndexSize_;
    }

    public void setIndexName(IndexName    indexName_) {
        _indexName = indexName_;
    }
    public IndexName  getIndexName() {
        return _indexName;
    }

    /**
     * Any byte is accepted, not only the JOIN_INDEX_TYPE constants.
     */
    public void setJoinIndexType(byte   joinIndexType_) {
        _joinIndexType = joinIndexType_;
    }
    public byte getJoinIndexType() {
        return _joinIndexType;
    }

    public void setExpectedIndexSize(long   expectedIndexSize_) {
        _expectedIndexSize = expectedIndexSize_;
    }
    public long getExpectedIndexSize() {
        return _expectedIndexSize;
    }

}
