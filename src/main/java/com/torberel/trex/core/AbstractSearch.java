package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.util.Location;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * Performs searches against a search engine
 *
 * @see BaseManager
 */
abstract class AbstractSearch extends BaseManager
{

  /**
   * These lists start empty so that a request can be formatted without any add call. Setting one
   * to null makes formatting throw.
   */
  protected List queryEntries = new ArrayList();
  protected List attributes = new ArrayList();
  protected List indexList = new ArrayList();
  protected List sortAttributes = new ArrayList();
  /**
   * null and an empty list both leave HighlightAttrList out.
   */
  protected List m_highlightAttributes;
  protected List m_snippetAttributes = null;
  protected String language;

  protected boolean m_httpserverManuallySet = false;
  protected URL m_httpserverurl;

  protected int from;
  protected int to;
  protected int m_requestFlags = 0;
  protected byte m_requestedSearchResults;
  protected boolean m_ignoreMissingLanguageIndex;
  protected int m_optimalNumberOfValues;
  protected int m_maxNumberOfReturnValues;
  protected List m_attributeDistributionDefinitionList;
  protected int m_maxSnippetWords;
  protected int m_oneSnippetWords;
  protected boolean m_countOnlyFlag;

  /**
   * This must stay non-null. setPlaceHolders(null) makes formatting throw at isEmpty().
   */
  protected HashMap _mPlaceHolders = new HashMap();

  /** Index server location used for this search call, e.g. "host.example+70411". */
  protected Location m_indexServerLocation = null;

  protected int _switchTraceOn;
  protected String _traceComponents;
  protected ArrayList<String> _requestedLanguages = new ArrayList<String>();
  protected ArrayList<String> _gnavAttributes = new ArrayList<String>();
	protected int _numBestGnavAttr = 0;
  protected ArrayList<PropWeight> _FSSAttributes = new ArrayList<PropWeight>();
  protected String _funcName = null;
  protected Planning _plan = null;
  protected ArrayList<QueryHint> _queryHintList = null;

  /**
   * executes routine search uses attributes given by add-methods
   *
   * @return Search/SearchResult
   * @exception TrexException
   */
  public abstract SearchResult search() throws TrexException;
  
  public abstract SearchTableResult searchTable() throws TrexException;

  /**
   * The function name is only written by formatSearchTableRequest.
   */
  protected void setFuncName(String funcName)
  {
    _funcName = funcName;
  }

  /**
   * The plan is only written by formatSearchTableRequest. null leaves planning out.
   */
  protected void setPlanning(Planning plan)
  {
    _plan = plan;
  }

  /**
   * sets the language
   *
   * @param language
   * @exception TrexException
   */
  public void setLanguage(String language) throws TrexException
  {
    this.language = language;
  }

  /**
   * sets the list of index IDs to search
   * @param indexIds
   * @exception TrexException
   */
  public void addIndexIds(List indexIds) throws TrexException
  {
    // This replaces the list rather than appending to it, and stores the caller's list itself.
    // Later changes by the caller show up in the request. Elements must be IndexId.
    indexList = indexIds;
  }

  /**
   * adds requested attributes
   * @param requestedAttributes
   * @exception TrexException
   */
  public void addRequestedAttributes(List requestedAttributes) throws TrexException
  {
    // This replaces any earlier list. Elements must be RequestedAttribute.
    attributes = requestedAttributes;
  }

  /**
   * adds Requested Query entries
   *
   * @param queryEntries
   */
  public void addQueryEntries(List queryEntries)throws TrexException
  {
    // This replaces any earlier list. Elements must be QueryEntry, and each one writes itself into
    // Where.
    this.queryEntries = queryEntries;
  }

  /**
   * adds sort attributes
   *
   * @param sortAttributes
   */
  public void addSortAttributes(List sortAttributes)throws TrexException
  {
    // This replaces any earlier list. Elements must be SortAttribute, and an empty list leaves
    // SortedByList out.
    this.sortAttributes = sortAttributes;
  }

  /**
   * adds highlight attributes
   *
   * @param highlightAttributes
   * @throws TrexException
   */
  public void addHighlightAttributes(List highlightAttributes) throws TrexException
  {
    // Elements must be String. null or empty sends nothing.
    this.m_highlightAttributes = highlightAttributes;
  }
  

