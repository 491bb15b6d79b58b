/*
 * Collects the settings of a natural language query in fields, then hands them to a newly built
 * HTTP text-mining object that sends the request. Callers first add indexes, the query string,
 * placeholders, query entries and attributes, then call processNLQuery to get an NLIResult. The
 * serialized form of such a result, together with an interpretation number, feeds NLsearch, which
 * sends only the guided-navigation and result-window settings. Each call builds a fresh mining
 * object through getTextMiningObject, which copies the inherited connection fields onto it, so
 * settings changed between calls apply to the next request.
 */
package com.torberel.trex.core;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.util.HttpServerURL;

import java.util.ArrayList;
import java.util.HashMap;

/****
 * The class NLIManager executes
 * a natural language query against a TREX search engine.
 * 
 * The indexes on which the query is processed are collected with addIndexId()
 * before the query is run.
 */
public class NLIManager extends BaseManager
{
    /** Data **/
    private String          m_httpserverurl           = null;
    /**
     * Only when true does getTextMiningObject convert m_httpserverurl and pass it to the mining
     * object as its URL.
     */
    private boolean         m_httpserverManuallySet   = false;

    /**
     * Filled by addIndexId and never cleared in this class, so indexes added for one query are
     * still sent with every later processNLQuery call.
     */
    private ArrayList<IndexId> _indexList               = new ArrayList<IndexId>();
    private String          _nliQueryString           = null;
    private boolean         _bTest4Results            = false;
    private String          _queryLanguage            = null;
    /**
     * This and the three lists below stay null until their first add call, and processNLQuery
     * passes that null on to the mining object unchanged.
     */
    private HashMap<String, String>        _placeHolders             = null;
    private ArrayList<QueryEntry>       _queryEntryList           = null;
    private ArrayList<PropWeight>       _searchAttributeList      = null;
    private ArrayList<RequestedAttribute> _requestedAttrList        = null;
    /**
     * Sent with every processNLQuery call unless setTermAction replaces it.
     */
    private byte            _termAction               = 69;
    private float           _fuzzySimilarity          = 0.6f;
    /**
     * This field and the three below are used only by NLsearch, not by processNLQuery.
     */
    private ArrayList<String>         _gnavAttrList             = null;
    private int             _numBestGuidedNavAttributes = 0;
    /**
     * _from and _to give a default result window of 1 to 20; setResultFromTo stores new bounds
     * without any range check.
     */
    private int             _from                     = 1;
    private int             _to                       = 20;
    //--------------------logger------------------------------------
    private static Location log                       = Location.getLocation(NLIManager.class.getName());

    //--------------------methods-----------------------------------
    public NLIResult processNLQuery() throws TrexException
    {
        NLIResult nliResult = null;
        
        // A new mining object per call, so nothing carries over between requests except what this
        // manager's fields hold.
        AbstractTextMining mining = getTextMiningObject();
        mining.addIndexIds(_indexList);
        mining.setNLIQueryString(_nliQueryString);
        mining.setTest4Results(_bTest4Results);
        mining.setQueryLanguage(_queryLanguage);
        mining.setPlaceHolderMap(_placeHolders);
        mining.setQueryEntryList(_queryEntryList);
        mining.setSearchAttributeList(_searchAttributeList);
        mining.setRequestedAttribute(_requestedAttrList);
        mining.setTermAction(_termAction);
        mining.setFuzzySimilarity(_fuzzySimilarity);
        nliResult = mining.processNLQuery();
        return nliResult;
    }

    /**
     * Searches one interpretation of an earlier processNLQuery answer, given as that result's
     * serialized string; the index list and query settings are not sent with this request.
     */
    public NLISearchResult NLsearch(String serializedNLIResult, int interpretationNumber) throws TrexException
    {
        NLISearchResult nliSearchResult = null;

        AbstractTextMining mining = getTextMiningObject();
        mining.setSerializedNLIResult(serializedNLIResult);
        mining.setInterpretationNumber(interpretationNumber);
        mining.setNumBestGNavAttr(_numBestGuidedNavAttributes);
        mining.setGNavAttrList(_gnavAttrList);
        mining.setResultFromTo(_from, _to);
        nliSearchResult = mining.NLsearch();
        return nliSearchResult;
    }

