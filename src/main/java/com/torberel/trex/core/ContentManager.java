package com.torberel.trex.core;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.util.HttpServerURL;
import com.torberel.trex.core.util.jARM.TREXIMonitor;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class provides and implements content operations for indexed documents in TREX. (See com.torberel.trex.core.ResultDocument)
 */
public class ContentManager extends BaseManager {

  /**
   * Flag for Content request Anchorlinks
   * @see #setRequestFlag
   */
  public final static int TREX_CONTENT_REQUEST_ANCHORLINKS = 0x01;
    

  /**
   * Flag for Content request Hitpositions
   * @see #setRequestFlag
   */
   public final static int TREX_CONTENT_REQUEST_HITPOSITIONS= 0x02;

    private IndexId m_indexId = null;
	private String m_encyclopedia = null;

    /**
     * Query entries go only to highlighted and abstract requests, and nothing in this class
     * removes them.
     */
    private ArrayList m_queryEntries = new ArrayList();

    // Holds a collection of result documents
    private ArrayList m_docs = new ArrayList();

    //Holds the current position of the documents
    private int m_docCounter = 0;

	  //Flag if httpserverURL has been set manually
	  private boolean m_httpserverManuallySet = false;
	  //HttpserverURL - set manually
	  private String m_httpserverurl;

    // AnchorLink request flag
    private int m_iRequestFlags = 0;

    // holds list of hitpositions
    private ArrayList<HitPositions>  _hitPosList = new ArrayList<>();

    private static Location log = Location.getLocation(ContentManager.class.getName());

    /**
     * Sets the indexname.
     * The searchengine will be setted to DRFUZZY<br>
     *      The language will be setted to empty String<br>
     * @param indexName
     * @see #setIndexId(String indexName, String mode, String host, int port, String file)
     */
    public void setIndexId(String indexName) throws TrexException {
      // Replaces the whole IndexId but leaves m_httpserverManuallySet and m_httpserverurl
      // untouched, so a URL from an earlier five-argument call is still applied by
      // getNewContentInstance.
      m_indexId = new IndexId();
      m_indexId.setIndexName(indexName);

      //Set default values/empty String to the other paramteres
      m_indexId.setSearchEngine("DRFUZZY");
      m_indexId.setLanguage("");
    }

    /**
     * Sets the indexname and the mode and the url parts to the m_indexId object.
     *
     * @param indexName
     * @param mode
     * @param host
     * @param port
     * @param file
     * @see #setIndexId(String indexName)
     */
    public void setIndexId(String indexName, String mode, String host, int port, String file) throws TrexException {

      m_indexId = new IndexId();
      m_indexId.setIndexName(indexName);
      // m_indexId has already been replaced at this point. If building the URL throws, the new
      // index name stays while the manual URL flag keeps its previous value.
      m_httpserverurl = HttpServerURL.getURL(mode, host, port, file).toString();
		  m_httpserverManuallySet = true;
      m_indexId.setHttpServerUrl(mode,host,port, file);
    }

    /**
     * This parameter is in the high-level interface not used.
     */
    public void setLanguage(String language) {
    }

    /**
     * This parameter is in the high-level interface not used.
     */
    public void setSearchEngine(String searchEngine) throws TrexException {
    }

    public int countDocuments() {
        if (m_docs == null) return 0;
        return m_docs.size();
    }

    public void addDocument(ResultDocument doc) {
        m_docs.add(doc);
    }

    /**
     * Resets only the documents and the index id. Query entries, encyclopedia, request flags and a
     * manually set URL are kept.
     */
    public void clear() {
        m_docs = new ArrayList();
        m_indexId = null;
    }

    public void clearResults() {
        // Keeps the index id and query entries, so the same manager can fetch content for a new
        // set of documents.
        m_docs = new ArrayList();
    }

    public ResultDocument getFirstDocument() {
        // Restarts iteration at the first document and returns null when the list is empty.
        m_docCounter = 0;
        if (m_docCounter < m_docs.size()) {
            ResultDocument doc = (ResultDocument) m_docs.get(m_docCounter);
            m_docCounter++;
            return doc;
        } else {
            return null;
        }
    }

    public ResultDocument getNextDocument() {
        if (m_docCounter < m_docs.size()) {
            ResultDocument doc = (ResultDocument) m_docs.get(m_docCounter);
            m_docCounter++;
            return doc;
        } else {
            return null;
        }
    }

    public void addQueryEntry(QueryEntry queryEntry) {
        m_queryEntries.add(queryEntry);
    }

	public void setEncyclopedia(String theEncyclopedia) {
		m_encyclopedia = theEncyclopedia;
	}

    /**
     * Retrieves the original content for all result documents.<br>
     */
    public void getOriginalContent() throws TrexException {
      TREXIMonitor monitor = new TREXIMonitor();
      try {
        monitor.startComponent("EP:KM:TREX:CONTENT:ORIG");

        AbstractContent ac = getNewContentInstance();
	    // Original content requests pass neither query entries nor the encyclopedia.
	    ac.setHttpServerManuallySet(m_httpserverManuallySet);
        if (m_indexId != null) ac.setIndexId(m_indexId);
        ac.addDocuments(m_docs);
        log.infoT("GetOriginalContent started.");
        ac.getOriginalContent();
        log.infoT("GetOriginalContent finished.");
        // The document list is replaced by the list the content call returns. m_docCounter is not
        // reset, so call getFirstDocument to walk the new list from the start.
        m_docs = ac.getResultDocuments();
      } finally {
        // Runs on success and on exception, so the monitor component and request opened above are
        // always closed.
        monitor.endComponent("EP:KM:TREX:CONTENT:ORIG");
        monitor.endRequest();
        monitor = null;
      }
    }