    /**
     * adds attributes that are requested for snippet creation
     * @param snippetAttributes List of requested attributes
     */
    public void addSnippetAttributes(List snippetAttributes) throws TrexException
    {
        // Elements must be String. null or empty sends nothing.
        m_snippetAttributes = snippetAttributes;
    }
      
/**
 * Sets from/to values
 *
 * @param from int
 * @param to   int
 */
public void setResultFromTo(int from, int to)throws TrexException{
  // Values below 1 are raised to 1, so setResultFromTo(0, 10) sends From 1 and To 10. The to value
  // is stored unchecked.
  if (from < 1) from = 1;
  this.from = from;
  this.to = to;

}


  /**
   * Sets the max number of words used for one snippet for each
   * attribute. This value is optional and only sent if greater than 0.
   * @param maxWords Number of words.
   */
  public void setMaxSnippetWords( int maxWords ) 
  {
    m_maxSnippetWords = maxWords;
  }

  /**
   * Sets the number of words used for one snippet. This allows the requester
   * to limit the number of words that are used for one snippet.
   * @param maxWords Number of words.
   */
  public void setOneSnippetWords( int maxWords ) 
  {
    m_oneSnippetWords = maxWords;
  }
  
/**
 * Sets the request flags which control which information the request
 * processor returns in the result.
 * @param requestFlags
 */
public void setRequestFlags(int requestFlags) {
  this.m_requestFlags = requestFlags;
}

/** 
 * Sets the index server location of the search.
 * @param location Index server location, e.g. "host.example+70411".
 */
public void setIndexServerLocation(Location location)
{
  m_indexServerLocation = location;
}


/** 
 * Defines which kind of search results are requested.
 * @param requestedResults requested search results constant
 */
public void setRequestedSearchResults(byte requestedResults)
{
	m_requestedSearchResults = requestedResults;
}


/**
 * Defines whether the search result only contains the hit count (count mode).  
 * @param countOnly True if only count shall be returned.
 */
public void setCountOnlyFlag(boolean countOnly)
{
  m_countOnlyFlag = countOnly;
}

    /**
     * Defines whether a missing index for the query language is ignored by the search.
     * Defaults to false.
     * @param flag True if a missing index for the query language shall be ignored
     */
    public void ignoreMissingLanguageIndex( boolean flag )
    {
      m_ignoreMissingLanguageIndex = flag;
    }



 /**
 * Defines the optimal number of values which should be returned for each queried attribute.
 *
 * @param optimalNumberOfValues Optimal number of values.
 */
public void setOptimalNumberOfValues(int optimalNumberOfValues)
{
  this.m_optimalNumberOfValues = optimalNumberOfValues;
}

 /**
 * Defines the maximum number of values which can be returned for each queried attribute.
 *
 * @param maxNumberOfReturnValues Max number of values which can be returned.
 */
public void setMaxNumberOfReturnValues(int maxNumberOfReturnValues)
{
  this.m_maxNumberOfReturnValues = maxNumberOfReturnValues;
}

/**
 * Defines the attribute definitions for calculating attribute distribution.
 * @param attrDefList A list of classObjects of type AttributeDistributionDefinition
 * @see AttributeDistributionDefinition
 */
public void setAttributeDistributionDefinitionList(List attrDefList)
{
  // Elements must be AttributeDistributionDefinition. They are only written when the requested
  // search results value is one of the distribution constants.
  m_attributeDistributionDefinitionList = attrDefList;
}

/** 
 * Indicates whether the http server value was set or not.
 * Its default value is false.
 * @param h true in case the http server value was manually set.
 */
public void setHttpServerManuallySet(boolean h)
{
	m_httpserverManuallySet = h;
}

/**
 * Sets the URL of the TREX search engine.
 * @param u URL
 */
public void setUrl(URL u) {
	m_httpserverurl = u;	
}


/**
 * Sets the placeholders (key/value map) used for expansion of query vars.
 * @param placeHolders
 */
public void setPlaceHolders(HashMap placeHolders)
{
  // The map is stored, not copied. It must not be null, and its keys and values must be String.
  _mPlaceHolders = placeHolders;
}

/**
 * Sets switch to turn on trex traces. Only sent if not 0.
 * @param  switchTraceOn trex log trace
 */
public void setSwitchTraceOn(int switchTraceOn)
{
  _switchTraceOn = switchTraceOn;
}

/**
 * sets components (comma seperated names of threads) for which traces should be dumped if switch is switched on
 *
 * @param traceComponents string with commaseperated names of threads from which file content should be dumped
 */
public void setTraceComponents(String traceComponents)
{
  _traceComponents = traceComponents;
}

protected void setRequestedLanguages(ArrayList<String> requestedLanguages)
{
  // This must not be null, because formatting iterates it directly.
  _requestedLanguages = requestedLanguages;
}

protected void setGnavAttributes(ArrayList<String> gnavAttrs)
{
  // This must not be null, because formatting iterates it directly.
  _gnavAttributes = gnavAttrs;
}

protected void setNumBestGnavAttr(int num)
{
  _numBestGnavAttr = num;
}

protected void setFSSAttributes(ArrayList<PropWeight> FSSAttrs)
{
  // This must not be null. Every entry is written even when the list is otherwise empty.
  _FSSAttributes = FSSAttrs;
}

