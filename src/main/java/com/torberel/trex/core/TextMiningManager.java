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
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Front end for text-mining requests. Callers collect request parameters through the setters and
 * add methods, then call one of the search methods. Each search builds a fresh HttpTextMining
 * object from this state, so the collected parameters stay in place across calls and are sent
 * again.
 */
public class TextMiningManager extends BaseManager {
  public static final String CLASSIFICATION_METHOD_KNN = "KNN";
  public static final String CLASSIFICATION_METHOD_CENTROID = "CENTROID";
  public static final String CLASSIFICATION_METHOD_SAPMETHOD = "SAPMETHOD";

  public static final byte CLUSTERING_METHOD_GROUPAVERAGE = 1;
  public static final byte CLUSTERING_METHOD_STAR = 2;
  public static final byte CLUSTERING_METHOD_HYPERLINKSTAR = 3;
  public static final byte CLUSTERING_METHOD_KMEANS = 4;
  public static final byte CLUSTERING_METHOD_SINGLELINK = 5;
  public static final byte CLUSTERING_METHOD_COMPLETELINK = 6;

  public static final byte CLASSIFICATION_TYPE_UNDEFINED = 0;
  public static final byte CLASSIFICATION_TYPE_QUERY_BASED = 1;
  public static final byte CLASSIFICATION_TYPE_EXAMPLE_BASED = 2;
  public static final byte CLASSIFICATION_TYPE_BOTH = 3;

  public static final byte DOCUMENT_SIMILARITY_CONTENT = 1;
  public static final byte DOCUMENT_SIMILARITY_COCITATION = 2;
  public static final byte DOCUMENT_SIMILARITY_EXTENDEDCOCITATION = 3;

  public static final String TERM_WEIGHT_METHOD_TFIDF = "TFIDF";
  public static final String TERM_WEIGHT_METHOD_LTFIDF = "LTFIDF";  

  /**
   * These request flags are bit values (1, 2, 4) so they can be OR-ed into m_requestFlags. A new
   * flag must use a free bit, and because m_requestFlags is a byte, the value must stay within
   * that byte.
   */
  public static byte TREX_MINING_REQUEST_FEATURES = 1;      // Send features back to client?
  public static byte TREX_MINING_REQUEST_CONTENTSNIPPETS = 2; // Send content snippets back to client?
  public static byte TREX_MINING_REQUEST_TITLESNIPPET = 4;  // Send title snippets back to client?

  /**    Member Variables    */
  private static Location log = Location.getLocation(TextMiningManager.class.getName());
  private List attributeList = new ArrayList();
  private List docList = new ArrayList();
  private List classList = new ArrayList();
  private List searchIndexList = new ArrayList();
  private List termList = new ArrayList();
  private List sortAttributes = new ArrayList();
  
  private List relations = new ArrayList();

  /**
   * "to" and "from" start at 0 until set. Request sizes are always derived as to-from+1, so with
   * both unset the size sent is 1.
   */
  private int to;
  private int from;
  private float threshold = 0f;
    
  private String m_httpserverurl;
  private boolean m_httpserverManuallySet = false;
  private SearchTerm termId;

  private String classificationMethod = null;
  private List m_classifyAttributeList = new ArrayList();

  private Byte classificationType = null;
  private boolean m_useKeywords = false;
  private byte clusteringMethod = TextMiningManager.CLUSTERING_METHOD_KMEANS;
  private byte documentSimilarityMethod = TextMiningManager.DOCUMENT_SIMILARITY_CONTENT;
  private String clusteringAttribute = null;
  private String m_pattern = null; // Pattern to restrict the result terms to
  private String m_documentSelectionQuery = null;
  private List m_highlightAttributes = null;
  /**
   * Bit set of TREX_MINING_REQUEST_* values, maintained by setRequestFlag.
   */
  private byte m_requestFlags;
  private int m_maxSnippetWords;
  
  /** stores the text query in NLI case */
  String _nliQueryString = null;
  
  /**
   * Selects which request gets formatted in getXMLAsStringBuffer. The same value also becomes part
   * of the cache key, so each value must stay unique.
   */
  private static final int METHOD_SIMILAR_DOCS = 1;
  private static final int METHOD_SIMILAR_TERMS = 2;
  private static final int METHOD_SIMILAR_CLASSES = 3;
  private static final int METHOD_CLASSIFY_DOCS = 4;
  private static final int METHOD_DOC_FEATURES = 5;
  private static final int METHOD_CLASS_FEATURES = 6;
  private static final int METHOD_CALCULATE_CLUSTERS = 7;
  private static final int METHOD_GET_TERM_IDS = 8;
  private static final int METHOD_GET_THESAURUS_TERMS = 9;
  private static final int METHOD_DOCUMENT_LANGUAGE = 10;
  
  public void setThreshold(float threshold_) throws TrexException {
    threshold = threshold_;
  }
  
  protected float getThreshold() throws TrexException {
    return threshold;
  }
  
  public void setLanguage(String language) throws TrexException {
    // ignored
    return;
  }

  /**
   * Uses the "DRFUZZY" search engine and the default server. This does not change
   * m_httpserverManuallySet, so an earlier manual URL still applies.
   */
  public void addIndexId (String indexName, String language) throws TrexException {
    IndexId indexId = new IndexId();
    indexId.setIndexName(indexName);
    indexId.setLanguage(language);
    indexId.setSearchEngine("DRFUZZY");
    searchIndexList.add(indexId);
  }
  
  /**
   * Only "http" and "https" modes give the index its own server URL; any other mode leaves the
   * index without one. The manager-wide URL is built in every case, and the last call wins,
   * because every later request is sent to m_httpserverurl. A null mode throws a
   * NullPointerException.
   */
  public void addIndexId (String indexName, String searchEngine, String language, String mode, String host, int port, String file) throws TrexException {
    IndexId indexId = new IndexId();
    indexId.setIndexName(indexName, searchEngine, language);
    
    if (mode.equals("http") || mode.equals("https")) {
      indexId.setHttpServerUrl(mode, host, port, file);
    }
    searchIndexList.add(indexId);
    
    if (log.beDebug()) {
      log.debugT ("Index '" + indexName + "': parameters were set manually to mode '" + mode + "', host '" + host + "', port '" + port +  
                        "', file '" + file + "', search engine '" + searchEngine + "', language '" + language + "'");
    }
    m_httpserverurl = HttpServerURL.getURL(mode, host, port, file).toString();
    m_httpserverManuallySet = true;
  }
  

  /**
   * A start below 1 is raised to 1, because ranks are 1-based. The end is not checked, so to <
   * from gives a zero or negative request size.
   */
  public void setResultFromTo(int from, int to) throws TrexException {
    if (from < 1) {
      from = 1;
    }
    this.from = from;
    this.to = to;
  }

  /**
   * Fixes the start field at 1 when it has not been set yet, then derives the end from it.
   * Example: with from unset and max=10, from becomes 1 and to becomes 10. With from=11 and
   * max=10, to becomes 20.
   */
  public void setMaxResults(int max) throws TrexException {
    if (from < 1) {
      from = 1;
    }
    to = from + max - 1;
  }

  /**
   * Document ids longer than 2083 characters are rejected with error 7205 before they are queued.
   * A null id is accepted.
   */
  public void addSearchDocument (SearchDocument document) throws TrexException {
    String temp = document.getIndexDocumentId();
    if ( (temp != null) && (temp.length() > 2083) ) {
        throw new TrexException(7205, String.valueOf(2083), temp);
    }
    
    docList.add(document);
  }

  public void addSearchTerm (String term, float weight) throws TrexException {
    termList.add(new SearchTerm(term, weight));
  }

  public void setResultTermPattern (String pattern) {
    m_pattern = pattern;
  }

  public void addSearchClass (String searchClass) throws TrexException {
    classList.add(searchClass);
  }
  
  /**
   * The weight of 1.0 is only there to fill the SortAttribute constructor.
   */
  public void addSortAttribute(String name, boolean sortAscending) throws TrexException {
    // Assign dummy weight (not relevant here)
    sortAttributes.add(new SortAttribute(name, sortAscending, 1.0f));
  }

  public void addRequestedAttribute (String name) throws TrexException {
    attributeList.add(name);
  }

