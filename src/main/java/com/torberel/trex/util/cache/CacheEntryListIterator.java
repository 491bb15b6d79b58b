package com.torberel.trex.util.cache;

import java.util.Iterator;

/**
 *  Iterator over cache entries.
 *
 */

public class CacheEntryListIterator
{
    private Iterator m_iterator = null;

    public CacheEntryListIterator(Iterator iterator)
    {
        if(iterator == null)
        {
            throw new NullPointerException();
        }
        // A null iterator is refused here so that hasNext and next never need their own null
        // check.
        m_iterator = iterator;
    }


    /**
     *  returns true if the iterator has more elements
     *
     */
    public boolean hasNext()
    {
        return m_iterator.hasNext();
    }


    /**
     *  returns the next element
     *
     */
    public ICacheEntry next()
    {
        // The underlying iterator must hold only ICache entries, otherwise this cast throws
        // ClassCastException.
        return (ICacheEntry)m_iterator.next();
    }


}