	protected void setQueryHintList(ArrayList<QueryHint> qhList)
	{
		_queryHintList = qhList;
	}

  /**
   * Writes one complete Search request document in a fixed element order. The lists queryEntries,
   * attributes, indexList, sortAttributes, _mPlaceHolders, _requestedLanguages, _gnavAttributes
   * and _FSSAttributes must not be null here, or a NullPointerException is thrown. Highlight,
   * snippet, distribution and query hint lists may be null.
   */
  public void formatSearchRequest(XMLWriter w)throws SAXException, IOException,TrexException {
    w.startDocument();
    w.startElement("TMRequest",25);
    w.startElement("Search");
    //     adding index server location if set:
    if ( m_indexServerLocation != null ) w.dataElement("IndexServerLocation",m_indexServerLocation.toString());
    w.startElement("Interval");
    w.dataElement("From",String.valueOf(from));
    w.dataElement("To",String.valueOf(to));
    w.endElement("Interval");

    if ( language != null ) w.dataElement("QueryLAISO",language);
    // The code page is always declared as UTF8, whatever the language.
    w.dataElement("QueryCodePage","UTF8");

    w.startElement("Query");

    w.startElement("Select");

    w.startElement("DocAttrList");

    RequestedAttribute reqAttr = null;
    IndexName locIndexName = null;
    String indexId = null;
    String langu = null;
    String joinPathName = null;

    for (int i = 0; i < attributes.size(); i++) {
      reqAttr = (RequestedAttribute)(attributes.get(i));
      locIndexName = reqAttr.getIndexName();
      joinPathName = reqAttr.getJoinPath();
      // An attribute is written as a bare DocAttrName only when it has no index name, no join path
      // and query part 0. Any of the three set makes it a TMLoc, which then always carries
      // queryPart.
      if ((locIndexName == null) && (joinPathName == null) && (reqAttr.getQueryPart()==0)) {
        w.dataElement("DocAttrName",reqAttr.getName());
      }else {
        w.startElement("TMLoc");

        if (locIndexName != null) {
          w.startElement("IndexName");
          indexId = locIndexName.getIndexId();
          langu   = locIndexName.getLanguage();
          // An IndexID element is always written, empty when the index name has no id. LAISO is
          // only added when a language is set.
          w.dataElement("IndexID",(indexId!=null) ? indexId : ""); // empty IndexID if none given
          if (langu != null)
            w.dataElement("LAISO",langu);
          w.endElement("IndexName");
        }
        w.dataElement("AttrName",reqAttr.getName());
        if (joinPathName != null) {
          w.dataElement("JoinPathName",joinPathName);
        }
        w.dataElement("queryPart",String.valueOf(reqAttr.getQueryPart()));
        w.endElement("TMLoc");
      }
    }
    w.endElement("DocAttrList");
    //end select
    w.endElement("Select");

    //from
    w.startElement("In");
    for (int i = 0; i < indexList.size(); i++) {
      w.startElement("IndexLoc");
      IndexId index = (IndexId)indexList.get(i);
      String indexName = index.getIndexName();
      // The index goes out as an Index element only when its name is non-empty and its engine is
      // DRFUZZY, VERITY or FULCRUM, in any case. Otherwise only the engine name is sent as
      // SearchEngineExtern and the index name is dropped. getSearchEngine() must not return null
      // when the name is non-empty, or equalsIgnoreCase throws.
      if ((indexName != null) && indexName.length() > 0   &&
           (index.getSearchEngine().equalsIgnoreCase("DRFUZZY") ||
            index.getSearchEngine().equalsIgnoreCase("VERITY")  ||
            index.getSearchEngine().equalsIgnoreCase("FULCRUM") )  ) {
        w.startElement("Index");
        w.dataElement("IndexID",indexName);
        String myLanguage = index.getLanguage();
        if (myLanguage != null)
          w.dataElement("LAISO",myLanguage);
        w.endElement("Index");
      }
      else {
        w.dataElement("SearchEngineExtern",index.getSearchEngine());
      }
      w.endElement("IndexLoc");
    }
    w.endElement("In");
    //endFrom
    //where
    w.startElement("Where");
    for (int i = 0; i < queryEntries.size(); i++) {
      QueryEntry queryEntry = (QueryEntry)queryEntries.get(i);
      queryEntry.format(w);
    }
    w.endElement("Where");
    //end where

    //sort
    if (sortAttributes.size() > 0) {
      w.startElement("SortedByList");
      for (int i = 0; i < sortAttributes.size(); i++) {
        w.startElement("SortedBy");
        SortAttribute attr = (SortAttribute)sortAttributes.get(i);
        locIndexName = attr.getIndexName();
        joinPathName = attr.getJoinPath();
        // Unlike requested attributes, sort attributes have no query part. Only the index name and
        // join path decide between DocAttrName and TMLoc.
        if ((locIndexName == null) && (joinPathName == null)) {
          w.dataElement("DocAttrName",attr.getName());
        }else {
          w.startElement("TMLoc");
          if (locIndexName != null) {
            w.startElement("IndexName");
            indexId = locIndexName.getIndexId();
            langu   = locIndexName.getLanguage();
            w.dataElement("IndexID",(indexId!=null) ? indexId : ""); // empty IndexID if none given
            if (langu != null)
              w.dataElement("LAISO",langu);
            w.endElement("IndexName");
          }
          w.dataElement("AttrName",attr.getName());
          if (joinPathName != null) {
            w.dataElement("JoinPathName",joinPathName);
          }
          w.endElement("TMLoc");
        }
        // SortAscending is always written, as YES or NO.
        if (attr.isSortedAscending()) {
          w.dataElement("SortAscending","YES");
        }
        else {
          w.dataElement("SortAscending","NO");
        }
        // The weight is only written when it differs from 1.
        if (attr.getWeight() != 1)
          w.dataElement("Weight",String.valueOf(attr.getWeight()));
        w.endElement("SortedBy");
      }
      w.endElement("SortedByList");
    }

    //===============================================
    // Highlight attributes
    //===============================================
    if((m_highlightAttributes != null) && (m_highlightAttributes.size() > 0))
    {
      w.startElement("HighlightAttrList");
      for (int i = 0; i < m_highlightAttributes.size(); i++)
      {
        String name = (String)m_highlightAttributes.get(i);
        w.dataElement("HighlightAttr",name);
      }
      w.endElement("HighlightAttrList");
    }
    
    //===============================================
    // Snippet attributes
    //===============================================
    if ((m_snippetAttributes != null) && (m_snippetAttributes.size() > 0))
    {
        w.startElement("SnippetAttrList");
        for (int i = 0; i<m_snippetAttributes.size(); i++)
        {
            String name = (String)m_snippetAttributes.get(i);
            w.dataElement("SnippetAttr",name);
        }
        w.endElement("SnippetAttrList");
    }
    

    // The elements after this point belong to Search, not Query. Their order follows the Query
    // block and must be kept as it is.
    w.endElement("Query");
    //end query
    if (m_requestFlags > 0)
      w.dataElement("RequestFlag",String.valueOf(m_requestFlags));

    // Set maximum number of words used for one snippet for each attribute.
    if( m_maxSnippetWords > 0 )
      w.dataElement("MaxWordCount", String.valueOf(m_maxSnippetWords));
   
   // Set number of words used for one snippet.
   if( m_oneSnippetWords > 0 )
     w.dataElement("OneSnippetWords", String.valueOf(m_oneSnippetWords));
         
    // Only values above 1 are sent, so 0 and 1 both leave the element out.
    if (m_requestedSearchResults > 1)
    {
      w.dataElement("requestedSearchResults", String.valueOf(m_requestedSearchResults));
    }
    
    // The element is only sent when the flag is true, so false leaves the default to the engine.
    if(m_ignoreMissingLanguageIndex == true)
    {
      w.dataElement("ignoreMissingLanguageIndex", "YES");
    }
    
    //
    // Attribute distribution request
    //
    if(m_requestedSearchResults == SearchManager.ATTRIBUTE_DISTRIBUTION_OVERVIEW_REQUESTED ||
       m_requestedSearchResults == SearchManager.ATTRIBUTE_DISTRIBUTION_REQUESTED ||
       m_requestedSearchResults == SearchManager.DOCUMENTS_AND_ATTRIBUTE_DISTRIBUTION_REQUESTED)
       {
      //
      // Globals
      //
      w.startElement("AttributeDistrDefGlobals");  
      // AttributeDistrDefGlobals is always opened for a distribution request, so it stays empty
      // when both values are 0 or less.
      if(m_optimalNumberOfValues > 0)
      {
        w.dataElement("optimalNumberOfValues", String.valueOf(m_optimalNumberOfValues));
      }
      
      if(m_maxNumberOfReturnValues > 0)
      {
        w.dataElement("maxNumberOfReturnValues", String.valueOf(m_maxNumberOfReturnValues));
      }
      w.endElement("AttributeDistrDefGlobals");
      
      //
      // Attributes to deliver
      //
      if(m_attributeDistributionDefinitionList != null && m_attributeDistributionDefinitionList.size() > 0)
      {
        // Each definition writes all five fields. getAlgorithm() and getGroupingRanges() are
        // passed to dataElement as they are.
        w.startElement("AttributeDistrDefList");
        for(int i = 0; i < m_attributeDistributionDefinitionList.size(); i++)
        {
          AttributeDistributionDefinition def =
          (AttributeDistributionDefinition)m_attributeDistributionDefinitionList.get(i);
          w.startElement("AttributeDistrDef");
          w.dataElement("attrName", def.getAttributeName());
          w.dataElement("browsingRelevance", String.valueOf(def.getBrowsingRelevance()));
          w.dataElement("defaultClusterSize", String.valueOf(def.getDefaultClusterSize()));
          w.dataElement("algorithm", def.getAlgorithm());
          w.dataElement("groupingRanges", def.getGroupingRanges());
          w.endElement("AttributeDistrDef");
        }
        w.endElement("AttributeDistrDefList");
      }
      
    } // end of attribute distribution request
    
    // Count mode is only sent when set. false sends nothing.
    if(m_countOnlyFlag == true)
    {
      w.dataElement("countOnly", "YES");
    }
    
    //
    // placeholders for query vars
    //
    if (!_mPlaceHolders.isEmpty())
    {
        // HashMap gives no iteration order, so the PlaceHolder elements may come out in any order.
        // Keys and values are cast to String, so any other type throws ClassCastException. Null
        // keys and values are sent as empty text.
        Iterator it = _mPlaceHolders.entrySet().iterator();
        w.startElement("PlaceHolderList");
        while ( it.hasNext() )
        {
          Map.Entry entry = (Map.Entry)it.next();
          w.startElement("PlaceHolder");
          w.dataElement("Key", ( (String) entry.getKey() != null) ? (String) entry.getKey() : "");
          w.dataElement("Value", ( (String) entry.getValue() != null) ? (String) entry.getValue() : "");
          w.endElement("PlaceHolder");
        }
        w.endElement("PlaceHolderList");
    }

    //
    // TREX traces
    //
    if ( _switchTraceOn != 0 )
    {
      // Any non-zero value is sent, negative ones included.
      w.dataElement("switchTraceOn", String.valueOf(_switchTraceOn));
    }
    // A non-null value is sent even when it is the empty string.
    if ( _traceComponents != null )
    {
      w.dataElement("traceComponents", _traceComponents);
    }

    // Requested languages
    Iterator<String> itString = _requestedLanguages.iterator();
    // The list element is left out entirely when no languages are requested.
    if ( itString.hasNext() ) {
      w.startElement("RequestedLangList");
      while ( itString.hasNext() )
        w.dataElement("LAISO",itString.next());
      w.endElement("RequestedLangList");
    }

    // Gnav attributes
    itString = _gnavAttributes.iterator();
    // The list element is left out when no gnav attributes are set.
    if ( itString.hasNext() ) {
      w.startElement("GnavAttrList");
      while ( itString.hasNext() )
        w.dataElement("GnavAttr",itString.next());
      w.endElement("GnavAttrList");
    }
		// Any non-zero count is sent, negative ones included.
		if ( _numBestGnavAttr != 0 )
		{
			w.dataElement("NumBestGnavAttr", String.valueOf(_numBestGnavAttr));
		}

    // FSS attributes
    w.startElement("FSSAttrList");
    // FSSAttrList is always written, even when empty, unlike the other optional lists, which are
    // left out when empty.
    Iterator<PropWeight> itPW = _FSSAttributes.iterator();
    while ( itPW.hasNext() )
    {
      PropWeight pW = itPW.next();
      w.startElement("FSSAttr2");
      w.dataElement("Name", pW.getName()==null ? "":pW.getName());
      float weight = pW.getWeight();
      // A weight of exactly 1.0 is not sent. For example, weights 1.0 and 0.5 produce one
      // Name-only entry and one entry with Weight 0.5.
      if ( weight != 1.0f )
        w.dataElement("Weight",String.valueOf(weight));
      w.endElement("FSSAttr2");
    }
    w.endElement("FSSAttrList");
    
		// query hint list
		if (_queryHintList != null)
		{
			// The list is written whenever it is non-null, so an empty list gives an empty
			// QueryHintList element. Null keys and hints are sent as empty text.
			w.startElement("QueryHintList");
			Iterator<QueryHint> itQH = _queryHintList.iterator();
			while ( itQH.hasNext() )
			{
				QueryHint qh = itQH.next();
				w.startElement("QueryHint");
				String key = qh.getKey();
				String hint = qh.getHint();
				w.dataElement("Key", key==null ? "":key);
				w.dataElement("Hint", hint==null ? "":hint);
				w.endElement("QueryHint");
			}
			w.endElement("QueryHintList");
		}
		
    w.endElement("Search");
    w.endElement("TMRequest");
    w.endDocument();
  }

