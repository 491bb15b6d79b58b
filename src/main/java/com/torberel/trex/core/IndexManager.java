/*
 * Collects documents and pending attribute changes, then runs index, optimize, prepare-optimize,
 * rollback, commit or attribute-update calls against an HttpIndex built by getNewIndexInstance
 * from this manager's settings and the connection data inherited from BaseManager. index2 and
 * updateDocumentAttributes always build a fresh instance, while optimize, prepareOptimize,
 * rollback and commit reuse the one in the index field if an earlier call created it. setIndexId
 * must be called first, because getNewIndexInstance throws 7230 while the id is null. Each public
 * operation stamps start and stop times around its work in finally-protected code and logs them
 * with the kernel time taken from the current instance.
 */
package com.torberel.trex.core;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.util.HttpServerURL;
import com.torberel.trex.core.util.jARM.TREXIMonitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class realizes the manager for indexing. Indexing can be started for an existing index
 * or an index is created.
 */
public class IndexManager extends BaseManager {

  /**
   *  Operation name for adding an attribute value.
   */
  private String ADD_ATTRIBUTE_VALUE = "addValue";

  /**
   *  Operation name for removing an attribute value.
   */
  private String REMOVE_ATTRIBUTE_VALUE = "removeValue";
  
  /**
   *  Operation name for removing all values of an attribute.
   */
  private String REMOVE_ALL_ATTRIBUTE_VALUES = "removeAllValues";

  /**
   * The list with the index documents 
   */
  private List docList = new ArrayList();

  /**
   * the name of the search engine
   */
  private String searchEngine = "DRFUZZY";

  private String m_httpserverurl;

  private String indexName;

  /**
   * the string representing the name of the index
   */
  private String m_indexId;

  /**
   * the string representing the language code
   */
  private String language;

  /**
   * the index instance the operations are executed on
   */
  private AbstractIndex index;

  /**
   * the boolean representing a use or not of the queue server
   */
  private boolean queueServerFlag = true;
  /**
   * the boolean representing if the index should be optimized automatically
   */
  private boolean _autoOptimize = false;

  /**
   * the boolean representing if the values for the HttpIndex-class are set manually.
   */
  private boolean m_httpserverManuallySet = false;
  
  /**
   * the pending attribute value changes
   */
  private List attributes = new ArrayList();

  /**
   * Wall-clock stamps in milliseconds written by startClientTime and stopClientTime; their
   * difference is what getClientTime returns.
   */
  private long _clientTimeStart = 0;
  
  private long _clientTimeStop = 0;

  /**
   * Shared logger for all managers; several messages are built only when debug logging is on, to
   * skip string concatenation otherwise.
   */
  private static Location log = Location.getLocation(IndexManager.class.getName());

  /**
   * Sets the search engine; unknown names fall back to DRFUZZY.
   * @throws com.torberel.trex.TrexException Trex Exception.
   *
   */
  public void setSearchEngine(String searchEngine) throws TrexException {
    // A null name throws NullPointerException because equals is called on it. Matching is
    // case-sensitive, so "verity" is not accepted and the engine becomes DRFUZZY.
    if(searchEngine.equals("DRFUZZY") || searchEngine.equals("VERITY") || searchEngine.equals("FULCRUM"))
      this.searchEngine = searchEngine;
    else
      this.searchEngine = "DRFUZZY";
  }

  /**
   * Adds a document to be indexed.
   * @throws com.torberel.trex.TrexException if the document key is longer than 2083 characters.
   *
   */
  public void addDocument(IndexDocument doc) throws TrexException {
		// A null key is accepted, and a key of exactly 2083 characters passes; 2084 characters
		// throws 7205 carrying the limit and the key. A null doc throws NullPointerException here.
		String temp = doc.getDocumentKey();
		if (temp != null && temp.length() > 2083)
			throw new TrexException(7205, String.valueOf(2083), temp);
		docList.add(doc);
  }

