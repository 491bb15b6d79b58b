/*
 * Holds a search term together with the positions reported for it, kept in the order they were
 * added, with duplicates and nulls included.
 */
package com.torberel.trex.core;

import java.util.ArrayList;
import java.util.Iterator;

public class Positions4Term
{
//    TM internal    
    private String _searchTerm = null;
    private ArrayList<Long> _positions = new ArrayList<Long>();

    public void setSearchTerm(String searchTerm)
    {
        _searchTerm = searchTerm;
    }
    public String getSearchTerm()
    {
        return _searchTerm;
    }
    public void addPosition(Long pos)
    {
        _positions.add(pos);
    }
    public Iterator<Long> getIterator4Positions()
    {
        return _positions.iterator();
    }
}
