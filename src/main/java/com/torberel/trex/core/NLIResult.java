/*
 * Holds the answer to a natural language query: descriptions, requested attributes, query entries,
 * names of attributes requested for all queries, the number of interpretations and a serialized
 * form of the whole result. Lists are filled through add methods and read through iterators. The
 * serialized string is what NLIManager.NLsearch takes to search one interpretation.
 */
package com.torberel.trex.core;

import java.util.ArrayList;
import java.util.Iterator;

//Class NLIResult defines the result of a natural language query

public class NLIResult
{
    private ArrayList<String>    _descriptionList        = new ArrayList<String>();
    private ArrayList<NLIReqAttr>_reqAttrList            = new ArrayList<NLIReqAttr>();
    private ArrayList<QueryEntry>_querEntryList          = new ArrayList<QueryEntry>();
    private ArrayList<String>    _reqAttrQList           = new ArrayList<String>();
    private int                 _numberOfInterpretations = 0;
    private String              _serializedNLIResult     = null;

    public NLIResult()
    {
    }
    /**
     * Fills new lists with the source's descriptions, requested attributes and query entries while
     * holding the source's monitor. The element objects themselves are shared with the source, not
     * duplicated. A null source gives an empty result with zero interpretations.
     */
    public NLIResult(NLIResult old)
    {
        if (old != null)
        {
            synchronized (old)
            {
                
                Iterator<String> itDescr = old._descriptionList.iterator();
                while(itDescr.hasNext())
                {
                    String descr = itDescr.next();
                    _descriptionList.add(descr);    
                }

                Iterator<NLIReqAttr>itReqAttr = old._reqAttrList.iterator();
                while(itReqAttr.hasNext())
                {
                    NLIReqAttr reqAttr = itReqAttr.next();
                    _reqAttrList.add(reqAttr);
                }

                Iterator<QueryEntry> itQE = old._querEntryList.iterator();
                while(itQE.hasNext())
                {
                    QueryEntry queryEntry = itQE.next();
                    _querEntryList.add(queryEntry);
                }
                
                _numberOfInterpretations = old._numberOfInterpretations;
                _serializedNLIResult = old._serializedNLIResult;
            }
        }
    }
    /**
     * Stores a new NLIReqAttr built from the argument, so later changes to the caller's object do
     * not reach the stored one.
     */
    public void addRequestedAttribute(NLIReqAttr reqAttr)
    {
        _reqAttrList.add(new NLIReqAttr(reqAttr));
    }
    /**
     * The iterators run over the live lists, so a remove made through one of them changes this
     * result.
     */
    public Iterator<NLIReqAttr> getIterator4RequestedAttributes()
    {
        return _reqAttrList.iterator();
    }
    public void addDescription(String description)
    {
        _descriptionList.add(description);
    }
    public Iterator<String> getIterator4Descriptions()
    {
        return _descriptionList.iterator();
    }
    /**
     * Stores a new QueryEntry built from the argument rather than the argument itself.
     */
    public void addQueryEntry(QueryEntry qe)
    {
        _querEntryList.add(new QueryEntry(qe));
    }
    public Iterator<QueryEntry> getIterator4QueryEntries()
    {
        return _querEntryList.iterator();
    }
    public void setNumOfInterpretations(int iNum)
    {
        _numberOfInterpretations = iNum;
    }
    public int getNumOfInterpretations()
    {
        return _numberOfInterpretations;
    }
    public void addReqAttr4AllQueries(String attrName)
    {
        _reqAttrQList.add(attrName);
    }
    public Iterator<String> getIterator4ReqAttr4AllQueries()
    {
        return _reqAttrQList.iterator();
    }
    public void setSerializedNLIResult(String serializedNLIResult)
    {
        _serializedNLIResult = serializedNLIResult;
    }
    public String getSerializedNLIResult()
    {
        return _serializedNLIResult;
    }
}
