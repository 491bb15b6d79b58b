package com.torberel.trex.core;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.util.HttpServerURL;
import com.torberel.trex.core.util.jARM.TREXIMonitor;
import com.torberel.trex.util.cache.CacheManager;
import com.torberel.trex.util.cache.WrappedCache;
import com.torberel.trex.util.cache.WrappedCacheEntry;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class SearchManager extends BaseManager {
  /**
   * Bit flags combined into one request flag word; each value is a separate bit so several can be
   * set at once.
   */
  public static int TREX_SEARCH_REQUEST_DIDYOUMEAN                    = 0x0001;
  public static int TREX_SEARCH_REQUEST_CONTENTSNIPPETS               = 0x0002;
  public static int TREX_SEARCH_REQUEST_TITLESNIPPET                  = 0x0004;
  public static int TREX_SEARCH_REQUEST_SUGGESTEDSIMITERMS            = 0x0008;
  public static int TREX_SEARCH_REQUEST_SPONSOREDLINKS                = 0x0010;
  public static int TREX_SEARCH_REQUEST_ADMINISTRATEDLINKS            = 0x0020;
  public static int TREX_SEARCH_REQUEST_LINESNIPPETS                  = 0x0040;
  public static int TREX_SEARCH_REQUEST_DISTINCTROW                   = 0x0080;
  public static int TREX_SEARCH_REQUEST_DISTINCTATTRIBUTE             = 0x0100;
  public static int TREX_SEARCH_REQUEST_TABLERANKVALUES               = 0x0200;
  public static int TREX_SEARCH_REQUEST_WRITEMATVIEWDATA              = 0x0400;
  public static int TREX_SEARCH_REQUEST_TABLEUDIV                     = 0x0800;
  public static int TREX_SEARCH_REQUEST_TABLEKEYS                     = 0x1000;
  public static int TREX_SEARCH_REQUEST_FEATURESNIPPETS               = 0x2000;
  public static int TREX_SEARCH_REQUEST_SEARCHDELTAONLY               = 0x4000;
  public static int TREX_SEARCH_REQUEST_TRANSACTIONLOCK               = 0x8000;
  public static int TREX_SEARCH_REQUEST_BORANKING                     = 0x10000;

  /**
   * Values for the requested search results; these are codes, not independent bits.
   */
  public static byte DOCUMENTS_REQUESTED                              = 0x01;
  public static byte ATTRIBUTE_DISTRIBUTION_REQUESTED                 = 0x02;
  public static byte ATTRIBUTE_DISTRIBUTION_OVERVIEW_REQUESTED        = 0x03;
  public static byte DOCUMENTS_AND_ATTRIBUTE_DISTRIBUTION_REQUESTED   = 0x07;

  public static byte ATTRIBUTES_REQUESTED                             = 0x08;
  public static byte DOCS_REQUESTED_ATTRSEARCH                        = 0x09;
  public static byte BO_READRESULTS_REQUESTED                         = 0x0A;


  public static final String ATTRIBUTE_DISTRIBUTION_ALGORITHM_EQUIDISTANCE    = "equiDistance";
  public static final String ATTRIBUTE_DISTRIBUTION_ALGORITHM_EQUIDISTRIBUTION= "equiDistribution";
  public static final String ATTRIBUTE_DISTRIBUTION_ALGORITHM_TYPE_SPECIFIC   = "typeSpecific";
  public static final String ATTRIBUTE_DISTRIBUTION_ALGORITHM_CLUSTERING      = "clustering";
  public static final String ATTRIBUTE_DISTRIBUTION_ALGORITHM_TAXONOMY        = "taxonomy";
  public static final String ATTRIBUTE_DISTRIBUTION_ALGORITHM_USER_RANGE      = "userRange";


  public static final int RT_NONE          = 0;
  public static final int RT_IMSAPI        = 1;
  public static final int RT_PLAN          = 2;
  public static final int RT_IMSAPI_AND_PLAN   = 3;
  public static final String FUNC_NAME_SEARCHTABLE = "searchTable";
  public static final String FUNC_NAME_PLANNINGSEARCH = "planningSearch";
  public static final String FUNC_NAME_OLAPSEARCH = "olapSearch";


  private List m_queryEntryList = new ArrayList();
  private List m_attributeList = new ArrayList();
  private List m_indexList = new ArrayList();
  private List m_sortAttributeList = new ArrayList();

  private boolean m_httpserverManuallySet = false;
  private String  m_httpserverurl;

  /**
   *
   * List of Strings
   */
  private List m_highlightAttributes = null;

  /**
   *
   * List of Strings
   */
  private List m_snippetAttributes = null;

  /**
   * Start of the result window counting from 1; a zero end means it is derived from the maximum
   * result count when a search starts.
   */
  private int m_from = 1;
  private int m_to   = 0;
  private int m_iRequestFlags = 0;
  /**
   * Defaults to DOCUMENTS_REQUESTED.
   */
  private byte m_requestedSearchResults = 1;
  private int m_maxSnippetWords;
  private int m_oneSnippetWords;
  private boolean m_ignoreMissingLanguageIndex = false;

  private int m_optimalNumberOfValues = 10;
  private int m_maxNumberOfReturnValues = 50;
  private List m_attributeDistributionDefinitionList = new ArrayList();


  private HashMap _mPlaceHolders = new HashMap();



  /* input parameters for search functions */
  private int m_maxResults = 50;
  private boolean m_countOnlyFlag = false;

  /* location of IndexServer used if distributed search shall be performed */
  private com.torberel.trex.core.util.Location m_indexServerLocation = null;

  /* cache */
  private boolean m_bExplicitelyDoNotUseCache = false;

  private static Location log = Location.getLocation( SearchManager.class.getName() );
  
  private int _iSwitchOnTrace = 0;
  private String _traceComponents = null;

  private ArrayList<String> _requestedLanguages = new ArrayList<String>();
  private ArrayList<String> _gnavAttributes = new ArrayList<String>();
  private int _numBestGnavAttr = 0;
  private ArrayList<PropWeight> _FSSAttributes = new ArrayList<PropWeight>();
  
  private String _funcName = null;
  private Planning _plan = null;
  private long _clientTimeStart = 0;
  private long _clientTimeStop = 0;
  private ArrayList<QueryHint> _queryHintList = null;
  



  /**
   * Runs a document search over all added indexes. Fails with error 7230 if no index was added.
   * The finally block always closes the monitor and records client time; the time is attached to
   * the result only when the search returned one.
   */
  public SearchResult search () throws TrexException {
    SearchResult result = null ;
    TREXIMonitor monitor = new TREXIMonitor();
    try{
      monitor.startComponent("EP:KM:TREX:SEARCH");
      startClientTime();
      if ( m_indexList.isEmpty() ) {
        throw new TrexException(7230);
      }
      consistencyCheckOfInterval();
      result = performSearch( m_indexList );


      // Walks the result with its own cursor, so the debug trace moves the result's
      // current-document position.
      if ( log.beDebug() ) {
        log.debugT("Error code: " + result.getLastError().getCode() + ", message: " + result.getLastError().getMsg()
                   );
        ResultDocument doc = result.getFirstResultDocument();

        for ( int i = 0; i < result.size(); i++) {
          log.debugT( "Result document " + i + ": " +
                   doc.getDocumentKey() + ", rank value: " + doc.getRankValue() );
          doc = result.getNextResultDocument();
        }
      }
      return result;
    }finally{
      monitor.endComponent("EP:KM:TREX:SEARCH");
      monitor.endRequest();
      monitor = null;
      stopClientTime();
      if(result != null){
        result.setClientTime(getClientTime());
        long time = getClientTime();
        log.infoT("search call took: "+ time + "[ms], TREX kernel time = "+ result.getTREXKernelTime()+" [ms]");
      }
    }
  }

  /**
   * Like search, but returns a table result. The function name is stored on the manager before the
   * call and is carried into later searches as well. Results from this path are never cached.
   */
  public SearchTableResult searchTable (String funcName) throws TrexException {
    SearchTableResult result = null ;
    TREXIMonitor monitor = new TREXIMonitor();
    _funcName = funcName;

    try{
      monitor.startComponent( "EP:KM:TREX:SRCHTBL" );
      startClientTime();
      if ( m_indexList.isEmpty() ) {
        throw new TrexException(7230);
      }
      consistencyCheckOfInterval();


      AbstractSearch search = getNewSearchObject( (IndexId)m_indexList.get(0) ) ;
      transferParametersToSearch( m_indexList, search );

      result = search.searchTable();

      if ( log.beDebug() ) {
        log.debugT("Error code: " + result.getLastError().getCode() + ", message: " + result.getLastError().getMsg()
                   );
        log.debugT("noOfHits:" + result.getNumOfHits());
        ResultTable resTab = result.getResultTable();
        log.debugT("resultTable consists of " + resTab.countRows() + " rows and " + resTab.countCols() + " columns.");
      }
      return result;
    }finally{
      monitor.endComponent("EP:KM:TREX:SRCHTBL");
      monitor.endRequest();
      monitor = null;
      stopClientTime();
      if(result != null){
        result.setClientTime(getClientTime());
        long time = getClientTime();
        log.infoT("search call took: "+ time + "[ms], TREX kernel time = "+ result.getTREXKernelTime()+" [ms]");
      }
    }
  }

  public void addIndexId( String indexName, String language ) throws TrexException {
    IndexId indexId = new IndexId();

    // This overload always uses the DRFUZZY search engine.
    indexId.setIndexName(indexName, "DRFUZZY", language);
    m_indexList.add( indexId );
  }

 /**
 * Adds an index id to the list of used index ids
 *
 * @param indexName - name of index
 * @param searchEngine - name of search engine
 * @param language - name of language
 * @param mode - defines whether a nameserver or a HTTP server should be used
 * @param host - name/ ip address of host
 * @param port - number of port
 * @param file - name of HTTP servlet
 *
 * @throws TrexException if wrong Index Id was set
 */
  public void addIndexId( String indexName, String searchEngine, String language, String mode, String host, int port, String file ) throws TrexException {
    IndexId indexId = new IndexId();

    indexId.setIndexName(indexName, searchEngine, language);
    // Only "http" and "https" set a server URL; any other mode leaves the index id without one. A
    // null mode throws a NullPointerException here.
    if ( mode.equals("http") || mode.equals("https") ) {
      indexId.setHttpServerUrl(mode, host, port, file);
    }
    m_indexList.add( indexId );
    if ( log.beDebug() ) {
      log.debugT("Index '" + indexName + "': parameters were set manually to mode '"
        + mode + "', host '" + host + "', port '" + port + "', file '" + file
        + "', search engine '" + searchEngine + "', language '" + language
        + "'") ;
    }
  }

  /**
  * add a search engine.
  * The query string is send to this search engine and the results are instantiated
  * within the index handling that has the same name as the searchengine.
  *
  * @param searchEngine    the name of the search engine
  *
  */
  public void addSearchEngine(String searchEngine) throws TrexException {
    // Rejects null, empty and the three built-in engine names, so this method only adds other
    // engines; the engine name doubles as the index name.
    if ( searchEngine == null || searchEngine.length() == 0 ||
         searchEngine.equals("DRFUZZY") || searchEngine.equals("VERITY") || searchEngine.equals("FULCRUM") )
        throw new TrexException(7203, "searchEngine", searchEngine, "addSearchEngine",
                                SearchManager.class.getName()
        );
        
    IndexId indexId = new IndexId();        
    indexId.setIndexName(searchEngine);
    indexId.setSearchEngine(searchEngine);
    m_indexList.add( indexId );
  }

  /**
   * Sets the search request from its xml representation.
   *
   * @param xml String
   */
  protected void setXML(String xml) throws TrexException {
    TMRequestParser parser = null;
    try {
      parser = new TMRequestParser(this);
    }
    catch (ParserConfigurationException e) {
      log.throwing("Exception: ", e);
      throw new TrexException(7268, "TMRequestParser");
    }
    catch (SAXException e) {
      log.throwing("Exception: ", e);
      throw new TrexException(7268, "TMRequestParser");
    }

    try {
      parser.parse(xml);
    }
    catch (SAXException e) {
      log.throwing("Exception: ", e);
      throw new TrexException(7269, SearchManager.class.getName(), "TMRequestParser");
    }
    catch (IOException e) {
      log.throwing("Exception: ", e);
      throw new TrexException(7269, SearchManager.class.getName(), "TMRequestParser");
    }

  }

  /**
   * Add a requested attribute.
   *
   * @param name Name of attribute
   */
  public void addRequestedAttribute( String name ) throws TrexException {
    m_attributeList.add( new RequestedAttribute(name) );
  }

  /**
   * add a requested attribute.
   * The attribute names are compared as strings.
   * The result of the search returns all attribute values found in the index.
   *
   * @param name Name of attribute
   * @param queryPart the query part of the attribute
   */
  public void addRequestedAttribute( String name, int queryPart ) throws TrexException {
    m_attributeList.add( new RequestedAttribute(name, queryPart) );
  }

  /**
   * add a requested attribute.
   * The attribute names are compared as strings.
   * The result of the search returns all attribute values found in the index.
   *
   * @param indexName indexName Name of the index in which the attribute is located
   * @param attrName Name of the attribute which should be returned
   * @param joinPath the join path for this index relations
   */
  public void addRequestedAttribute( IndexName indexName, String attrName, String joinPath ) throws TrexException {
    m_attributeList.add( new RequestedAttribute(indexName, attrName, joinPath) );
  }

  /**
   * add a requested attribute.
   * The attribute names are compared as strings.
   * The result of the search returns all attribute values found in the index.
   *
   * @param indexName indexName Name of the index in which the attribute is located
   * @param attrName Name of the attribute which should be returned
   * @param joinPath the join path for this index relations
   * @param queryPart the query part of the attribute
   */
  public void addRequestedAttribute( IndexName indexName, String attrName, String joinPath, int queryPart ) throws TrexException {
    m_attributeList.add( new RequestedAttribute(indexName, attrName, joinPath, queryPart) );
  }

  public void addPlaceHolder( String key, String value ) {
    // A repeated key replaces the earlier value.
    _mPlaceHolders.put(key, value);
  }

  /**
  * add a query entry.
  *
  * @param queryEntry    the query entry
  *
  */
  public void addQueryEntry( QueryEntry queryEntry ) throws TrexException {
    m_queryEntryList.add( queryEntry );
  }

  /**
  * set the interval of the result documents that the call sack will return.
  * The rank parameter describe the top ranked document to the lowest ranked document in the given interval.
  *
  * @param from    starting document of the interval of interest. (from 1)
  * @param to      last document of the interval of interest.
  *
  */
  public void setResultFromTo( int from, int to ) throws TrexException {
    // Stored as given; zero values are replaced with defaults only when a search starts.
    m_from = from;
    m_to = to;

  }

  /**
   *  Set the maximum number of documents to return.
   */
  public void setMaxResults( int max ) throws TrexException {
    m_maxResults = max;
  }

  /**
   * Set the maximum number of words in a snippet.
   */
  public void setMaxSnippetWords(int maxWords) {
    m_maxSnippetWords = maxWords;
  }
  protected int getMaxSnippetWords() {
    return m_maxSnippetWords;
  }

  public void setOneSnippetWords(int maxWords) {
    m_oneSnippetWords = maxWords;
  }
  protected int getOneSnippetWords() {
    return m_oneSnippetWords;
  }

  /**
   * Set request flag.
   */
  public void setRequestFlag( byte requestFlag, boolean value ) {
    if ( value )
      m_iRequestFlags |= requestFlag;
    else
      m_iRequestFlags  = m_iRequestFlags & ~0 & (~requestFlag);
  }

  /**
   * Get request flag.
   */
  protected boolean getRequestFlag( byte requestFlag ) {
    // True when any bit of the given mask is set, not only when all of them are.
    return (m_iRequestFlags & requestFlag) > 0;
  }

  /**
   * Set request flag.
   */
  public void setRequestFlag( int requestFlag, boolean value ) {
    if ( value )
      m_iRequestFlags |= requestFlag;
    else
      m_iRequestFlags  = m_iRequestFlags & ~0 & (~requestFlag);

  }

  /**
   * Get request flag.
   */
  protected boolean getRequestFlag( int requestFlag ) {
    return (m_iRequestFlags & requestFlag) > 0;
  }

  /**
   * Set requested search results.
   */
  public void setRequestedSearchResults(byte requestedResults) {
    m_requestedSearchResults = requestedResults;
  }

  /**
   * If your are only interested in the number of all hits calling this set method will decrease
   * the time spend in the result set creation.
   */
  public void setCountOnlyFlag( boolean countOnly ) {
    m_countOnlyFlag = countOnly;
  }
  
  /*
   *  If this method is called, the cache is ignored, i.e. the object is not
   * inserted into the cache or retrieved from it
   */
  public void setDoNotUseCache() {
    m_bExplicitelyDoNotUseCache = true;
  }

  /**
  * Activates step by step tracing.
  *
  * @param whichReturnType the trace type
  */
  public void setSwitchTraceOn(int whichReturnType) {
    this._iSwitchOnTrace = whichReturnType;
  }
  protected int getSwitchTraceOn() { return _iSwitchOnTrace; }
  
  /**
  * Specifies the components that should be switched on for step by step messaging.
  *
  * @param traceComponents - the trace components
  */
  public void setTraceComponents(String traceComponents) { this._traceComponents=traceComponents; }
  protected String getTraceComponents() { return _traceComponents; }

  /**
   * Get requested search results.
   */
  public byte getRequestedSearchResults() {
    return m_requestedSearchResults;
  }

  /**
   * do not return error message if one language is not availble in one of the addressed indexes
   */
  public void ignoreMissingLanguageIndex( boolean flag ) {
    m_ignoreMissingLanguageIndex = flag;
  }

  /**
   * Add an attribute distribution definition object.
   * @param attrDef Definition object for attribute distribution.
   */
  public void addAttributeDistributionDefinition( AttributeDistributionDefinition attrDef ) {
    m_attributeDistributionDefinitionList.add(attrDef);
  }

  /**
   * Add an attribute distribution definition built from the given values.
   */
  public void addAttributeDistributionDefinition(String attrName, float browsingRelevance, int defaultClusterSize, String algorithm, String groupingRanges) {
    m_attributeDistributionDefinitionList.add(new AttributeDistributionDefinition(attrName, browsingRelevance, defaultClusterSize, algorithm, groupingRanges));
  }

  /**
   * Set the preferred number of different values for an attribute.
   */
  public void setOptimalNumberOfValues(int optimalNumberOfValues) {
    m_optimalNumberOfValues =  optimalNumberOfValues;
  }

  /**
   * Set the maximum number of values for one attribute which will be returned to the application.
   */
  public void setMaxNumberOfValues(int maxNumberOfReturnValues) {
    m_maxNumberOfReturnValues = maxNumberOfReturnValues;
  }

  /**
   * Set the location of the index server, if searching should be distributed.
   */
  public void setIndexServerLocation(String host, int port) {
    m_indexServerLocation = new com.torberel.trex.core.util.Location(host, port);
  }

  /**
   * add a sort attribute.
   * The sort order numbers are compared as integers and the text sort order string are
   * compared as strings.
   *
   * @param name the name of an attribute
   * @param sortAscending the order, if true: ascending, if false: descending
   */
  public void addSortAttribute( String name, boolean sortAscending ) throws TrexException {
    m_sortAttributeList.add( new SortAttribute(name, sortAscending, 1.0F) );
  }

  /**
   * add a sort attribute.
   * The sort order numbers are compared as integers and the text sort order string are
   * compared as strings.
   *
   * @param name the name of an attribute
   * @param sortAscending the order, if true: ascending, if false: descending
   * @param weight the weight of this sort order attribute
   */
  public void addSortAttribute( String name, boolean sortAscending, float weight ) throws TrexException {
    m_sortAttributeList.add( new SortAttribute(name, sortAscending, weight) );
  }

  /**
   * add a sort attribute by using an index name, an attribute name and a join path.
   * The sort order numbers are compared as integers and the text sort order string are
   * compared as strings.
   *
   * @param indexName The name of the index in which the sort attribute is located
   * @param name The name of the attribute that provides the sorting values
   * @param joinPath The join path
   * @param sortAscending the order, if true: ascending, if false: descending
   */
  public void addSortAttribute( IndexName indexName, String name, String joinPath, boolean sortAscending ) throws TrexException {
    m_sortAttributeList.add( new SortAttribute(indexName, name, joinPath, sortAscending, 1.0F) );
  }

  /**
   * add a sort attribute by using an index name, an attribute name and a join path.
   * The sort order numbers are compared as integers and the text sort order string are
   * compared as strings.
   *
   * @param indexName The name of the index in which the sort attribute is located
   * @param name The name of the attribute that provides the sorting values
   * @param joinPath The join path
   * @param sortAscending the order, if true: ascending, if false: descending
   * @param weight the weight of this sort order attribute
   */
  public void addSortAttribute( IndexName indexName, String name, String joinPath, boolean sortAscending, float weight ) throws TrexException {
    m_sortAttributeList.add( new SortAttribute(indexName, name, joinPath, sortAscending, weight) );
  }

  /**
   * add an highlight attribute. The highlight attribute name is compared as string.
   *
   * @param name the name of an attribute
   */
  public void addHighlightAttribute( String name ) throws TrexException {
    // Created on first use, so the list stays null until an attribute is added and null is what
    // the search receives.
    if ( m_highlightAttributes == null )
      m_highlightAttributes = new ArrayList();

    m_highlightAttributes.add(name);
  }

  /**
   * add a snippet attribute. The snippet attribute name is compared as string.
   *
   * @param name the name of an attribute
   */
  public void addSnippetAttribute( String name ) throws TrexException {
    // Same lazy creation as the highlight list; null means no snippet attributes were added.
    if ( m_snippetAttributes == null )
      m_snippetAttributes = new ArrayList();

    m_snippetAttributes.add(name);
  }

  
  public void addRequestedLanguage(String langu) {
    _requestedLanguages.add(langu);
  }
  
  
  public void addGnavAttribute(String attrName) {
    _gnavAttributes.add(attrName);
  }

  public void setNumBestGnavAttr(int num) {
    _numBestGnavAttr = num;
  }

  public void addFSSAttribute(String attrName) {
    _FSSAttributes.add(new PropWeight(attrName, 1.0F));
  }

  public void addFSSAttribute(String attrName, float weight) {
    _FSSAttributes.add(new PropWeight(attrName, weight));
  }

  public void setPlanning(Planning plan) {
    _plan = plan;
  }

  ///////////////////////////////////////////////////////////////
  //// helper functions
  //////////////////////////////////////////////////////////


  private SearchResult performSearch( List indexIds ) throws TrexException {
    // An empty list yields an empty result instead of an exception; the public entry points throw
    // before reaching here.
    if ( indexIds.isEmpty() ) {
      return new SearchResult();
    }

    // Only the first index id decides which search object is created; the whole list is passed on
    // as parameters.
    AbstractSearch search = getNewSearchObject( (IndexId)indexIds.get(0) ) ;
    transferParametersToSearch( indexIds, search );

    SearchResult newResult = null;
    boolean cacheEnabled = false;
    String resultKey = "";

    // The serialized XML request is the cache key, so two requests hit the same entry only if
    // every transferred parameter formats identically.
    WrappedCache cache = getCache();

    // the xml representation of the request serves as cache key
    if ( cache != null ){
      resultKey = getStringRepresentationOfQuery( search );
      if ( resultKey != null && resultKey.length() > 0 ){
        cacheEnabled = true;
      }
    }

    boolean executeSearch = true;
    // An explicit opt-out wins over a configured cache, but the key has already been built at this
    // point.
    if ( m_bExplicitelyDoNotUseCache == true ){
      cacheEnabled = false;
    }
    if ( cacheEnabled ){
      // get from cache
      try {
        WrappedCacheEntry cacheEntry = cache.getEntry( resultKey );
        newResult = (SearchResult) cacheEntry.getObject();
      } catch (Exception e) {
        newResult = null;
      }

      if ( newResult == null ){
        executeSearch = true;
        log.debugT("Search result not in cache");
      } else {
        executeSearch = false;
        log.infoT("Search result found in cache");
        // clone the result in order not to destroy the cached result
        synchronized ( newResult ){
          newResult = new SearchResult ( newResult );
        }
      }
    }
    if ( executeSearch ){
      if(log.beInfo()){
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<indexIds.size();i++){
          if(i != 0)
            sb.append(", ");
          sb.append("'");
          sb.append(((IndexId)indexIds.get(i)).getIndexName());
          sb.append("' (" + ((IndexId)indexIds.get(i)).getSearchEngine() + ")");
        }
        log.infoT("Search started (search index " + sb.toString() + ")");
      }
      newResult = search.search();
      log.infoT("Search finished" );

      if ( cacheEnabled )
      {
        try {
          // clone the result in order not to destroy the cached result
          cache.addEntry( resultKey, new SearchResult( newResult ) );
          log.debugT("Search result is added to cache");
        } catch (Exception e){
          // add it to the tracing
          log.debugT( "Search result could not be added to cache. Reason: " + e.getMessage() );
        }
      }
    }
    if ( log.beDebug() && newResult != null ){
      log.debugT("Number of documents found: " + newResult.size());
    }
    return newResult;
  }

  // returns xml request representation.
  protected String getXML() throws TrexException {
    AbstractSearch search = new HttpSearch();
    StringBuffer sbuf = null;
    String ret = null;

    transferParametersToSearch( m_indexList, search );
    sbuf = getXML( search );
    if ( sbuf != null ){
      ret = sbuf.toString();
    }
    return ret;
  }

  /**
   * Copies every request setting from the manager into the search object. Both the search call and
   * the XML used as cache key depend on this, so a setting added to the manager must also be added
   * here, or it neither reaches the server nor distinguishes cache entries.
   */
  private void transferParametersToSearch( List indexList, AbstractSearch search ) throws TrexException {
      search.addIndexIds( indexList );
      search.addQueryEntries( m_queryEntryList );
      search.addRequestedAttributes( m_attributeList );
      search.addSortAttributes( m_sortAttributeList );
      search.addHighlightAttributes( m_highlightAttributes );
      search.addSnippetAttributes( m_snippetAttributes );
      search.setResultFromTo( m_from, m_to );
      search.setMaxSnippetWords( m_maxSnippetWords );
      search.setOneSnippetWords( m_oneSnippetWords );
      search.setRequestFlags( m_iRequestFlags );
      search.setRequestedSearchResults( m_requestedSearchResults );
      search.ignoreMissingLanguageIndex( m_ignoreMissingLanguageIndex );
      search.setIndexServerLocation( m_indexServerLocation );
      search.setAttributeDistributionDefinitionList( m_attributeDistributionDefinitionList );
      search.setOptimalNumberOfValues( m_optimalNumberOfValues );
      search.setCountOnlyFlag( m_countOnlyFlag );
      search.setMaxNumberOfReturnValues( m_maxNumberOfReturnValues );
      search.setPlaceHolders( _mPlaceHolders );
      search.setSwitchTraceOn( _iSwitchOnTrace );
      search.setTraceComponents( _traceComponents );
      search.setRequestedLanguages( _requestedLanguages );
      search.setGnavAttributes( _gnavAttributes );
      search.setNumBestGnavAttr( _numBestGnavAttr );
      search.setFSSAttributes( _FSSAttributes );
      search.setQueryHintList( _queryHintList );
      search.setFuncName( _funcName );
      search.setPlanning( _plan );
  }

  /**
   * Returns null when the request cannot be formatted; the failure is logged at info level with
   * its call stack instead of being thrown.
   */
  private StringBuffer getXML( AbstractSearch search ) {
    StringWriter stringWriter = new StringWriter();
    XMLWriter w = new XMLWriter();
    StringBuffer ret = null;

    if (w != null) {
      w.setOutput(stringWriter);

      try{
        search.formatSearchRequest(w);
      }catch(Exception e){
        log.infoT("Cannot get search request as xml. Exception: " + e.getMessage()+TrexException.extractCallstack(e));
        return null;
      }
      ret = stringWriter.getBuffer();
      log.debugT( "XML Request: " + ret );
    }
    return ret;

  }

  /**
   * Never returns null: a formatting failure gives an empty string.
   */
  private String getStringRepresentationOfQuery( AbstractSearch search )
  {
    String ret = "";
    StringBuffer sbuf = null;

    sbuf = getXML( search );
    if ( sbuf != null ){
      ret = sbuf.toString();
    }
    return ret;
  }

  /**
   * Fills in defaults for the result window before the request is built, so it must run before the
   * parameters are copied into the search object. Zero is the only value treated as unset;
   * negative values pass through unchanged. The adjusted values stay on the manager and carry over
   * to later calls.
   */
  private void consistencyCheckOfInterval(){
    // A zero maximum falls back to the field's initial value of 50.
    if ( m_maxResults == 0 ){
      m_maxResults = 50;
    }

    // Result positions count from 1, so a zero start is moved to the first document.
    if ( m_from == 0 ){
      m_from = 1;
    }

    // A zero upper bound means open-ended, so the window is derived from the start and the
    // maximum: with from 1 and max 50 this gives to = 50, and with from 11 and max 20 it gives to
    // = 30.
    if ( m_to == 0 ){
      m_to = m_from + m_maxResults - 1;
    }
  }

  /**
   * Returns null, meaning uncached, when the config manager or cache manager is unavailable,
   * caching is switched off, or no cache name is configured.
   */
  private WrappedCache getCache() throws TrexException {
    TrexConfigManager conf = TrexFactory.getTrexConfigManager();
    CacheManager cm = CacheManager.getInstance();
    WrappedCache cache = null;

    if ( conf == null ){
      log.debugT("TrexConfigManager could not be initialized");
    }
    else if ( cm != null )
    {
      boolean useCache = conf.getUseCache();
      if ( !useCache )
      {
        cache = null;
        log.debugT("Cache is switched off");
        return null;
      }
      String cacheName = conf.getCacheName();
      if ( cacheName == null ){
        cache = null;
        log.debugT("CacheManager not configured");
      }
      else
      {
        cache = cm.getCache( cacheName );
      }
    }
    if (cache == null){
      log.debugT("CacheManager not loaded, all results are uncached");
    }

    return cache;
  }
  
  /**
   * Always builds an HTTP search; the index id argument is not read here. A manually set server
   * URL overrides lookup, and an invalid one is rethrown as error 7219 with the original exception
   * attached.
   */
  private AbstractSearch getNewSearchObject( IndexId index ) throws TrexException {
    HttpSearch httpsearch = new HttpSearch();
    httpsearch.setUseDBProc( m_bUseDBProc );
    httpsearch.setNameSpace4NameServers(getNameSpace4NameServers());
    httpsearch.setIndexUser( m_indexUser );
    httpsearch.setSSLData( m_keystore, m_truststore);

    if (m_httpserverManuallySet) {
      httpsearch.setHttpServerManuallySet(m_httpserverManuallySet);
      try {
        httpsearch.setUrl(HttpServerURL.getURL(m_httpserverurl));
        log.infoT("URL manually set to: '" + m_httpserverurl + "'");
      }
      catch (TrexException ex) {
        log.errorT("URL: '" + m_httpserverurl + "' is not a valid URL: " + ex.getMessage());
        throw new TrexException(7219, m_httpserverurl, ex);
      }
    }
    
    return (AbstractSearch) httpsearch;
  }
  
  private void startClientTime(){
    _clientTimeStart = System.currentTimeMillis();
  }
  
  private void stopClientTime(){
    _clientTimeStop = System.currentTimeMillis();
  }
  
  /**
   * Zero until a call has run. Each search overwrites both timestamps, so this reflects the most
   * recent call only.
   */
  public long getClientTime(){
    return _clientTimeStop-_clientTimeStart;
  }
  
  public void addQueryHint(QueryHint qh) {
    // Created on first use; the search receives null when no hint was added.
    if(_queryHintList == null) 
      _queryHintList = new ArrayList<QueryHint>();
    // Stores a copy of the hint, so later changes to the caller's object do not alter this
    // request.
    _queryHintList.add(new QueryHint(qh));
  
  }

} //end class SearchManager