  /**
   * Indexes the added documents, retrying on failure.
   * @throws com.torberel.trex.TrexException Trex Exception.
   *
   */
  public void index() throws TrexException {
    int cnt = 0;
    IndexDocument[] errorDocs = null;
	// The initial 5 is always overwritten: the configured retry count plus one gives the total
	// number of attempts, e.g. 2 retries gives 3 calls to index2. A configured value of -1 or less
	// skips the loop, and the method returns without indexing.
	int iMaxRetries = 5;
	TrexConfigManager cfgMgr = TrexFactory.getTrexConfigManager();
	iMaxRetries = cfgMgr.getIndexRetries() + 1;
	  
	try {
		// Started once before the loop, so the logged time covers every attempt and every
		// ten-second wait between them.
		startClientTime();
	  
		while (cnt < iMaxRetries) {
		  cnt++;
		  try {
			  index2();
			  // The finally block below still runs on this early return, so a successful call is
			  // timed and logged too.
			  return;
		  }
		  catch(TrexException ex) {
			log.infoT("catched exception while trying to index: <" + m_indexId + "> ,Error" + ex.getCode() + ":" + ex.getMsg() + " " + cnt + " tries" + " " + ex.extractCallstack()); 
				// For error code 1 with debug logging on, the per-document errors are read from
				// the index field, which index2 set to the instance that just failed.
				if(ex.getCode() == 1 && log.beDebug()) {
					IndexDocument[] docs = getIndexErrorDocuments();
					for(int i=0; i<docs.length; i++) {
						log.debugT("Errornous Document: " + docs[i].getDocumentKey() + "  " + docs[i].getLastError().getMsg() + "  " +docs[i].getLastError().getCode());
					}
				}
				// On the last attempt the original exception is rethrown unchanged, so callers see
				// the code and message of the final failure.
				if(cnt >= iMaxRetries) {
					log.errorT("too many exceptions catched while trying to index: <" + m_indexId + "> ,Error" + ex.getCode() + ":" + ex.getMsg() + " " + cnt + " tries");
					throw ex;
				}
				try {
					// Waits ten seconds before the next attempt. If interrupted, the wait ends
					// early, the interruption is logged, and the loop goes on to the next attempt.
					Thread.sleep(10000);
				}
				catch(InterruptedException e) {
					log.errorT("caught exception while waiting " + e.getMessage());
				}
		  }
		}
	}
	finally {
		// Runs on success, on the final rethrow and on any unchecked exception, so the stop stamp
		// always follows the start stamp set above.
		stopClientTime();
		long time = getClientTime();

		log.infoT("index/deindex call took: " + time + "[ms], TREX kernel time = " + getTREXKernelTime() + " [ms]");
	}	
  }

  /**
   * Performs one indexing attempt. It builds a new HttpIndex, configures it with the engine, queue
   * and auto-optimize flags, adds every document in docList in insertion order, and calls index on
   * it. Because each retry builds a new instance, every attempt resends the full document list.
   */
  private void index2() throws TrexException{
      TREXIMonitor monitor = new TREXIMonitor();
      try {
        monitor.startComponent("EP:KM:TREX:INDEX");
        // Assigned to the field before any further setup, so error-document and kernel-time
        // queries after a failure read this attempt's instance.
        index = getNewIndexInstance();
        index.setIndexId(m_indexId);
        index.setSearchEngine(searchEngine);
        index.useQueueServer(queueServerFlag);
        index.setAutoOptimize(_autoOptimize);
        
        // Repeats the manual URL setup already done in getNewIndexInstance. An invalid URL is
        // logged and rethrown as 7219 with the URL and the cause attached.
        if (m_httpserverManuallySet) {
		  index.setHttpServerManuallySet(m_httpserverManuallySet);
          try {
            index.setURL(HttpServerURL.getURL(m_httpserverurl));
    		log.infoT("URL manually set to: '" + m_httpserverurl + "'");
          }
          catch(TrexException ex) {
	   		log.errorT("URL: '" + m_httpserverurl + "' is not a valid URL: " + ex.getMessage());
			throw new TrexException(7219, m_httpserverurl, ex);
          }
        }
       
        Iterator dit = docList.iterator();
        while (dit.hasNext()) {
          index.addDocument((IndexDocument)dit.next());
        }
        
        log.infoT("Indexing/deindexing for index "+m_indexId+" started");
        index.index();
        log.infoT("Indexing/deindexing for index "+m_indexId+" finished");
      } finally {
          // Closing the monitor component and request in finally keeps the monitor balanced even
          // when indexing throws. The name must match the one passed to startComponent.
          monitor.endComponent("EP:KM:TREX:INDEX");
          monitor.endRequest();
          monitor = null;
      }
  }

