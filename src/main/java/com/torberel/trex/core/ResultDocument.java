package com.torberel.trex.core;

import com.torberel.trex.TrexException;

/**
 * This class implements the container class for documents as a result
 * of a search query.<br>
 * It is derived from {@link com.torberel.trex.core.Document Document}
 * and therefor includes the holding of attributes (name-value pairs).
 */
public class ResultDocument extends Document {

    /**
     * Defaults to 0 when no rank is set.
     */
    private float m_rankValue;

    /**
     * Stays null until setIndexId is called or the object is copied.
     */
    private IndexId m_indexId;

    /**
     * Creates an new ResultDocument object.<br>
     */
    public ResultDocument() {
    }

    /**
     * Creates a new <code>ResultDocument</code> object from
     * another <code>ResultDocument</code> object with a copy constructor.<br>
     *
     * @param resDoc the ResultDocument to copy
     */
    protected ResultDocument(ResultDocument resDoc) {
        super(resDoc);
        // resDoc must not be null; this dereferences it after the superclass copy.
        setRankValue(resDoc.getRankValue());
        // The IndexId reference is shared between the two documents, not copied.
        m_indexId = resDoc.getIndexId();
    }

    /**
     * Sets the ranking value of the document.<br>
     * The ranking value corespondes to a query.<br>
     *
     * @param rankValue the value
     */
    public void setRankValue(float rankValue) {
        m_rankValue = rankValue;
    }

    /**
     * Gets the ranking value of the document.<br>
     * The ranking value corespondes to a query.<br>
     *
     * @return the value
     */
    public float getRankValue() {
        return (m_rankValue);
    }

    /**
     * Sets the index information of this result document,
     * so results from different indexes can be distinguished.
     *
     * @param indexName_ name of the index
     * @param searchEngine_ name of the search engine the index resides in
     * @param locale_ the language of the index
     */
    public void setIndexId(String indexName_, String searchEngine_, String locale_)
	throws TrexException {
	// A new IndexId is assigned before setIndexName, so if that call throws, the field is left
	// holding the fresh object.
	m_indexId = new IndexId();
	m_indexId.setIndexName(indexName_, searchEngine_, locale_);
    }

    /**
     * This information can be used to distinguish between
     * multiple results from different indexes in this resultset.
     *
     * @return indexId the index id of the index that this document refers to
     */
    public IndexId getIndexId() {
	return m_indexId;
    }
}