  /**
   * Despite its name, this appends rather than replaces: calling it twice leaves two classify
   * attributes.
   */
  public void setClassifyAttribute(String classifyAttribute) throws TrexException{
    addClassifyAttribute(classifyAttribute);
  }

  public void addClassifyAttribute(String classifyAttribute) throws TrexException{
    m_classifyAttributeList.add(classifyAttribute);
  }

  public void setClassificationMethod(String method) throws TrexException {
  	classificationMethod = method;
  }
  
  public void setClassificationType(byte type) throws TrexException{
    classificationType = new Byte(type);
  }
  
  public void setTermWeightMethod(String method) throws TrexException {
    // Do nothing here
  }

  
  public void setDocumentSelectionQuery(String query) throws TrexException {
    m_documentSelectionQuery = query;
  }
      
  public void setUseKeywords(boolean useKeywords) throws TrexException {
      m_useKeywords = useKeywords;
  }
  
  public void setMaxSnippetWords(int maxWords) {
    m_maxSnippetWords = maxWords; 
  }

  protected int getMaxSnippetWords() {
    return m_maxSnippetWords; 
  }

  /**
   * Setting ORs the bit in. Clearing ANDs with the complement; the ~0 term is all ones and does
   * not change the result. Example: flags 3 with bit 1 cleared give 2.
   */
  public void setRequestFlag(byte requestFlag, boolean value) {
    if (value) {
      m_requestFlags |= requestFlag;
    }
    else {
      m_requestFlags &= ~0 & ~requestFlag;
    }
  }

  /**
   * True when any bit of the given mask is set. This works for the positive single-bit flags 1, 2
   * and 4.
   */
  protected boolean getRequestFlag(byte requestFlag) {
    return ((m_requestFlags & requestFlag) > 0);
  }
  
  /**
   * The list is created on first use, so until a highlight attribute is added it is null, and null
   * is what gets passed on.
   */
  public void addHighlightAttribute(String name) throws TrexException {
    if( m_highlightAttributes == null )
      m_highlightAttributes = new ArrayList();
    
    m_highlightAttributes.add(name);
  }

  /**
   * Search analogous documents for the document key
   * @throws TrexException
   * @return SimilarSearchResult
   */
  public SimilarSearchResult searchSimilarDocuments() throws TrexException {
  	
    // The monitor is created before the try block, so the finally block can always close the
    // component and the request, even when an exception leaves early.
    TREXIMonitor m_cTREXMonitor;

    // measure TREXResponseTime here
    m_cTREXMonitor = new TREXIMonitor();

    try {
	
	  // start MASM measurement
	  m_cTREXMonitor.startComponent("EP:KM:TREX:TM:SIMIDOC"); 
	
	  // SearchIndex vorhanden?
	  if( searchIndexList.isEmpty() ) 
	    throw new TrexException(7230);
	  
		SimilarSearchResult result = null;
		
		// Every index added is passed on, unlike the single-index operations below.
		result = searchSimilarDocumentsOnOneServer(searchIndexList);
		
		// This debug loop relies on a non-null result, and it walks the result with its first/next
		// cursor.
		if (log.beDebug()) {
		  log.debugT("Error code: " + result.getErrorCode().getCode() + ", message: " + result.getErrorCode().getMsg());
		  ResultDocument doc = result.getFirstResultDocument();
		  for (int i=0; i<result.size(); i++) {
			log.debugT("Result document " + i + ": " + doc.getDocumentKey() + ", rank value: " + doc.getRankValue());
			doc = result.getNextResultDocument();
		  }
		}
		return result;
	} finally {
	  // beende MASM Messung
	  m_cTREXMonitor.endComponent("EP:KM:TREX:TM:SIMIDOC");
    m_cTREXMonitor.endRequest();
    m_cTREXMonitor = null;
  }
  	}
  
  /**
	 * Compute the features of one or more documents.
	 * @throws TrexException
	 * @return TextMiningResult
	 */
    public TextMiningResult getDocumentFeatures() throws TrexException {
                
    TREXIMonitor m_cTREXMonitor;
    
    // measure TREXResponseTime here
    m_cTREXMonitor = new TREXIMonitor();
    
    try {

      // start MASM measurement
      m_cTREXMonitor.startComponent("EP:KM:TREX:TM:DOCFEAT"); 

      //Search index existing?
      if( searchIndexList.isEmpty() ) 
          throw new TrexException(7230);
                    
      // Document features are requested across all indexes, not just the first one.
      AbstractTextMining mining = getTextMiningObject();
      
      mining.addIndexIds(searchIndexList);
      // The request size is to-from+1. For example, from=1 and to=10 requests 10 entries.
      mining.setMaxResults(to-from+1);
      mining.setDocumentSelectionQuery(m_documentSelectionQuery);
      
      // Add the IDs
      mining.addSearchDocuments(docList);
      
            
        // try to get cached resultset
        TextMiningResult result = null;
        // Caching only happens when a cache is configured and the request can be serialized into a
        // key. If either is missing, the search always goes to the server.
        boolean cacheEnabled = false;
        String resultKey = "";
        // The key is the formatted request XML plus the target server. Any parameter that is set
        // on the mining object before this point therefore changes the key.
        WrappedCache cache = getCache();
        if (cache != null) {
          // generate composite key for the cache
          resultKey = getStringRepresentation(mining, METHOD_DOC_FEATURES);
          if (resultKey != null) {
            cacheEnabled = true;
          }
        }
        
        // execute search only, when not found in cache
        boolean executeSearch = true;
        
        if (cacheEnabled) {
          // determine whether document features result already exists in cache
          try {
            // Any failure while reading the cache, including a missing entry, counts as a cache
            // miss and is not treated as an error.
            WrappedCacheEntry cacheEntry = cache.getEntry(resultKey);
            result = (TextMiningResult) cacheEntry.getObject();
          } 
          catch (Exception e) {
            result = null;
          }
          if (result == null) {
            // no cache contents available
            executeSearch = true;
            log.debugT("Document feature result not in cache");
          }
          else {
            executeSearch = false;
            log.debugT("Document feature result found in cache");
            // copy object
            result = new TextMiningResult(result);
          }
        }	
        
        // search not in cache: execute search on the servers
        if (executeSearch) {
        
          if (log.beInfo()) {
            int iNoIndexes = searchIndexList.size();
            int iCounter = 0;
  
            String temp = "";
            IndexId indexId = null;
            String indexName = null;
  
            while(iCounter < iNoIndexes) {
               indexId = (IndexId)searchIndexList.get(iCounter++);
               
               indexName = indexId.getIndexName();
                    
               temp = temp + indexName + ", ";
            }
            
            log.infoT("Document feature search started (search index '" + temp + "')");
          }	
            
          result = mining.getDocumentFeatures();
          
          // report the number of documents
          if (result != null) {
            m_cTREXMonitor.compAction(
              "EP:KM:TREX:TM:DOCFEAT", 
              "number of documents: " + result.size());
          }
          log.infoT("Document feature search finished");        
    
          // put result in cache
          if (cacheEnabled) {
            try {
              // A new TextMiningResult built from the result is what gets stored, not the object
              // returned to the caller. A failed add is only logged and the result is still
              // returned.
              cache.addEntry(resultKey, new TextMiningResult(result));
              log.debugT("Document feature result is added to cache");
            } 
            catch (Exception e) {
              log.debugT("Document feature result could not be added to cache. Reason: "
                + e.getMessage() + " " + TrexException.extractCallstack(e));
            }		
          }            

          if (log.beDebug()) {
            if (result != null) {
              log.debugT("Number of documents returned: " + result.size() );
            }
          }
        }
        
        // logTextMiningResult dereferences the result when debug logging is on, so a null result
        // reaches it only when debug is off.
        logTextMiningResult(result);
        return result;
    } finally {
      // Stop the time in MASM
      m_cTREXMonitor.endComponent("EP:KM:TREX:TM:DOCFEAT"); 
      m_cTREXMonitor.endRequest();
      m_cTREXMonitor = null;
    }
  }
  