  /**
   * Writes the same request as formatSearchRequest, with three differences. The root element is
   * SearchTable, FuncName is always sent (empty when unset), and the planning block is written
   * before the query hints when a plan is set.
   */
  public void formatSearchTableRequest(XMLWriter w)throws SAXException, IOException,TrexException {
    w.startDocument();
    w.startElement("TMRequest",25);
    w.startElement("SearchTable");
    
    // user requested function
    w.dataElement("FuncName", _funcName == null ? "" : _funcName );
    
    //     adding index server location if set:
    if ( m_indexServerLocation != null ) w.dataElement("IndexServerLocation",m_indexServerLocation.toString());
    w.startElement("Interval");
    w.dataElement("From",String.valueOf(from));
    w.dataElement("To",String.valueOf(to));
    w.endElement("Interval");

    if ( language != null ) w.dataElement("QueryLAISO",language);
    w.dataElement("QueryCodePage","UTF8");

    w.startElement("Query");

    w.startElement("Select");

    w.startElement("DocAttrList");

    RequestedAttribute reqAttr = null;
    IndexName locIndexName = null;
    String indexId = null;
    String langu = null;
    String joinPathName = null;

    for (int i = 0; i < attributes.size(); i++) {
      reqAttr = (RequestedAttribute)(attributes.get(i));
      locIndexName = reqAttr.getIndexName();
      joinPathName = reqAttr.getJoinPath();
      if ((locIndexName == null) && (joinPathName == null) && (reqAttr.getQueryPart()==0)) {
        w.dataElement("DocAttrName",reqAttr.getName());
      }else {
        w.startElement("TMLoc");

        if (locIndexName != null) {
          w.startElement("IndexName");
          indexId = locIndexName.getIndexId();
          langu   = locIndexName.getLanguage();
          w.dataElement("IndexID",(indexId!=null) ? indexId : ""); // empty IndexID if none given
          if (langu != null)
            w.dataElement("LAISO",langu);
          w.endElement("IndexName");
        }
        w.dataElement("AttrName",reqAttr.getName());
        if (joinPathName != null) {
          w.dataElement("JoinPathName",joinPathName);
        }
        w.dataElement("queryPart",String.valueOf(reqAttr.getQueryPart()));
        w.endElement("TMLoc");
      }
    }
    w.endElement("DocAttrList");
    //end select
    w.endElement("Select");

    //from
    w.startElement("In");
    for (int i = 0; i < indexList.size(); i++) {
      w.startElement("IndexLoc");
      IndexId index = (IndexId)indexList.get(i);
      String indexName = index.getIndexName();
      if ((indexName != null) && indexName.length() > 0   &&
           (index.getSearchEngine().equalsIgnoreCase("DRFUZZY") ||
            index.getSearchEngine().equalsIgnoreCase("VERITY")  ||
            index.getSearchEngine().equalsIgnoreCase("FULCRUM") )  ) {
        w.startElement("Index");
        w.dataElement("IndexID",indexName);
        String myLanguage = index.getLanguage();
        if (myLanguage != null)
          w.dataElement("LAISO",myLanguage);
        w.endElement("Index");
      }
      else {
        w.dataElement("SearchEngineExtern",index.getSearchEngine());
      }
      w.endElement("IndexLoc");
    }
    w.endElement("In");
    //endFrom
    //where
    w.startElement("Where");
    for (int i = 0; i < queryEntries.size(); i++) {
      QueryEntry queryEntry = (QueryEntry)queryEntries.get(i);
      queryEntry.format(w);
    }
    w.endElement("Where");
    //end where

    //sort
    if (sortAttributes.size() > 0) {
      w.startElement("SortedByList");
      for (int i = 0; i < sortAttributes.size(); i++) {
        w.startElement("SortedBy");
        SortAttribute attr = (SortAttribute)sortAttributes.get(i);
        locIndexName = attr.getIndexName();
        joinPathName = attr.getJoinPath();
        if ((locIndexName == null) && (joinPathName == null)) {
          w.dataElement("DocAttrName",attr.getName());
        }else {
          w.startElement("TMLoc");
          if (locIndexName != null) {
            w.startElement("IndexName");
            indexId = locIndexName.getIndexId();
            langu   = locIndexName.getLanguage();
            w.dataElement("IndexID",(indexId!=null) ? indexId : ""); // empty IndexID if none given
            if (langu != null)
              w.dataElement("LAISO",langu);
            w.endElement("IndexName");
          }
          w.dataElement("AttrName",attr.getName());
          if (joinPathName != null) {
            w.dataElement("JoinPathName",joinPathName);
          }
          w.endElement("TMLoc");
        }
        if (attr.isSortedAscending()) {
          w.dataElement("SortAscending","YES");
        }
        else {
          w.dataElement("SortAscending","NO");
        }
        if (attr.getWeight() != 1)
          w.dataElement("Weight",String.valueOf(attr.getWeight()));
        w.endElement("SortedBy");
      }
      w.endElement("SortedByList");
    }

    //===============================================
    // Highlight attributes
    //===============================================
    if((m_highlightAttributes != null) && (m_highlightAttributes.size() > 0))
    {
      w.startElement("HighlightAttrList");
      for (int i = 0; i < m_highlightAttributes.size(); i++)
      {
        String name = (String)m_highlightAttributes.get(i);
        w.dataElement("HighlightAttr",name);
      }
      w.endElement("HighlightAttrList");
    }
    
    //===============================================
    // Snippet attributes
    //===============================================
    if ((m_snippetAttributes != null) && (m_snippetAttributes.size() > 0))
    {
        w.startElement("SnippetAttrList");
        for (int i = 0; i<m_snippetAttributes.size(); i++)
        {
            String name = (String)m_snippetAttributes.get(i);
            w.dataElement("SnippetAttr",name);
        }
        w.endElement("SnippetAttrList");
    }
    

    w.endElement("Query");
    //end query
    if (m_requestFlags > 0)
      w.dataElement("RequestFlag",String.valueOf(m_requestFlags));

    // Set maximum number of words used for one snippet for each attribute.
    if( m_maxSnippetWords > 0 )
      w.dataElement("MaxWordCount", String.valueOf(m_maxSnippetWords));
   
   // Set number of words used for one snippet.
   if( m_oneSnippetWords > 0 )
     w.dataElement("OneSnippetWords", String.valueOf(m_oneSnippetWords));
         
    if (m_requestedSearchResults > 1)
    {
      w.dataElement("requestedSearchResults", String.valueOf(m_requestedSearchResults));
    }
    
    if(m_ignoreMissingLanguageIndex == true)
    {
      w.dataElement("ignoreMissingLanguageIndex", "YES");
    }
    
    //
    // Attribute distribution request
    //
    if(m_requestedSearchResults == SearchManager.ATTRIBUTE_DISTRIBUTION_OVERVIEW_REQUESTED ||
       m_requestedSearchResults == SearchManager.ATTRIBUTE_DISTRIBUTION_REQUESTED ||
       m_requestedSearchResults == SearchManager.DOCUMENTS_AND_ATTRIBUTE_DISTRIBUTION_REQUESTED)
       {
      //
      // Globals
      //
      w.startElement("AttributeDistrDefGlobals");  
      if(m_optimalNumberOfValues > 0)
      {
        w.dataElement("optimalNumberOfValues", String.valueOf(m_optimalNumberOfValues));
      }
      
      if(m_maxNumberOfReturnValues > 0)
      {
        w.dataElement("maxNumberOfReturnValues", String.valueOf(m_maxNumberOfReturnValues));
      }
      w.endElement("AttributeDistrDefGlobals");
      
      //
      // Attributes to deliver
      //
      if(m_attributeDistributionDefinitionList != null && m_attributeDistributionDefinitionList.size() > 0)
      {
        w.startElement("AttributeDistrDefList");
        for(int i = 0; i < m_attributeDistributionDefinitionList.size(); i++)
        {
          AttributeDistributionDefinition def =
          (AttributeDistributionDefinition)m_attributeDistributionDefinitionList.get(i);
          w.startElement("AttributeDistrDef");
          w.dataElement("attrName", def.getAttributeName());
          w.dataElement("browsingRelevance", String.valueOf(def.getBrowsingRelevance()));
          w.dataElement("defaultClusterSize", String.valueOf(def.getDefaultClusterSize()));
          w.dataElement("algorithm", def.getAlgorithm());
          w.dataElement("groupingRanges", def.getGroupingRanges());
          w.endElement("AttributeDistrDef");
        }
        w.endElement("AttributeDistrDefList");
      }
      
    } // end of attribute distribution request
    
    if(m_countOnlyFlag == true)
    {
      w.dataElement("countOnly", "YES");
    }
    
    //
    // placeholders for query vars
    //
    if (!_mPlaceHolders.isEmpty())
    {
        Iterator it = _mPlaceHolders.entrySet().iterator();
        w.startElement("PlaceHolderList");
        while ( it.hasNext() )
        {
          Map.Entry entry = (Map.Entry)it.next();
          w.startElement("PlaceHolder");
          w.dataElement("Key", ( (String) entry.getKey() != null) ? (String) entry.getKey() : "");
          w.dataElement("Value", ( (String) entry.getValue() != null) ? (String) entry.getValue() : "");
          w.endElement("PlaceHolder");
        }
        w.endElement("PlaceHolderList");
    }

    //
    // TREX traces
    //
    if ( _switchTraceOn != 0 )
    {
      w.dataElement("switchTraceOn", String.valueOf(_switchTraceOn));
    }
    if ( _traceComponents != null )
    {
      w.dataElement("traceComponents", _traceComponents);
    }

    // Requested languages
    Iterator<String> itString = _requestedLanguages.iterator();
    if ( itString.hasNext() ) {
      w.startElement("RequestedLangList");
      while ( itString.hasNext() )
        w.dataElement("LAISO",itString.next());
      w.endElement("RequestedLangList");
    }

    // Gnav attributes
    itString = _gnavAttributes.iterator();
    if ( itString.hasNext() ) {
      w.startElement("GnavAttrList");
      while ( itString.hasNext() )
        w.dataElement("GnavAttr",itString.next());
      w.endElement("GnavAttrList");
    }
		if ( _numBestGnavAttr != 0 )
		{
			w.dataElement("NumBestGnavAttr", String.valueOf(_numBestGnavAttr));
		}

    // FSS attributes
    w.startElement("FSSAttrList");
    Iterator<PropWeight> itPW = _FSSAttributes.iterator();
    while ( itPW.hasNext() )
    {
      PropWeight pW = itPW.next();
      w.startElement("FSSAttr2");
      w.dataElement("Name", pW.getName()==null ? "":pW.getName());
      float weight = pW.getWeight();
      if ( weight != 1.0f )
        w.dataElement("Weight",String.valueOf(weight));
      w.endElement("FSSAttr2");
    }
    // The plan writes its own elements here, between FSSAttrList and QueryHintList.
    w.endElement("FSSAttrList");
    
    //
    // planning
    //
    if ( _plan != null ) _plan.format(w);
    
		// query hint list
		if (_queryHintList != null)
		{
			w.startElement("QueryHintList");
			Iterator<QueryHint> itQH = _queryHintList.iterator();
			while ( itQH.hasNext() )
			{
				QueryHint qh = itQH.next();
				w.startElement("QueryHint");
				String key = qh.getKey();
				String hint = qh.getHint();
				w.dataElement("Key", key==null ? "":key);
				w.dataElement("Hint", hint==null ? "":hint);
				w.endElement("QueryHint");
			}
			w.endElement("QueryHintList");
		}
		
    w.endElement("SearchTable");
    w.endElement("TMRequest");
    w.endDocument();
  }
}