  /**
   * Optimizes the index.
   * @throws com.torberel.trex.TrexException Trex Exception.
   *
   */
  public void optimize() throws TrexException {
      // Unlike index2, this reuses an existing instance and also sets the language, but it does
      // not set auto-optimize.
      TREXIMonitor monitor = new TREXIMonitor();
      try {
        monitor.startComponent("EP:KM:TREX:INDEX:OPT");
		startClientTime();		
		// Reuses the instance left by any earlier operation. Its id, queue flag, engine, language
		// and manual-URL flag are set again here.
		if (index == null) index = getNewIndexInstance();
        index.setIndexId(m_indexId);
		index.useQueueServer(queueServerFlag); 
		index.setSearchEngine(searchEngine);
		index.setLanguage(language);
		index.setHttpServerManuallySet(m_httpserverManuallySet);
        
        if (m_httpserverManuallySet) {
          index.setHttpServerManuallySet(m_httpserverManuallySet);
          try {
            index.setURL(HttpServerURL.getURL(m_httpserverurl));
    		log.infoT("URL manually set to: '" + m_httpserverurl + "'");
          }
          catch(TrexException ex) {
	   		log.errorT("URL: '" + m_httpserverurl + "' is not a valid URL: " + ex.getMessage());
			throw new TrexException(7219, m_httpserverurl, ex);
          }
        }
        log.infoT("Optimization for index "+m_indexId+" started");
        index.optimize();
        log.infoT("Optimization for index "+m_indexId+" finished");
      } finally {
          monitor.endComponent("EP:KM:TREX:INDEX:OPT");
		  monitor.endRequest();
          monitor = null;
		  // Runs in finally, so the search cache is cleared even when optimize throws.
		  clearSearchCache();
		  stopClientTime();
		  long time = getClientTime();
		  log.infoT("optimize call took: " + time + "[ms], TREX kernel time = " + getTREXKernelTime() + " [ms]");
          
      }
  }


  /**
   * Prepares the optimization of the index.
   * @throws com.torberel.trex.TrexException Trex Exception.
   *
   */
  public void prepareOptimize() throws TrexException {
      // Sets only the index id and the manual-URL data before delegating; engine, queue flag and
      // language are not touched. Unlike optimize and commit, it does not clear the search cache.
      TREXIMonitor monitor = new TREXIMonitor();
      try {
        monitor.startComponent("EP:KM:TREX:INDEX:PREP_OPT");
		startClientTime();		
		if (index == null) index = getNewIndexInstance();
        index.setIndexId(m_indexId);
		index.setHttpServerManuallySet(m_httpserverManuallySet);
        
        if (m_httpserverManuallySet) {
          index.setHttpServerManuallySet(m_httpserverManuallySet);
          try {
            index.setURL(HttpServerURL.getURL(m_httpserverurl));
    		log.infoT("URL manually set to: '" + m_httpserverurl + "'");
          }
          catch(TrexException ex) {
	   		log.errorT("URL: '" + m_httpserverurl + "' is not a valid URL: " + ex.getMessage());
			throw new TrexException(7219, m_httpserverurl, ex);
          }
        }
        log.infoT("PrepareOptimization for index "+m_indexId+" started");
        index.prepareOptimize();
        log.infoT("PrepareOptimization for index "+m_indexId+" finished");
      } finally {
          monitor.endComponent("EP:KM:TREX:INDEX:PREP_OPT");
		  monitor.endRequest();
          monitor = null;
		  stopClientTime();
		  long time = getClientTime();
		  log.infoT("prepareOptimize call took: " + time + "[ms], TREX kernel time = " + getTREXKernelTime() + " [ms]");
          
      }
  }

  /**
   * Rolls back the index.
   * @throws com.torberel.trex.TrexException Trex Exception.
   *
   */
  public void rollback() throws TrexException {
      // Configured like prepareOptimize (index id and manual URL only) and, likewise, leaves the
      // search cache alone.
      TREXIMonitor monitor = new TREXIMonitor();
      try {
        monitor.startComponent("EP:KM:TREX:INDEX:ROLLBACK");
		startClientTime();	
		if (index == null) index = getNewIndexInstance();
        index.setIndexId(m_indexId);
		index.setHttpServerManuallySet(m_httpserverManuallySet);
        
        if (m_httpserverManuallySet) {
          index.setHttpServerManuallySet(m_httpserverManuallySet);
          try {
            index.setURL(HttpServerURL.getURL(m_httpserverurl));
    		log.infoT("URL manually set to: '" + m_httpserverurl + "'");
          }
          catch(TrexException ex) {
	   		log.errorT("URL: '" + m_httpserverurl + "' is not a valid URL: " + ex.getMessage());
			throw new TrexException(7219, m_httpserverurl, ex);
          }
        }
        log.infoT("Rollback for index "+m_indexId+" started");
        index.rollback();
        log.infoT("Rollback for index "+m_indexId+" finished");
      } finally {
          monitor.endComponent("EP:KM:TREX:INDEX:ROLLBACK");
		  monitor.endRequest();
          monitor = null;
          
		  stopClientTime();
		  long time = getClientTime();
  
		  log.infoT("rollback call took: " + time + "[ms], TREX kernel time = " + getTREXKernelTime() + " [ms]");
      }
  }