  /**
   * Search analogous terms for the set search terms
   * @throws TrexException
   * @return TextMiningResultContainer
   */
  public TextMiningResultContainer searchSimilarTerms() throws TrexException {
  	
    TREXIMonitor m_cTREXMonitor;
    TextMiningResultContainer result = null;
  	
    // measure TREXResponseTime here
    m_cTREXMonitor = new TREXIMonitor();

    try {
	
	  	// start MASM measurement
	  	m_cTREXMonitor.startComponent("EP:KM:TREX:TM:SIMITERM"); 
	
	  	// SearchIndex vorhanden?
	  	if( searchIndexList.isEmpty() ) 
	    	throw new TrexException(7230);
	  
	  	result = searchSimilarTermsOnOneServer(searchIndexList);
		if (log.beDebug()) {
	  		log.debugT("Error code: " + result.getErrorCode().getCode() + ", message: " + result.getErrorCode().getMsg());
	  		ResultElement element = result.getFirstElement();
	  		for (int i=0; i<result.size(); i++) {
				log.debugT("Result term " + i + ": " + element.getName() + ", rank value: " + element.getRankValue());
				element = result.getNextElement();
	  		}
		}
		return result;
	} finally {
	  // Compute the response time manually
	  m_cTREXMonitor.endComponent("EP:KM:TREX:TM:SIMITERM");
  	m_cTREXMonitor.endRequest();
    m_cTREXMonitor = null;
  }	
  	}
  
 /**
  * Classifies a document. The index must contain exactly one ITEM container
  * for this method. The content of this container is used to determine the
  * document features. The DocumentKey which is set has to be the ID of 
  * the ITEM container.
  * 
  * Use the function addIndexId(), setClassificationType(), and setClassificationMethod() 
  * to specify the search.
  * 
  * In the example-based mode, the classes to which the document has to be compared must be
  * specified. Set the classes via the method addSearchClass().
  * 
  * The documents are always classified with respect to the best matching item
  * of the class or the collection (depending on the classification mode).
  * 
  * @throws TrexException
  * @return TextMiningResult
  */
  
  public TextMiningResult classifyDocuments() throws TrexException {
    TREXIMonitor m_cTREXMonitor;
  	
    // measure TREXResponseTime here
    m_cTREXMonitor = new TREXIMonitor();
  	
    try {
  	  // start MASM measurement
  	  m_cTREXMonitor.startComponent("EP:KM:TREX:TM:CLASSIFY");
  	  
  	  //Search index existing?
  	  if( searchIndexList.isEmpty() )  {
          throw new TrexException(7230);
      }		
  	  
  	  // Classification runs on the first index only. Any additional indexes are reported in the
  	  // debug log and then ignored.
  	  IndexId searchIndex = (IndexId)searchIndexList.get(0);
  	  
  	  // Cannot execute action on more than one index
  	  if( searchIndexList.size() > 1 )  {
        log.debugT("Action cannot be executed on more than one index; only first index is taken");
      }
  			
  	  AbstractTextMining mining = getTextMiningObject();
          mining.addIndexId(searchIndex);
          mining.setMaxResults(to-from+1);
          mining.setThreshold(threshold);
          mining.setClassificationMethod(classificationMethod);
          // classificationType is a Byte that stays null until setClassificationType is called,
          // and that null is passed on.
          mining.setClassificationType(classificationType);
          mining.setClassifyAttributeList(m_classifyAttributeList);
          mining.setDocumentSelectionQuery(m_documentSelectionQuery);
          mining.setUseKeywords(m_useKeywords);
          // Add the IDs
          mining.addSearchDocuments(docList);
      TextMiningResult result = null;
        // try to execute on servers
      if (log.beInfo()) {
        log.infoT("Classification started (search index '" + searchIndex.getIndexName() + "')");
      }
  	    
      // Classification results are never cached, unlike the other feature searches.
      result = mining.classifyDocuments();
      
      log.infoT("Classification finished");
      
      if (log.beDebug()) {
        if (result != null) {
          log.debugT("Number of documents returned: " + result.size() );
        }
      }
      
      logTextMiningResult(result);
      return result;
    }	finally {
      m_cTREXMonitor.endComponent("EP:KM:TREX:TM:CLASSIFY");
      m_cTREXMonitor.endRequest();
      m_cTREXMonitor = null;
    }		  	
  } //classifyDocuments
  
  /**
   * Search analogous classes for one or more classes. The index must contain 
   *  exactly one CLASS container for this method. The content of this container 
   *  is used to determine the class features. The ClassKey which is set has to
   *  be the ID of  the CLASS container.
   * If no class is specified, the search is performed on all classes.
   * Optionally,  an attribute name may be provided. In that case,  the similar classes 
   * are searched with respect to the best matching element.
   * @throws TrexException
   * @return TextMiningResult
   */
	public TextMiningResult searchSimilarClasses() throws TrexException {
		TREXIMonitor m_cTREXMonitor;
		
		// measure TREXResponseTime here
		m_cTREXMonitor = new TREXIMonitor();
		
		try {
		  // start MASM measurement
		  m_cTREXMonitor.startComponent("EP:KM:TREX:TM:SIMICL"); 
		
		  // SearchIndex vorhanden?
		  if( searchIndexList.isEmpty() ) {
            throw new TrexException(7230);
		  }	
    
            // Only the first index is used. If no classes were added, the search covers all
            // classes.
            IndexId searchIndex = (IndexId)searchIndexList.get(0);
          
            // Cannot execute action on more than one index
            if( searchIndexList.size() > 1 )  {
              log.debugT("Action cannot be executed on more than one index; only first index is taken");
            }
          
            AbstractTextMining mining = getTextMiningObject();
            mining.addIndexId(searchIndex);
            mining.setMaxResults(to-from+1);
            mining.setThreshold(threshold);
            mining.setClassifyAttributeList(m_classifyAttributeList);
            mining.setDocumentSelectionQuery(m_documentSelectionQuery);
            mining.setUseKeywords(m_useKeywords);
            mining.addSearchClasses(classList);
        
            // try to get cached resultset
            TextMiningResult result = null;
            boolean cacheEnabled = false;
            String resultKey = "";
            WrappedCache cache = getCache();
            if (cache != null) {
              // generate composite key for the cache
              resultKey = getStringRepresentation(mining, METHOD_SIMILAR_CLASSES);
              if (resultKey != null) {
                cacheEnabled = true;
              }
            }
            
            // execute search only, when not found in cache
            boolean executeSearch = true;
            
            if (cacheEnabled) {
              // determine whether similar class search result already exists in cache
              try {
                WrappedCacheEntry cacheEntry = cache.getEntry(resultKey);
                result = (TextMiningResult) cacheEntry.getObject();
              } 
              catch (Exception e) {
                result = null;
              }
              if (result == null) {
                // no cache contents available
                executeSearch = true;
                log.debugT("Similar class search result not in cache");
              }
              else {
                executeSearch = false;
                log.debugT("Similar class search result found in cache");
                // copy object
                result = new TextMiningResult(result);
              }
            }	
            
            // search not in cache: execute search on the servers
            if (executeSearch) {
              if (log.beInfo()) {
                log.infoT("Similar class search started (search index '" + searchIndex.getIndexName() + "')");
              }	
          // try to execute on servers
          result = mining.searchSimilarClasses();
                    
          log.infoT("Similar class search finished");          
          
          // put result in cache
          if (cacheEnabled) {
          try {
            cache.addEntry(resultKey, new TextMiningResult(result));
            log.debugT("Similar class search result is added to cache");
          } 
          catch (Exception e) {
            log.debugT("Similar class search result could not be added to cache. Reason: "
              + e.getMessage() + " " + TrexException.extractCallstack(e));
          }		
            }            
        
            }
        
            logTextMiningResult(result);
        return result;
    }  // searchSimilarClasses
		finally {
		  // Compute the response time manually
		  m_cTREXMonitor.endComponent("EP:KM:TREX:TM:SIMICL");
      	  m_cTREXMonitor.endRequest();
    	  m_cTREXMonitor = null;
  		}		
	}
	
   /**
    * Compute the features of one or more classes. 
    * The index must contain exactly one CLASS container for this method. 
    * The Content of this container is used to determine the class features. 
    * The ClassKey which is set has to be the ID of the CLASS container.
    * If no class is specified, the features of all classes are determined.
    * @throws TrexException
    * @return TextMiningResult
    */
   
