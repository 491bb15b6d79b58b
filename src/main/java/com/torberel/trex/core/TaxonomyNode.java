/*
 * Holds one taxonomy node: its id, name, parent link and parent weight, a similarity value, and
 * two ordered lists of terms and query entries. Each list is read through its own first/next
 * cursor, which is kept in the object.
 */
package com.torberel.trex.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a taxonomy node
 */
public class TaxonomyNode
{

    private String m_id;
    private String m_name;
    private String m_parentId;
    /**
     * Defaults to 0 until set, as does m_simVal.
     */
    private float m_parentWeight;
    private List m_termList = new ArrayList();
    private List m_queryEntryList = new ArrayList();
    /**
     * There is one cursor per list, shared by all readers, so two readers iterating the same node
     * at once move each other's position.
     */
    private Iterator m_queryEntryIterator = null;
    private Iterator m_termListIterator = null;
    private float m_simVal;

    public TaxonomyNode()
    {
    }

    /**
     * returns id
     * @return id
     */
    public String getId()
    {
        return m_id;
    }

    /**
     *
     * @return the name
     */
    public String getName()
    {
        return m_name;
    }
    public String getParentId()
    {
        return m_parentId;
    }
    public float getParentWeight()
    {
        return m_parentWeight;
    }
    public float getSimVal()
    {
        return m_simVal;
    }
    /**
     * Restarts the term cursor from the beginning and returns the first term, or null if the list
     * is empty; getNextTerm continues from here.
     */
    public TaxonomyTerm getFirstTerm()
    {
        m_termListIterator = m_termList.iterator();
        if (m_termListIterator.hasNext())
            return (TaxonomyTerm) m_termListIterator.next();
        else
            return null;

    }
    public TaxonomyTerm getNextTerm()
    {
        // Returns null until getFirstTerm has been called, and again after clearTerms. Adding a
        // term after getFirstTerm makes the ArrayList iterator throw
        // ConcurrentModificationException when it fetches its next element.
        if (m_termListIterator == null)
            return null;

        if (m_termListIterator.hasNext())
            return (TaxonomyTerm) m_termListIterator.next();
        else
            return null;
    }

    /**
     * Uses the same cursor scheme as the terms: it restarts here, and getNextQueryEntry continues;
     * null when the list is empty.
     */
    public QueryEntry getFirstQueryEntry()
    {
        m_queryEntryIterator = m_queryEntryList.iterator();
        if (m_queryEntryIterator.hasNext())
            return (QueryEntry) m_queryEntryIterator.next();
        else
            return null;

    }

    public QueryEntry getNextQueryEntry()
    {
        if (m_queryEntryIterator == null)
            return null;

        if (m_queryEntryIterator.hasNext())
            return (QueryEntry) m_queryEntryIterator.next();
        else
            return null;
    }

    public void setId(String id)
    {
        m_id = id;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    /**
     * A null term is stored like any other, and when read back it cannot be told apart from the
     * end-of-list null.
     */
    public void addTerm(TaxonomyTerm term)
    {
        m_termList.add(term);
    }

    public void addQueryEntry(QueryEntry queryEntry)
    {
        m_queryEntryList.add(queryEntry);
    }

    /**
     * Replaces the list instead of emptying it and drops the cursor, so getNextQueryEntry returns
     * null until getFirstQueryEntry runs again.
     */
    public void clearQuery()
    {
        m_queryEntryList = new ArrayList();
        m_queryEntryIterator = null;
    }

    public void clearTerms()
    {
        m_termList = new ArrayList();
        m_termListIterator = null;
    }

    public void setParentId(String parentId)
    {
        m_parentId = parentId;
    }

    public void setParentWeight(float parentWeight)
    {
        m_parentWeight = parentWeight;
    }

    public void setSimVal(float simVal)
    {
        m_simVal = simVal;
    }

}