    /**
     * Retrieves the highlighted content for all result documents.<br>
     */
    public void getHighlightedContent() throws TrexException {
      TREXIMonitor monitor = new TREXIMonitor();
      try {
        monitor.startComponent("EP:KM:TREX:CONTENT:HIGH");

        AbstractContent ac = getNewContentInstance();
        ac.addDocuments(m_docs);
        ac.addQueryEntries(m_queryEntries);
      

		ac.setEncyclopedia(m_encyclopedia);		
              if (m_indexId != null) ac.setIndexId(m_indexId);
	    ac.setHttpServerManuallySet(m_httpserverManuallySet);
        ac.getHighlightedContent();
        log.infoT("GetHighlighted Content started."); 
        m_docs = ac.getResultDocuments();
        // Only this method refreshes the hit position list. The other content calls leave the list
        // from the last highlighted request in place.
        _hitPosList   = ac.getHitPosList();       
        log.infoT("GetHighlighted Content finished.");
      } finally {
        monitor.endComponent("EP:KM:TREX:CONTENT:HIGH");
        monitor.endRequest();
        monitor = null;
      }
    }

    /**
     * Retrieves the abstract for all result documents.<br>
     */
    public void getAbstractContent(int maxNumWords) throws TrexException {
      TREXIMonitor monitor = new TREXIMonitor();
      try {
        monitor.startComponent("EP:KM:TREX:CONTENT:ABSTR");

        AbstractContent ac = getNewContentInstance();
	      ac.setHttpServerManuallySet(m_httpserverManuallySet);
        ac.addDocuments(m_docs);
        if (m_indexId != null) ac.setIndexId(m_indexId);
        ac.addQueryEntries(m_queryEntries);
        ac.getAbstractContent(maxNumWords);
        m_docs = ac.getResultDocuments();
      } finally {
        monitor.endComponent("EP:KM:TREX:CONTENT:ABSTR");
        monitor.endRequest();
        monitor = null;
      }
    }

    /**
     * Retrieves the DAF content for all result documents.<br>
     */
    public ArrayList<DAF> getDAFContent() throws TrexException {
      TREXIMonitor monitor = new TREXIMonitor();
      try {
        monitor.startComponent("EP:KM:TREX:CONTENT:DAF");

        ArrayList<DAF>  dafs = new ArrayList<>();
        AbstractContent ac = getNewContentInstance();
        if (m_indexId != null) ac.setIndexId(m_indexId);
	      ac.setHttpServerManuallySet(m_httpserverManuallySet);
        ac.addDocuments(m_docs);
        dafs = ac.getDAFContent();
        m_docs = ac.getResultDocuments();
        return dafs;
      } finally {
        monitor.endComponent("EP:KM:TREX:CONTENT:DAF");
        monitor.endRequest();
        monitor = null;
      }
    }

    /**
     * Creates the HTTP content implementation and passes the settings
     * of this manager to it.
     *
     * @return the content interface implementation
     */
    private AbstractContent getNewContentInstance() throws TrexException {

      // A new HttpContent is built for every content request, so settings changed on this manager
      // take effect from the next call on.
      HttpContent httpcontent = new HttpContent();
      httpcontent.setUseDBProc(m_bUseDBProc);
      httpcontent.setNameSpace4NameServers(getNameSpace4NameServers());

	  //URL manually set?
	  if (m_httpserverManuallySet)
      {
		// The manual URL is parsed again from the stored string. If that fails, the error is
		// logged and rethrown as TrexException 7219 carrying the URL and the cause.
		try
		{
		  httpcontent.setURL(HttpServerURL.getURL(m_httpserverurl));
		  log.infoT("URL manually set to: '"+m_httpserverurl+"'");
		}
		catch (TrexException ex)
		{
		  log.errorT("URL: '"+m_httpserverurl+"' is not a valid URL: " + ex.getMessage());
		  throw new TrexException (7219,m_httpserverurl,ex);
		}
      }

	  httpcontent.setTicket(m_ticket);

	  httpcontent.setSSLData(m_keystore, m_truststore);
    httpcontent.setIndexUser(m_indexUser);

    httpcontent.setRequestFlags(m_iRequestFlags);

	  return httpcontent;
    }

    /**
     * Set a request flag for anchorlink or Hitpositions
     * @param requestFlag The flag to be set
     * @param value If true the flag will be set, if false the flag will be cleared
     * @see #TREX_CONTENT_REQUEST_ANCHORLINKS
     * @see #TREX_CONTENT_REQUEST_HITPOSITIONS
     */
    public void setRequestFlag(int requestFlag, boolean value)
    {
      if(value)
      {
        m_iRequestFlags = m_iRequestFlags | requestFlag;
      }
      else
      {
        // Clears only the bits given in requestFlag and keeps the others. With flags 0x03 and
        // requestFlag 0x01 the result is 0x02.
        m_iRequestFlags = m_iRequestFlags & ~0 & ~requestFlag;
      }
    }

	/**
	 * Return a Iterator on the list of HitPositions of the last
	 * highlighted content request.
	 */
	public Iterator<HitPositions> getIterator4HitPositions()
    {
      return  _hitPosList.iterator();
    }
} /* end of class ContentManager */