  public TextMiningResult getClassFeatures() throws TrexException {
    TREXIMonitor m_cTREXMonitor;
    
    // measure TREXResponseTime here
    m_cTREXMonitor = new TREXIMonitor();
    
    try {
      // start MASM measurement
      m_cTREXMonitor.startComponent("EP:KM:TREX:TM:CLFEAT");
      
      //Search index existing?
      if( searchIndexList.isEmpty() ) 
          throw new TrexException(7230);
    
    
            // Only the first index is used. No threshold is passed for class features.
            IndexId searchIndex = (IndexId)searchIndexList.get(0);
          
            // Cannot execute action on more than one index
            if( searchIndexList.size() > 1 )  {
              log.debugT("Action cannot be executed on more than one index; only first index is taken");
            }
                 
            AbstractTextMining mining = getTextMiningObject();
            mining.addIndexId(searchIndex);
            mining.setMaxResults(to-from+1);
            mining.setClassifyAttributeList(m_classifyAttributeList);
            mining.setDocumentSelectionQuery(m_documentSelectionQuery);
            mining.setUseKeywords(m_useKeywords);
        
            mining.addSearchClasses(classList);
        
            TextMiningResult result = null;
        
            // try to get cached resultset
            boolean cacheEnabled = false;
            String resultKey = "";
            WrappedCache cache = getCache();
            if (cache != null) {
              // generate composite key for the cache
              resultKey = getStringRepresentation(mining, METHOD_CLASS_FEATURES);
              if (resultKey != null) {
                cacheEnabled = true;
              }
            }
            
            // execute search only, when not found in cache
            boolean executeSearch = true;
            
            if (cacheEnabled) {
              // determine whether class features result already exists in cache
              try {
                WrappedCacheEntry cacheEntry = cache.getEntry(resultKey);
                result = (TextMiningResult) cacheEntry.getObject();
              } 
              catch (Exception e) {
                result = null;
              }
              if (result == null) {
                // no cache contents available
                executeSearch = true;
                log.debugT("Class feature result not in cache");
              }
              else {
                executeSearch = false;
                log.debugT("Class feature result found in cache");
                // copy object
                result = new TextMiningResult(result);
              }
            }    
            
            // search not in cache: execute search on the servers
            if (executeSearch) {
              if (log.beInfo()) {
                log.infoT("Class feature search started (search index '" + searchIndex.getIndexName() + "')");
              }  
        // try to execute on servers
        result = mining.getClassFeatures();
        
        log.infoT("Class feature search finished");        
    
          // put result in cache
          if (cacheEnabled) {
          try {
            cache.addEntry(resultKey, new TextMiningResult(result));
            log.debugT("Class feature result is added to cache");
          } 
          catch (Exception e) {
            log.debugT("Class feature result could not be added to cache. Reason: "
              + e.getMessage() + " " + TrexException.extractCallstack(e));
          }		
            }            
    
          if (log.beDebug()) {
            if (result != null) {
              log.debugT("Number of classes returned: " + result.size() );
            }
          }
        
            } 
        
            logTextMiningResult(result);
        return result;
    }  // getClassFeatures
    finally {
      // Compute the response time manually
      m_cTREXMonitor.endComponent("EP:KM:TREX:TM:CLFEAT");
      m_cTREXMonitor.endRequest();
      m_cTREXMonitor = null;
    }		
  }  
   
  /**
   * Cluster the items of an index. 
   * The index must contain exactly one ITEM container for this method. 
   * The Content of this container is used to determine the item features.
   * 
   * The attribute defines which CAT attribute is used for the clustering (optional)
   * A virtual item for each cluster is returned. It consists of the most important terms of the cluster.
   * If an attribute is set, the best matching items for each cluster are returned as children of the
   * virtual cluster items.
   * @throws TrexException
   * @return TextMiningResult
   */
	 
  public TextMiningResult calculateClusters() throws TrexException {
    TREXIMonitor m_cTREXMonitor;
    
    // measure TREXResponseTime here
    m_cTREXMonitor = new TREXIMonitor();
    
    try {
      // start MASM measurement
      m_cTREXMonitor.startComponent("EP:KM:TREX:TM:CLUSTER");
      
      //Search index existing?
      if( searchIndexList.isEmpty() ) 
          throw new TrexException(7230);
    
            // Only the first index is used; for clustering, extra indexes are reported at info
            // level.
            IndexId searchIndex = (IndexId)searchIndexList.get(0);
          
            // Cannot execute action on more than one index
            if( searchIndexList.size() > 1 ) { 
              log.infoT("Action cannot be executed on more than one index; only first index is taken");
            }
                 
            AbstractTextMining mining = getTextMiningObject();
            mining.addIndexId(searchIndex);
            mining.setMaxResults(to-from+1);
            mining.setThreshold(threshold);
            // Clustering uses K-means and content similarity unless the setters choose otherwise.
            mining.setClusteringMethod(clusteringMethod);
            mining.setClusteringAttribute(clusteringAttribute);
            mining.setDocumentSimilarityMethod(documentSimilarityMethod);
            mining.setDocumentSelectionQuery(m_documentSelectionQuery);
      
            // Add the IDs
            mining.addSearchDocuments(docList);

            TextMiningResult result = null;
        
            // try to get cached resultset
            boolean cacheEnabled = false;
            String resultKey = "";
            WrappedCache cache = getCache();
            if (cache != null) {
              // generate composite key for the cache
              resultKey = getStringRepresentation(mining, METHOD_CALCULATE_CLUSTERS);
              if (resultKey != null) {
                cacheEnabled = true;
              }
            }
            
            // execute search only, when not found in cache
            boolean executeSearch = true;
            
            if (cacheEnabled) {
              // determine whether clustering already exists in cache
              try {
                WrappedCacheEntry cacheEntry = cache.getEntry(resultKey);
                result = (TextMiningResult) cacheEntry.getObject();
              } 
              catch (Exception e) {
                result = null;
              }
              if (result == null) {
                // no cache contents available
                executeSearch = true;
                log.debugT("Clustering result not in cache");
              }
              else {
                executeSearch = false;
                log.debugT("Clustering result found in cache");
                // copy object
                result = new TextMiningResult(result);
              }
            }  
            
            // search not in cache: execute search on the servers
            if (executeSearch) {
              if (log.beInfo()) {
                log.infoT("Clustering started (search index '" + searchIndex.getIndexName() + "')");
              }  
                
        result = mining.calculateClusters();
        
        log.infoT("Clustering finished");
            
          // put result in cache
          if (cacheEnabled) {
          try {
            cache.addEntry(resultKey, new TextMiningResult(result));
            log.debugT("Clustering result is added to cache");
          } 
          catch (Exception e) {
            log.debugT("Clustering result could not be added to cache. Reason: "
              + e.getMessage() + " " + TrexException.extractCallstack(e));
          }		
            } 
        
              if (log.beDebug()) {
                if (result != null) {
                  log.debugT("Number of clusters: " + result.size());
                }
              }
            }    
        logTextMiningResult(result);
        return result;
    } // calculateClusters    
      finally {
      // Compute the response time manually
        m_cTREXMonitor.endComponent("EP:KM:TREX:TM:CLUSTER");
        m_cTREXMonitor.endRequest();
        m_cTREXMonitor = null;
      }
  }  
  
  
  /**
   * Add the desired thesaurus role for a certain relation. Default roles
   * are the available roles for the relation.
   * 
   * @param relation The kind of relation.
   * @param role The desired role.
   * @param weight The weight for the role in the search using this thesaurus.
   */  
  public void addThesaurusRole(String relation, String role, float weight) {
    // A role can only attach to a relation that was already added with addThesaurusRelation, so
    // the relation must be added first. If none matches, the role is dropped and only logged. With
    // duplicate relation names, only the first match gets the role.
    boolean bFound = false;
  	for( int i = 0; i < relations.size(); i++ ) {
       ThesaurusRelation rel = (ThesaurusRelation)relations.get(i);
       if( rel.getName().equals(relation)) {
         rel.addRole(new ThesaurusRole(role, weight));
         bFound = true;
         break;
       }
  	}
        
  	if( bFound == false )
  		log.infoT("Relation for role not found");    
  }
  
