package com.torberel.trex.core;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.util.HttpServerURL;

import java.io.Serializable;
import java.net.URL;
import java.util.Locale;

/**
   * This class contains all required attributes in order to identify a specific
   * index at a TREx server.
   */
public class IndexId implements Serializable {

	private static final long serialVersionUID = -1851882448379524888L;

/**
 * There is no setter for this field; setDefaultValues is the only way to change it.
 */
private String m_indexName;

  private String m_searchEngine;

  private String m_language = null;

  /**
   * The mode defaults to "jni" and changes only when one of the setHttpServerUrl methods is
   * called.
   */
  private String m_mode = "jni"; // or "http" or "https"

  private URL m_url = null;

  /**
   * The logger is registered under CreateIndexManager's name, not this class's.
   */
  private static Location log = Location.getLocation(CreateIndexManager.class
      .getName());

  /**
   * Sets URL for HTTPServer.
   * 
   * @param mode The Mode sets if HTTP or HTTPS protocol will be used.
   * @param httpTrexServerHost HTTP server name.
   * @param httpTrexServerPort HTTP server port number.
   * @param httpTrexUrl The file part of the URL.
   */
  public void setHttpServerUrl(String mode, String httpTrexServerHost,
      int httpTrexServerPort, String httpTrexUrl) throws TrexException {
    // The URL is built first, so if getURL throws, neither the URL nor the mode is changed.
    m_url = HttpServerURL.getURL(mode, httpTrexServerHost,
        httpTrexServerPort, httpTrexUrl);
    m_mode = mode;
  }

  /**
   * Sets URL for HTTPServer.
   * 
   * @param url The complete Url has to be set.
   * @exception TrexException If the protocol of the url is neither "http"
   *              nor "https".
   */
  public void setHttpServerUrl(URL url) throws TrexException {
    // The URL and mode are assigned before the protocol check. If a TrexException is thrown, the
    // object keeps the rejected values, and a null url gives a NullPointerException.
    m_url = url;
    m_mode = url.getProtocol();
    if (!m_mode.equals("http") && !m_mode.equals("https"))
      throw new TrexException(7264, m_url.toString(),
          "IndexId.setHttpServerUrl()");
  }

  /**
   * Sets capture language for the indexing process.
   * 
   * @param language [in] The language code has to be set as two letter ISO 639
   *          code, e.g. "en" or "de".
   */
  public void setLanguage(String language) {
    m_language = language;
  }

  /**
   * Sets the search engine name for the indexing process.
   * 
   * @param searchEngine The search engine name has to be set corresponding to
   *          the definition on the TREx server.
   * @exception TrexException If the value of <code>searchEngine</code> is
   *              <code>null</code> or the length is <code>0</code>.
   */
  public void setSearchEngine(String searchEngine) throws TrexException {
    // Check search engine name constraints.
    if (searchEngine == null || searchEngine.length() == 0)
      throw new TrexException(7203, "searchEngine", searchEngine,
          "setSearchEngine", IndexId.class.getName());

    // Unlike setIndexName, this keeps the caller's case and accepts any engine name that is not
    // empty.
    m_searchEngine = searchEngine;
  }

  /**
   * Sets the name of the index which is to handle. The search engine name is
   * stored in upper case.
   * 
   * @param indexName The index name as set on the TREx server.
   * @param searchEngine The search engine name for the indexing process.
   *          ("DRFUZZY"|"FULCRUM"|"VERITY", case is ignored)
   * @param language [Optional] capture language for the indexing process. The
   *          language code has to be set as two letter ISO 639-1 code, e.g.
   *          "en" or "de".
   * @exception TrexException If
   *                <ul>
   *                <li>the value of <code>indexName</code> is <code>null</code>
   *                or the length is <code>0</code>.</li>
   *                <li>the value of <code>searchEngine</code> is
   *                <code>null</code> or the length is <code>0</code>.</li>
   *                <li>the value of <code>searchEngine</code> is not
   *                supported.</li>
   *                </ul>
   */
  public void setIndexName(String indexName, String searchEngine, String language)
      throws TrexException {
    // Check index name constraints.
    if (indexName == null || indexName.length() == 0)
      throw new TrexException(7203, "indexName", indexName, "setIndexName",
          IndexId.class.getName());

    // Check search engine name constraints.
    if (searchEngine == null || searchEngine.length() == 0
        || !(searchEngine.equalsIgnoreCase("DRFUZZY")
            || searchEngine.equalsIgnoreCase("FULCRUM") || searchEngine
            .equalsIgnoreCase("VERITY")))
      throw new TrexException(7203, "searchEngine", searchEngine,
          "setIndexName", IndexId.class.getName());

    // Fields are assigned only after both checks pass, so a rejected call leaves the object
    // unchanged. A null language is stored as given.
    m_indexName = indexName;
    m_language = language;
    // searchEngine cannot be null here after the check above. Locale.ENGLISH keeps the
    // upper-casing the same on every system, so "drfuzzy" is always stored as "DRFUZZY".
    if (searchEngine != null)
      m_searchEngine = searchEngine.toUpperCase(Locale.ENGLISH);
  }

  /**
   * This skips every check and leaves the search engine and language as they were.
   */
  protected void setIndexName(String indexName) {
    m_indexName = indexName;
  }

  /**
   * Gets the index name associated with this object.
   * 
   * @return String The index name.
   */
  public String getIndexName() {
    return m_indexName;
  }

  /**
   * Gets the search engine associated with this object.
   * 
   * @return String The search engine name.
   */
  public String getSearchEngine() {
    return m_searchEngine;
  }

  /**
   * Gets the language code associated with this object.
   * 
   * @return String The language code.
   */
  public String getLanguage() {
    return m_language;
  }

  /**
   * Gets the HTTP mode.
   * 
   * @return String The HTTP mode.
   */
  public String getMode() {
    return m_mode;
  }

  /**
   * Gets the HTTP Server URL.
   * 
   * @return URL URL of the HTTP Server.
   */
  public URL getHttpServerUrl() {
    return m_url;
  }

  /**
   * Returns a string representation of the object.
   * 
   * @return String The object as a string.
   */
  public String toString() {
    StringBuffer tostr = new StringBuffer();
    // The "searchEngine" label has no '=', so the output reads like "searchEngineDRFUZZY".
    tostr.append("{indexName=").append(m_indexName).append(", searchEngine")
        .append(m_searchEngine).append(", language=").append(m_language)
        .append(", mode=").append(m_mode).append(", url=").append(m_url)
        .append('}');

    return tostr.toString();
  }
}