    /**
     * Each call appends one entry, so adding the same index name twice lists it twice; the search
     * engine name is the same fixed value for every index added here.
     */
    public void addIndexId(String indexName, String language) throws TrexException
    {
        IndexId indexId = new IndexId();
        
        indexId.setIndexName(indexName);
        indexId.setLanguage(language);
        indexId.setSearchEngine("DRFUZZY");
        _indexList.add(indexId);
    }

    public void setNliQueryString(String queryString)
    {
        _nliQueryString = queryString;
    }

    public String getNliQueryString()
    {
        return _nliQueryString;
    }

    public void setTest4Results(boolean bTest4Results)
    {
        _bTest4Results = bTest4Results;
    }

    public void setQueryLanguage(String ql)
    {
        _queryLanguage = ql;
    }

    /**
     * A repeated key replaces its earlier value, as HashMap.put does.
     */
    public void addPlaceHolder(String key, String value)
    {
        if (_placeHolders == null)
        {
            _placeHolders = new HashMap<String, String>();
        }
        _placeHolders.put(key, value);
    }

    public void addQueryEntry(QueryEntry queryEntry) throws TrexException
    {
        if (_queryEntryList == null)
        {
            _queryEntryList = new ArrayList<QueryEntry>();
        }
        // The list holds a new QueryEntry built from the argument, not the caller's object; the
        // same holds in the two add methods below.
        _queryEntryList.add(new QueryEntry(queryEntry));
    }

    public void addSearchAttribute(PropWeight pw)
    {
        if (_searchAttributeList == null)
        {
            _searchAttributeList = new ArrayList<PropWeight>();
        }
        _searchAttributeList.add(new PropWeight(pw));
    }

    public void addRequestedAttribute(RequestedAttribute reqAttr)
    {
        if (_requestedAttrList == null)
        {
            _requestedAttrList = new ArrayList<RequestedAttribute>();
        }
        _requestedAttrList.add(new RequestedAttribute(reqAttr));
    }

    public void setTermAction(byte termAction) throws TrexException
    {
        _termAction = termAction;
    }

    public void setFuzzySimilarity(float fz)
    {
        _fuzzySimilarity = fz;
    }

    public void addGNavAttr(String Attr)
    {
        if (_gnavAttrList == null)
        {
            _gnavAttrList = new ArrayList<String>();
        }
        _gnavAttrList.add(Attr);
    }

    public void setNumBestGNavAttr(int cnt)
    {
        _numBestGuidedNavAttributes = cnt;
    }

    public void setResultFromTo(int from, int to)
    {
        _from = from;
        _to = to;
    }

     /**
      * Builds the HTTP mining object and sets on it the inherited DB-procedure flag, name-server
      * namespace, session data and index user. When a server URL was set manually,
      * HttpServerURL.getURL converts it first. If that conversion fails, the failure is logged
      * with its call stack and rethrown as a TrexException with code 7219 and the URL text, so the
      * caller sees which URL was rejected.
      */
     private AbstractTextMining getTextMiningObject() throws TrexException
    {
        
        HttpTextMining httpmining = new HttpTextMining();
        httpmining.setUseDBProc(m_bUseDBProc);
        httpmining.setNameSpace4NameServers(getNameSpace4NameServers());
        httpmining.setTicket(m_ticket);
        httpmining.setIndexUser(m_indexUser);
        httpmining.setHttpServerManuallySet(m_httpserverManuallySet);
        if (m_httpserverManuallySet)
        {
            httpmining.setHttpServerManuallySet(m_httpserverManuallySet);
            try
            {
                //HttpServerURL.getURL checks whether the string can be converted into a URL
                httpmining.setURL(HttpServerURL.getURL(m_httpserverurl));
                log.infoT("URL manually set to: '" + m_httpserverurl + "'");
            }
            catch (TrexException ex)
            {
                //in case the URL has an invalid format -> create error and TrexException
                log.errorT("URL: '" + m_httpserverurl + "' is not a valid URL: " + ex.getMessage() + " " + TrexException.extractCallstack(ex));
                throw new TrexException(7219,m_httpserverurl);
            }

        }
        // The SSL key and trust stores are set whether or not a URL was given manually.
        httpmining.setSSLData(m_keystore,m_truststore);
        return httpmining;
    }
}