  /**
   * Add the desired thesaurus relation for a certain relation. Default relations
   * are all available relations for this thesaurus.
   * 
   * @param relation The kind of relation.
   * @param weight The weight for the relation in the search using this thesaurus.
   */  
  public void addThesaurusRelation(String relation, float weight) {
    // Duplicates are not merged. Each call adds another relation entry.
    relations.add(new ThesaurusRelation(relation, weight));    
  }
  
  /**
   * Methode defines the Thesaurus term which should be expanded by a given thesaurus.
   * 
   * @param term The term contained in the thesaurus.
   * @param weight The weight for the term in the search using this thesaurus.
   */  
  public void setTermId (String term, float weight) {
    // Replaces any earlier term. If this is never called, termId stays null and null is sent.
    termId = new SearchTerm(term, weight);
  }  

  /**
   * Search related thesaurus terms of a Thesaurus for a term
   * @throws TrexException
   * @return RelatedTerms
   */
  public RelatedTerms getThesaurusTerms() throws TrexException {
    TREXIMonitor m_cTREXMonitor;
    
    // measure TREXResponseTime here
    m_cTREXMonitor = new TREXIMonitor();
    
    try {
      // start MASM measurement
      m_cTREXMonitor.startComponent("EP:KM:TREX:TM:THESAUR");
  
      //Search index existing?
      if( searchIndexList.isEmpty() ) 
        throw new TrexException(7230);
  
          IndexId searchIndex = (IndexId)searchIndexList.get(0);
        
          // Cannot execute action on more than one index
          if( searchIndexList.size() > 1 ) {  
            log.debugT("Action cannot be executed on more than one index; only first index is taken");
          }
  
          AbstractTextMining mining = getTextMiningObject();
          mining.addIndexId(searchIndex);
          // The result size is passed only after an end has been set; otherwise the mining object
          // keeps its own default.
          if (to > 0) {
            mining.setMaxResults(to-from+1);
          }
          mining.setTermId(termId);

          mining.addThesaurusRelations(relations);	
  
          RelatedTerms result = null;
          
          // try to get cached resultset
          boolean cacheEnabled = false;
          String resultKey = "";
          WrappedCache cache = getCache();
          if (cache != null) {
            // generate composite key for the cache
            resultKey = getStringRepresentation(mining, METHOD_GET_THESAURUS_TERMS);
            if (resultKey != null) {
              cacheEnabled = true;
            }
          }
            
          // execute search only, when not found in cache
          boolean executeSearch = true;
            
          if (cacheEnabled) {
            // determine whether thesaurus result already exists in cache
            try {
              WrappedCacheEntry cacheEntry = cache.getEntry(resultKey);
              result = (RelatedTerms) cacheEntry.getObject();
            } 
            catch (Exception e) {
              result = null;
            }
            if (result == null) {
              // no cache contents available
              executeSearch = true;
              log.debugT("Thesaurus result not in cache");
            }
            else {
              executeSearch = false;
              log.debugT("Thesaurus result found in cache");
              // copy object
              result = new RelatedTerms(result);
            }
          }    
            
          // search not in cache: execute search on the servers
          if (executeSearch) {
            if (log.beInfo()) {
              if( termId == null )
                log.infoT("Thesaurus search started (term: 'null')");
              else
                log.infoT("Thesaurus search started (term: '" + termId.getTerm() + "')");
            }  
              
          result = mining.getThesaurusTerms();
            
          log.infoT("Thesaurus search finished");
          
          // put result in cache
          if (cacheEnabled) {
            try {
              cache.addEntry(resultKey, new RelatedTerms(result));
              log.debugT("Thesaurus result is added to cache");
            } 
            catch (Exception e) {
              log.debugT("Thesaurus result could not be added to cache. Reason: "
                + e.getMessage() + " " + TrexException.extractCallstack(e));
            }  
          }   
          }
  
          // The debug output walks the entries until getNextEntry returns null, and it needs a
          // non-null result.
          if (log.beDebug()) {
            log.debugT("Error code: " + result.getErrorCode().getCode() + ", message: " + result.getErrorCode().getMsg());
            RelatedTerm entry = result.getFirstEntry();
            while( entry != null ) {
              log.debugT("Term ID: " + entry.getId() + ", term name: " + entry.getTermName());
              entry = result.getNextEntry();
            }
          }
  
      return result;
    } finally {
      // Compute the response time manually
      m_cTREXMonitor.endComponent("EP:KM:TREX:TM:THESAUR");
      m_cTREXMonitor.endRequest();
      m_cTREXMonitor = null;
    }		    
    } // getThesaurusTerms
    
  
  /**
   * Returns term ids for the given term names (setTermName must be set before)
   * @return CompleteTerms
   */
	public CompleteTerms getTermIds() throws TrexException {
		TREXIMonitor m_cTREXMonitor;
  	
		// measure TREXResponseTime here
		m_cTREXMonitor = new TREXIMonitor();
		
	  	try {
			// start MASM measurement
	  		m_cTREXMonitor.startComponent("EP:KM:TREX:TM:TERMIDS");
	
  			// This needs at least one term, from setTermName or addSearchTerm. The info log reads
  			// the first term and fails on an empty list.
  			CompleteTerms result = null;
	  		//Search index existing?
	  		if( searchIndexList.isEmpty() ) {
            throw new TrexException(7230);
	  		}	
  		
    		IndexId searchIndex = (IndexId)searchIndexList.get(0);
          
            // Cannot execute action on more than one index
            if( searchIndexList.size() > 1 ) {  
                log.debugT("Action cannot be executed on more than one index; only first index is taken");
            }
                 
            AbstractTextMining mining = getTextMiningObject();
            mining.addIndexId(searchIndex);
            
            // All queued terms are sent. No result size is passed here.
            mining.addSearchTerms(termList);
        
            // try to get cached resultset
            boolean cacheEnabled = false;
            String resultKey = "";
            WrappedCache cache = getCache();
            if (cache != null) {
              // generate composite key for the cache
              resultKey = getStringRepresentation(mining, METHOD_GET_TERM_IDS);
              if (resultKey != null) {
                cacheEnabled = true;
              }
            }
            
            // execute search only, when not found in cache
            boolean executeSearch = true;
            
            if (cacheEnabled) {
              // determine whether term id result already exists in cache
              try {
                WrappedCacheEntry cacheEntry = cache.getEntry(resultKey);
                result = (CompleteTerms) cacheEntry.getObject();
              } 
              catch (Exception e) {
                result = null;
              }
              if (result == null) {
                // no cache contents available
                executeSearch = true;
                log.debugT("TermId result not in cache");
              }
              else {
                executeSearch = false;
                log.debugT("TermId result found in cache");
                // copy object
                result = new CompleteTerms(result);
              }
            }   
            
            // search not in cache: execute search on the servers
            if (executeSearch) {
              if (log.beInfo()) {
                // Only the first term's name is logged, even when several terms are queued.
                String termName = ((SearchTerm)termList.get(0)).getTerm();
                if( termName == null )
                  log.infoT("TermId search started (termName: 'null')");
                else
                  log.infoT("TermId search started (termName: '" + termName + "')");
              }  
                                
              result = mining.getTermIds();
              
              log.infoT("TermId search finished");
              
          // put result in cache
          if (cacheEnabled) {
            try {
              cache.addEntry(resultKey, new CompleteTerms(result));
              log.debugT("TermId result is added to cache");
            } 
            catch (Exception e) {
              log.debugT("TermId result could not be added to cache. Reason: "
                + e.getMessage() + " " + TrexException.extractCallstack(e));
            }  
            }   
            }

            if (log.beDebug()) {
              log.debugT("Error code: " + result.getErrorCode().getCode() + ", message: " + result.getErrorCode().getMsg());
              CompleteTerm entry = result.getFirstTerm();
              while( entry != null ) {
                log.debugT("Term id: " + entry.getTermId() + ", term name: " + entry.getTermName());
                entry = result.getNextTerm();
              }
            }				
            return result;
	  	}
		finally {
		  // Compute the response time manually
		  m_cTREXMonitor.endComponent("EP:KM:TREX:TM:TERMIDS");
      	  m_cTREXMonitor.endRequest();
    	  m_cTREXMonitor = null;
  		}	
	} // getTermIds

