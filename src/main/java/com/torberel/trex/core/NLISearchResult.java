/*
 * Pairs a search result with the attributes to display for it. Both are set through protected
 * methods, so only code in this package or in subclasses fills it, while any caller can read it.
 * The display list is created on first use, so the iterator is empty, not null, when nothing was
 * added.
 */
package com.torberel.trex.core;

import java.util.ArrayList;
import java.util.Iterator;

public class NLISearchResult
{
    private SearchResult    _searchResult = null;
    private ArrayList<NLIReqAttr>      _displayAttrList = null;
    
    protected void setSearchResult(SearchResult searchResult)
    {
        _searchResult = searchResult;
    }
    public SearchResult getSearchResult()
    {
        return _searchResult;
    }
    protected void addDisplayAttr(NLIReqAttr attr)
    {
        if (_displayAttrList == null)
        {
            _displayAttrList = new ArrayList<NLIReqAttr>();
        }
        _displayAttrList.add(attr);
    }
    public Iterator<NLIReqAttr> getIterator4DisplayAttr()
    {
        if (_displayAttrList == null)
        {
            _displayAttrList = new ArrayList<NLIReqAttr>();
        }
        return _displayAttrList.iterator();
    }
}