  /**
   * Commits the index.
   * @throws com.torberel.trex.TrexException Trex Exception.
   *
   */
  public void commit() throws TrexException {
      // Configured like rollback but, like optimize, clears the search cache in finally whether or
      // not the commit succeeds.
      TREXIMonitor monitor = new TREXIMonitor();
      try {
        monitor.startComponent("EP:KM:TREX:INDEX:COMMIT");
		startClientTime();	
		if (index == null) index = getNewIndexInstance();
        index.setIndexId(m_indexId);
		index.setHttpServerManuallySet(m_httpserverManuallySet);
        
        if (m_httpserverManuallySet) {
          index.setHttpServerManuallySet(m_httpserverManuallySet);
          try {
            index.setURL(HttpServerURL.getURL(m_httpserverurl));
    		log.infoT("URL manually set to: '" + m_httpserverurl + "'");
          }
          catch(TrexException ex) {
	   		log.errorT("URL: '" + m_httpserverurl + "' is not a valid URL: " + ex.getMessage());
			throw new TrexException(7219, m_httpserverurl, ex);
          }
        }
        log.infoT("commit for index "+m_indexId+" started");
        index.commit();
        log.infoT("commit for index "+m_indexId+" finished");
      } finally {
          monitor.endComponent("EP:KM:TREX:INDEX:COMMIT");
		  monitor.endRequest();
          monitor = null;
  		  clearSearchCache();
		  stopClientTime();
		  long time = getClientTime();
		  log.infoT("commit call took: " + time + "[ms], TREX kernel time = " + getTREXKernelTime() + " [ms]");
      }
  }

  /**
   * Set the index name
   * @param indexName
   * @throws com.torberel.trex.TrexException Trex Exception.
   *
   */
  public void setIndexId(String indexName) throws TrexException {
    // Leaves m_httpserverManuallySet unchanged, so after a five-argument call the manual URL keeps
    // being used.
    m_indexId = indexName;
    log.debugT("IndexId set to " + indexName);
  }

  /**
   * Set the index name and the HTTP server URL manually
   * @param indexName, mode, host, port, file
   * @throws com.torberel.trex.TrexException Trex Exception.
   *
   */
  public void setIndexId(String indexName, String mode, String host, int port, String file) throws TrexException {
    m_indexId = indexName;
    m_httpserverurl = mode + "://" + host + ":" + port + file;
	m_httpserverManuallySet = true;
    if(log.beDebug()) log.debugT("Index '" + m_indexId + ": parameters were set manually " + m_httpserverurl);
  }

  /**
   * Set the queue server
   * @param queueServerFlag
   */
  public void useQueueServer(boolean queueServerFlag) {
    // Read only by index2 and optimize.
    this.queueServerFlag = queueServerFlag;
  }

  /**
   * Set the Auto Optimize
   * @param flag
   */
  public void setAutoOptimize(boolean flag) {
    // Read only by index2.
    _autoOptimize = flag;
  }

  /**
   * Set the language
   * @param language
   */
  public void setLanguage(String language) {
    // Read only by optimize and updateDocumentAttributes.
    this.language = language;
  }
  
  /**
   * Returns a list of IndexDocuments, which could not be indexed
   * @return
   */
  public IndexDocument[] getIndexErrorDocuments() {
     // Reads the instance from the most recent operation, so an operation must have run first.
     // After index() it reports the last attempt's failures.
     return index.getIndexErrorDocuments();
  }
  
  /**
   * Returns a list of IndexDocuments, which could not be optimized
   * @return
   */
  public IndexDocument[] getOptimizeErrorDocuments() {
	return index.getOptimizeErrorDocuments();
  }
  
  /**
   * Returns a list of IndexDocuments, which could not be indexed
   * @return
   */
  public IndexDocument[] getErrorDocuments() {
	// Same result as getIndexErrorDocuments.
	return index.getIndexErrorDocuments();
  }