     /**
      * Methode sets the term name of the term to determine its term id
      */
  	public void setTermName(String termName_) {
  		// Each call queues another term with weight 1. Repeated calls ask for several ids and do
  		// not replace the earlier term.
  		termList.add(new SearchTerm(termName_, 1f));
  	}
  
    /**
     * Method defines the similarity method which should be used. There are methods
     * based on the document contents, on co-citation and on extended co-citation:
     * DOCUMENT_SIMILARITY_CONTENT                = 1;
     * DOCUMENT_SIMILARITY_COCITATION             = 2;
     * DOCUMENT_SIMILARITY_EXTENDEDCOCITATION     = 3;
     * @param method The method.
     */    
    public void setDocumentSimilarityMethod(byte method) {
        documentSimilarityMethod = method;
    }  	
     
    /**
     * Methode defines the clustering method which should be used. 
     * There are the following methods:
     * <br><br>CLUSTERING_METHOD_GROUPAVERAGE
     * <br>CLUSTERING_METHOD_STAR
     * <br>CLUSTERING_METHOD_HYPERLINKSTAR
     * <br>CLUSTERING_METHOD_KMEANS
     * <br>CLUSTERING_METHOD_SINGLELINK
     * <br>CLUSTERING_METHOD_COMPLETELINK
     * 
     * @param method The method.
     */    
    public void setClusteringMethod(byte method) {
        clusteringMethod = method;
    }  
    
    
    /**
     * Methode sets the attribute, which contains the similarity information. 
     * Only items which contain this attribute are considered.
     * If more than one attribute is set for clustering, the main attribute 
     * is the one containing the cluster names. 
     * @param clusteringAttribute The name of the attribute.
     */ 
    public void setClusteringAttribute(String clusteringAttribute) {
        this.clusteringAttribute = clusteringAttribute;
    }
     
    
    /**
     * Returns the detected language of textparts in the document.
     * @throws TrexException
     * @return TextMiningResult
     */
    public TextMiningResult getDocumentLanguage() throws TrexException {
		TREXIMonitor m_cTREXMonitor;
  	
		// measure TREXResponseTime here
		m_cTREXMonitor = new TREXIMonitor();

		try {
			// start MASM measurement
			m_cTREXMonitor.startComponent("EP:KM:TREX:TM:LANG");
		       
        // No index is added: the language is detected from the documents alone. This request
        // bypasses the cache.
        AbstractTextMining mining = getTextMiningObject();
        mining.setHttpServerManuallySet(m_httpserverManuallySet);
        
        mining.addSearchDocuments(docList);
        
        return mining.getDocumentLanguage();
			} finally {
			  // Compute the response time manually
			  m_cTREXMonitor.endComponent("EP:KM:TREX:TM:LANG");
      	  m_cTREXMonitor.endRequest();
    	  m_cTREXMonitor = null;
  }	
    }
    
    /**
     * Sends the given command to TREX using the first index
     * @param trexCommand the command to execute
     * @throws TrexException
     * @return TextMiningResult
     */
    
    public TextMiningResult trexCommand(String trexCommand) throws TrexException {
  	
  	    //Search index existing?
	  	if( searchIndexList.isEmpty() ) 
            throw new TrexException(7230);
  		
    	IndexId searchIndex = (IndexId)searchIndexList.get(0);
  		
  		// Cannot execute action on more than one index
		if( searchIndexList.size() > 1 )
		  log.debugT("Action cannot be executed on more than one index; only first index is taken");
		      
		AbstractTextMining mining = getTextMiningObject();
		mining.addIndexId(searchIndex);
        mining.setHttpServerManuallySet(m_httpserverManuallySet);
        
        log.infoT("TrexCommand started (search index '" + searchIndex.getIndexName() + "')");
        
        TextMiningResult result = mining.trexCommand(trexCommand);
        
        log.infoT("TrexCommand finished");
        
        return result;        
    }
    
    
    /**
     * Executes a NLI Search based on the set query string.
     * Returns an NLIResult that contains information to build up
     * the query for the FF search.
     * 
     * @return
     * @throws TrexException
     */
	public NLIResult processNLISearch() throws TrexException {

		NLIResult result = null;
    
    	AbstractTextMining mining = getTextMiningObject();
		mining.addIndexIds(searchIndexList);
		mining.setNLIQueryString(this._nliQueryString);
		mining.setHttpServerManuallySet(m_httpserverManuallySet);
                  
    	result = mining.processNLISearch();

    	return result;

	}
    
    /**
     * For NLI Search: the query sting that ist set as TAG <b>&lt;query&gt;</b>.
     * 
     * @param queryString
     */
    public void setNliQueryString(String queryString) {
    	this._nliQueryString = queryString;
    }

    /**
     * Returns the query Sting set in the TAG <b>&lt;query&gt;</b>.
     * 
     * @return
     */
    public String getNliQueryString() {
    	return this._nliQueryString;
    }
   
    
	/**
	 * @param indexIds
	 * @return
     * @throws TrexException
	 */
	private SimilarSearchResult searchSimilarDocumentsOnOneServer(List indexIds) throws TrexException {
		AbstractTextMining mining = getTextMiningObject();

		mining.addIndexIds(indexIds);
		mining.addRequestedAttributes(attributeList);
		mining.addSearchDocuments(docList);
		mining.addSortAttributes(sortAttributes);
		mining.addHighlightAttributes(m_highlightAttributes);
		mining.setMaxResults(to-from+1);
		// Both the size (to-from+1) and the explicit window are sent. For example, from=11 and
		// to=20 gives a size of 10 starting at rank 11.
		mining.setResultFromTo(from, to);
        mining.setDocumentSelectionQuery(m_documentSelectionQuery);
        mining.setRequestFlags(m_requestFlags);
        mining.setMaxSnippetWords(m_maxSnippetWords);
        
        // try to get cached resultset
        SimilarSearchResult newResult = null;
        boolean cacheEnabled = false;
        String resultKey = "";
        WrappedCache cache = getCache();
        if (cache != null) {
          // generate composite key for the cache
          resultKey = getStringRepresentation(mining, METHOD_SIMILAR_DOCS);
          if (resultKey != null) {
            cacheEnabled = true;
          }
        }
        
        // execute search only, when not found in cache
        boolean executeSearch = true;
        
        if (cacheEnabled) {
          // determine whether similar documents search result already exists in cache
          try {
            WrappedCacheEntry cacheEntry = cache.getEntry(resultKey);
            newResult = (SimilarSearchResult) cacheEntry.getObject();
          } 
          catch (Exception e) {
            newResult = null;
          }
          if (newResult == null) {
            // no cache contents available
            executeSearch = true;
            log.debugT("Similar document search result not in cache");
          }
          else {
            executeSearch = false;
            log.debugT("Similar document search result found in cache");
            // copy object
            newResult = new SimilarSearchResult(newResult);
          }
        }    
        
        // search not in cache: execute search on the servers
        if (executeSearch) {
          if (log.beInfo()) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < indexIds.size(); i++) {
              if (i != 0) {
                sb.append(", ");
              }
              sb.append("'").append(((IndexId)indexIds.get(i)).getIndexName()).append("'");
            }
            
            log.infoT("Similar document search started (search index " + sb.toString() + ")");
          }  
		
		// try to execute on servers
		newResult = mining.searchSimilarDocuments();
		  
		  log.infoT("Similar document search finished");
		  
      // put result in cache
      if (cacheEnabled) {
      try {
        cache.addEntry(resultKey, new SimilarSearchResult(newResult));
        log.debugT("Similar document search result is added to cache");
      } 
      catch (Exception e) {
        log.debugT("Similar document search result could not be added to cache. Reason: "
          + e.getMessage() + " " + TrexException.extractCallstack(e));
      }  
        }   
 		  
      if (log.beDebug()) {  
        if (newResult != null) {
          log.debugT("Number of documents found: " + newResult.size());
        }
      }
    }
    
   return newResult;
	}		
    
    private TextMiningResultContainer searchSimilarTermsOnOneServer(List indexIds) throws TrexException {
		AbstractTextMining mining = getTextMiningObject();

		mining.addIndexIds(indexIds);
        // Similar-term search is the only cached request that sets the manual-server flag on the
        // mining object a second time. getTextMiningObject has already set it.
        mining.setHttpServerManuallySet(m_httpserverManuallySet);
        mining.addSearchTerms(termList);
        mining.setMaxResults(to-from+1);
        mining.setResultTermPattern(m_pattern);
        mining.setDocumentSelectionQuery(m_documentSelectionQuery);
        
        // try to get cached resultset
        TextMiningResultContainer newResult = null;
        boolean cacheEnabled = false;
        String resultKey = "";
        WrappedCache cache = getCache();
        if (cache != null) {
          // generate composite key for the cache
          resultKey = getStringRepresentation(mining, METHOD_SIMILAR_TERMS);
          if (resultKey != null) {
            cacheEnabled = true;
          }
        }
        
        // execute search only, when not found in cache
        boolean executeSearch = true;
        
        if (cacheEnabled) {
          // determine whether similar terms search result already exists in cache
          try {
            WrappedCacheEntry cacheEntry = cache.getEntry(resultKey);
            newResult = (TextMiningResultContainer) cacheEntry.getObject();
          } 
          catch (Exception e) {
            newResult = null;
          }
          if (newResult == null) {
            // no cache contents available
            executeSearch = true;
            log.debugT("Similar term search result not in cache");
          }
          else {
            executeSearch = false;
            log.debugT("Similar term search result found in cache");
            // copy object
            newResult = new TextMiningResultContainer(newResult);
          }
        }    
        
        // search not in cache: execute search on the servers
        if (executeSearch) {
          if (log.beInfo()) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < indexIds.size(); i++) {
              if (i != 0) {
                sb.append(", ");
              }
              sb.append("'").append(((IndexId)indexIds.get(i)).getIndexName()).append("'");
            }
            
            log.infoT("Similar term search started (search index " + sb.toString() + ")");
          }  
		
      // try to execute on servers
      newResult = mining.searchSimilarTerms();
      
      log.infoT("Similar term search finished");
      
      // put result in cache
      if (cacheEnabled) {
      try {
        cache.addEntry(resultKey, new TextMiningResultContainer(newResult));
        log.debugT("Similar term search result is added to cache");
      } 
      catch (Exception e) {
        log.debugT("Similar term search result could not be added to cache. Reason: "
          + e.getMessage() + " " + TrexException.extractCallstack(e));
      }  
        }   
           
      if (log.beDebug()) {
        if (newResult != null) {
          log.debugT("Number of terms found: " + newResult.size());
        }
      }
    }  
    
    return newResult;
	}  
    
    /**
     * Every request gets a new HttpTextMining object, with the credentials, namespace, ticket, SSL
     * stores and DB-proc switch copied from the base manager. When the URL was set manually, an
     * unparsable value is logged and turned into error 7219 carrying that URL.
     */
    private AbstractTextMining getTextMiningObject() throws TrexException {
    HttpTextMining httpmining = new HttpTextMining();
    
    httpmining.setUseDBProc(m_bUseDBProc);
    httpmining.setNameSpace4NameServers(getNameSpace4NameServers());
    httpmining.setTicket(m_ticket);
    httpmining.setIndexUser(m_indexUser);
    httpmining.setHttpServerManuallySet(m_httpserverManuallySet);
    if (m_httpserverManuallySet) {
      httpmining.setHttpServerManuallySet(m_httpserverManuallySet);
      try {
        httpmining.setURL(HttpServerURL.getURL(m_httpserverurl));
        log.infoT("URL manually set to: '" + m_httpserverurl  + "'");
      } catch (TrexException ex) {
        log.errorT("URL: '" + m_httpserverurl  + "' is not a valid URL: " +
          ex.getMessage() + " " + TrexException.extractCallstack(ex));
        throw new TrexException(7219, m_httpserverurl);
      }
    }
    httpmining.setSSLData(m_keystore, m_truststore);  
    
      return httpmining;   
    } 
  
	/**
	 * Returns the request of searchSimilarDocuments as XML-String
	 * @return String
	 */
    private String getXMLOfSimilarDocuments() {
        String str = null;
        try {
            str = getXML(METHOD_SIMILAR_DOCS);
        } catch (TrexException e) {
            log.errorT("Error in getXMLOfSimilarDocuments: " + e.getMessage() + " "
              + TrexException.extractCallstack(e));
            return null;
        }
        return str;    
    }
    
	/**
	  * Returns the request of calculateClusters as XML-String
	  * @return String
	  */
    private String getXMLOfCalculateClusters() {
        String str = null;
        try {
            str = getXML(METHOD_CALCULATE_CLUSTERS);
        } catch (TrexException e) {
            log.errorT("Error in getXMLOfCalculateClusters(): " + e.getMessage() + " "
              + TrexException.extractCallstack(e));
            return null;
        }
        return str;    
    }
	
	/**
	  * Returns the request of classifyDocuments as XML-String
	  * @return String
	  */
    private String getXMLOfClassifyDocuments() {
        String str = null;
        try {
            str = getXML(METHOD_CLASSIFY_DOCS);
        } catch (TrexException e) {
            log.errorT("Error in getXMLOfClassifyDocuments: " + e.getMessage() + " "
              + TrexException.extractCallstack(e));
            return null;
        }
        return str;    
    }
    
	/**
	  * Returns the request of getDocumentFeatures as XML-String
	  * @return String
	  */
    private String getXMLOfDocumentFeatures() {
        String str = null;
        try {
            str = getXML(METHOD_DOC_FEATURES);
        } catch (TrexException e) {
            log.errorT("Error in getXMLOfDocumentFeatures: " + e.getMessage() + " "
              + TrexException.extractCallstack(e));
            return null;
        }
        return str;    
    }
	
	/**
	  * Returns the request of getClassFeatures as XML-String
	  * @return String
	  */
    private String getXMLOfClassFeatures() {
        String str = null;
        try {
            str = getXML(METHOD_CLASS_FEATURES);
        } catch (TrexException e) {
            log.errorT("Error in getXMLOfClassFeatures: " + e.getMessage() + " "
              + TrexException.extractCallstack(e));
            return null;
        }
        return str;    
    }
	
	/**
	  * Returns the request of searchSimilarClasses as XML-String
	  * @return String
	  */
    private String getXMLOfSimilarClasses() {
        String str = null;
        try {
            str = getXML(METHOD_SIMILAR_CLASSES);
        } catch (TrexException e) {
            log.errorT("Error in getXMLOfSimilarClasses: " + e.getMessage() + " "
              + TrexException.extractCallstack(e));
            return null;
        }
        return str;    
    }
	
	/**
	  * Returns the request of searchSimilarTerms as XML-String.
	  * @return String
	  */
    private String getXMLOfSimilarTerms() {
        String str = null;
        try {
            str = getXML(METHOD_SIMILAR_TERMS);
        } catch (TrexException e) {
            log.errorT("Error in getXMLOfSimilarTerms: " + e.getMessage() + " "
              + TrexException.extractCallstack(e));
            return null;
        }
        return str;    
    }
	
	/**
	  * Returns the request of getThesaurusTerms as XML-String.
	  * @return String
	  */
    private String getXMLOfThesaurusTerms() {
        String str = null;
        try {
            str = getXML(METHOD_GET_THESAURUS_TERMS);
        } catch (TrexException e) {
            log.errorT("Error in getXMLOfThesaurusTerms: " + e.getMessage() + " "
              + TrexException.extractCallstack(e));
            return null;
        }
        return str;    
    }
    
    /**
     * Fills this manager from request XML: TMRequestParser receives this instance. A failure to
     * build the parser is reported as 7268, and a failure to read the XML as 7269.
     */
    private void setXML (String xml) throws TrexException {
        TMRequestParser parser = null;
        try {
            parser = new TMRequestParser(this);
        }
        catch (ParserConfigurationException e1) {
            throw new TrexException(7268, "TMRequestParser", e1);
        }
        catch (SAXException e2) {
            throw new TrexException(7268, "TMRequestParser", e2);
        }
  
        try {
            parser.parse(xml);
        }
        catch (SAXException e1) {
            throw new TrexException(7269, SearchManager.class.getName(),"TMRequestParser", e1);
        }
        catch (IOException e2) {
            throw new TrexException(7269, SearchManager.class.getName(), "TMRequestParser", e2);
        }
    }  
    
    /**
     * Returns null, meaning "do not cache", when there is no config manager, no CacheManager,
     * caching is switched off, or no cache name is configured. A null return from
     * CacheManager.getCache also leads to uncached results.
     */
    private WrappedCache getCache() throws TrexException {
      
      TrexConfigManager conf = TrexFactory.getTrexConfigManager();
      CacheManager cm = CacheManager.getInstance();
      WrappedCache cache = null;
      if (conf == null) {
        log.debugT("TrexConfigurationManager could not be initialized");
      }
      else {
        if (cm != null) {
          boolean useCache = conf.getUseCache();
          if (useCache) {
            String cacheName = conf.getCacheName();
            if (cacheName == null) {
              // no cache configuration available, do not build any cache at all
              cache = null;
              log.debugT("CacheManager not configured");
            }
            else {
              cache = cm.getCache(cacheName);
            }
          }
          else {
            // ignore cache
            cache = null;
            log.debugT("Cache is switched off");
          }
        }
      }
      
      if (cache == null) {
        log.debugT("CacheManager not loaded, all results are uncached");
      }
      
      return cache;
    }
    
    /**
     * Only does work at debug level, and then the result and its containers must be non-null. It
     * walks containers, elements and properties with their first/next cursors, one step per
     * counted item.
     */
    private void logTextMiningResult(TextMiningResult result) {

      if (log.beDebug()) {
        log.debugT("Error code: " + result.getErrorCode().getCode() + ", message: " + result.getErrorCode().getMsg());
        TextMiningResultContainer container = result.getFirstContainer();
        for (int j=0; j<result.size(); j++) {
          log.debugT("Container " + j + ": " + container.getKey());
          ResultElement element = container.getFirstElement();
          for (int i=0; i<container.size(); i++) {
            log.debugT("Element " + i + ": " + element.getName() +
              ", rank value: " + element.getRankValue());
            element = container.getNextElement();
          }
          ResultElement property = container.getFirstProperty();
          for (int i=0; i<container.countProperties(); i++) {
            log.debugT("Property " + i + ": " + property.getName() +
              ", rank value: " + property.getRankValue());
            property = container.getNextProperty();
          }          
          container = result.getNextContainer();
        }
      }      
    }        
    
    /**
     * The caller supplies the index list, so the same request data can be aimed at a chosen subset
     * of indexes.
     */
    void transferData(List indexList, AbstractTextMining mining) throws TrexException {
      mining.addIndexIds(indexList);
      
      // mandatory parameters
      transferAllDataWithoutIndex(mining);
    }
    
    /**
     * The mining object comes from the given manager, so that manager's server, credentials and
     * SSL settings are used. The indexes and request data come from this manager.
     */
    AbstractTextMining transferDataWithAllIndexes(TextMiningManager manager) throws TrexException {
      AbstractTextMining mining = manager.getTextMiningObject();

      mining.addIndexIds(searchIndexList);
      // mandatory parameters
      transferAllDataWithoutIndex(mining);
      return mining;
    }
    
    /**
     * Transfers all request data except the index ids to the text mining object
     * @param mining
     * @throws TrexException
     */
    private void transferAllDataWithoutIndex(AbstractTextMining mining) throws TrexException {

      // This copies everything the XML formatters may need, but not the document selection query,
      // highlight attributes, request flags or snippet length.
      mining.setMaxResults(to-from+1);
      mining.setResultFromTo(from, to);
      mining.setThreshold(threshold);
      mining.setClassificationMethod(classificationMethod);
      mining.setClassificationType(classificationType);
      mining.setClassifyAttributeList(m_classifyAttributeList);
      mining.setTermId(termId);
      mining.setClusteringAttribute(clusteringAttribute);
      mining.setClusteringMethod(clusteringMethod);
      mining.setDocumentSimilarityMethod(documentSimilarityMethod);

      mining.addRequestedAttributes(attributeList);
      mining.addSearchClasses(classList);
      
      mining.addSearchTerms(termList);          
      mining.addSearchDocuments(docList);        
      mining.addThesaurusRelations(relations);
      mining.addSortAttributes(sortAttributes);
    }
    
    /**
     * Returns null when formatting failed or produced nothing. Callers read null as "do not
     * cache", so a request that cannot be formatted is simply executed.
     */
    private String getStringRepresentation(AbstractTextMining mining, int method) {
      String ret = null;
      StringBuffer sbuf = null;
      sbuf = getXMLAsStringBuffer(mining, method);
      if (sbuf != null && sbuf.length() != 0) {
        // add list of servers because different server give different results
        addServerToXML(sbuf, mining);
        ret = sbuf.toString();
      }
      return ret;
    } 
    
    /**
     * Get xml representation of the text mining object
     * @param method
     * @return
     * @throws TrexException
     */
    private String getXML(int method) throws TrexException {
      
      // Builds a complete request from all current state and all indexes. Unlike
      // getStringRepresentation, an empty buffer is returned as an empty string.
      String ret = null;
      AbstractTextMining mining = getTextMiningObject();
        mining.addIndexIds(searchIndexList);
        transferAllDataWithoutIndex(mining);
      StringBuffer sbuf = getXMLAsStringBuffer(mining, method);
      if (sbuf != null) {
        ret = sbuf.toString();
      }
      
      return ret;
    } 
    
    /**
     * Get xml representation of the text mining object
     * @param mining
     * @param method
     * @return
     */
    private StringBuffer getXMLAsStringBuffer(AbstractTextMining mining, int method) {
      
      // Any formatter exception, or a method number with no case, returns null rather than
      // throwing. This lets the callers fall back to the uncached path.
      StringBuffer ret = null;
      StringWriter stringWriter = new StringWriter();
      XMLWriter w = new XMLWriter();
      
      if (w != null) {
        w.setOutput(stringWriter);
        try {
          switch (method) {
        case METHOD_SIMILAR_DOCS:
          mining.formatSearchSimilarDocumentsRequest(w);
          break;
        case METHOD_SIMILAR_TERMS:
          mining.formatSearchSimilarTermsRequest(w);
          break;
        case METHOD_SIMILAR_CLASSES:
          mining.formatSearchSimilarClassesRequest(w);
          break;
        case METHOD_CLASSIFY_DOCS:
          mining.formatClassifyDocumentsRequest(w);
          break;
        case METHOD_DOC_FEATURES:
          mining.formatGetDocumentFeaturesRequest(w);
          break;
        case METHOD_CLASS_FEATURES:
          mining.formatGetClassFeaturesRequest(w);
          break;
        case METHOD_CALCULATE_CLUSTERS:
          mining.formatCalculateClustersRequest(w);
          break;
        case METHOD_GET_TERM_IDS:
          mining.formatGetTermIDsRequest(w);
          break;
        case METHOD_GET_THESAURUS_TERMS:
          mining.formatGetThesaurusTermsRequest(w);
          break;          
        case METHOD_DOCUMENT_LANGUAGE:
          mining.formatGetDocumentLanguage(w);
          break; 
        default:
          return null; 
          }
        }
        catch (Exception e) {
          log.debugT("Can not get request as xml. Exception: " + e.getMessage() + " " 
            + TrexException.extractCallstack(e));
          return null;
        }
        // The writer's own buffer is returned, so the caller receives exactly what was written.
        ret = stringWriter.getBuffer();
      }
      
      return ret;
    }
    
    /**
     * Append the URL of the server to which the text mining object will request
     * @param sbuf
     * @param mining
     */
    private void addServerToXML(StringBuffer sbuf, AbstractTextMining mining) {
      
      // Only the first index decides the server part of the key: its http(s) URL, or "jni" for any
      // other mode. With no index, nothing is appended.
      Iterator it = mining.indexRefList.iterator();
      IndexId indexId = null;
      if (it != null && it.hasNext()) {
          indexId = (IndexId) it.next();
        if (indexId.getMode().equals("http")
          || indexId.getMode().equals("https")) {
          sbuf.append(indexId.getHttpServerUrl().toString());
        }
        else {
          sbuf.append("jni");
        }
      }
    }
}