  /**
   * Creates a new HTTP index instance
   * @throws TrexException 
   * @return
   */
  private AbstractIndex getNewIndexInstance() throws TrexException {
    // Checked before anything is built, so a missing id fails with 7230 and no HttpIndex is
    // created.
    if (m_indexId == null) {
      throw new TrexException(7230);
    }
    HttpIndex httpindex = new HttpIndex();
    // The DB-procedure flag, ticket, index user and SSL stores come from inherited fields, so they
    // must be set on the manager before the operation runs.
    httpindex.setUseDBProc(m_bUseDBProc);
    httpindex.setNameSpace4NameServers(getNameSpace4NameServers());
    httpindex.setTicket(m_ticket);
    httpindex.setIndexUser(m_indexUser);
    httpindex.setSSLData(m_keystore, m_truststore);
    
    if (m_httpserverManuallySet) {
      httpindex.setHttpServerManuallySet(m_httpserverManuallySet);
      try {
        httpindex.setURL(HttpServerURL.getURL(m_httpserverurl));
  		log.infoT("URL manually set to: '" + m_httpserverurl + "'");
      }
      catch(TrexException ex) {
  		log.errorT("URL: '" + m_httpserverurl + "' is not a valid URL: " + ex.getMessage());
  		throw new TrexException(7219, m_httpserverurl, ex);
      }
    }
    return httpindex;
  }
  
  /**
   * Changes are only queued here as containers tagged with an operation name; nothing reaches the
   * index until updateDocumentAttributes sends the list.
   */
  public void addAttributeValue(String docid, String attribute, String value) throws TrexException {
	  attributes.add(new AttributeContainer(docid, attribute, value, ADD_ATTRIBUTE_VALUE));
  }
  
  public void removeAttributeValue(String docid, String attribute, String value) throws TrexException {
	  attributes.add(new AttributeContainer(docid, attribute, value, REMOVE_ATTRIBUTE_VALUE));
  }
  
  public void removeAllAttributeValues(String docid, String attribute) throws TrexException {
	  // Removing all values needs no specific value, so the container carries null in its place.
	  attributes.add(new AttributeContainer(docid, attribute, null, REMOVE_ALL_ATTRIBUTE_VALUES));
  }
  
  /**
   * Always builds a fresh instance and passes the whole pending list in call order. It uses no
   * monitor and does not set the queue flag.
   */
  public void updateDocumentAttributes() throws TrexException  {
	  
	try {
	  startClientTime();		

      index = getNewIndexInstance();
      index.setIndexId(m_indexId);
      index.setSearchEngine(searchEngine);
      index.setLanguage(language);
	  
      index.setHttpServerManuallySet(m_httpserverManuallySet);
        
      if (m_httpserverManuallySet) {
         index.setHttpServerManuallySet(m_httpserverManuallySet);
         try {
           index.setURL(HttpServerURL.getURL(m_httpserverurl));
    	   log.infoT("URL manually set to: '" + m_httpserverurl + "'");
         }
         catch(TrexException ex) {
	   	    log.errorT("URL: '" + m_httpserverurl + "' is not a valid URL: " + ex.getMessage());
		    throw new TrexException(7219, m_httpserverurl, ex);
         }
       }
       
       log.infoT("Updating of attribute values for index "+m_indexId+" started");
       // The list is handed over as is and is not emptied afterwards, so later calls send earlier
       // changes again.
       index.updateDocumentAttributes(attributes);
       log.infoT("Updating of attribute values for index "+m_indexId+" finished");
	}
	
	finally {
		stopClientTime();
		long time = getClientTime();

		log.infoT("updateDocumentAttributes call took: " + time + "[ms], TREX kernel time = " + getTREXKernelTime() + " [ms]");
	}	  
  }
  
  private void startClientTime() {
	  _clientTimeStart = System.currentTimeMillis();
  }

  private void stopClientTime() {
	  _clientTimeStop = System.currentTimeMillis();
  }
	
  /**
   * Returns 0 before any operation. After start 1000 and stop 1350 it returns 350 ms.
   */
  public long getClientTime() {
	  return _clientTimeStop - _clientTimeStart;
  }

  /**
   * Asks the instance from the most recent operation, which after retries is the last attempt's
   * instance.
   */
  public long getTREXKernelTime() {
	  // 0 while no operation has created an index instance yet.
	  return index != null ? index.getTREXKernelTime() : 0;
  }
 }
