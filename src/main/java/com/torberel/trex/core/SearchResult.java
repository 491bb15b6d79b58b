package com.torberel.trex.core;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class represents a result of a search, classification, iteration or similarity search.
 * In order to an instance of this type use the function
 * <code>Search.getSearchResult</code>.
 * The result consists of collections of the objects listed in the following items:
 * <br><br><i>Documents (i.e results)</i>:<br>
 * The set of documents which have been found are represented by a collection of
 * <code>ResultDocument</code> objects.
 * The following functions of this class can be used to access this collection and its elements:
 *  <dl>
 *    <dd><code>{@link #addResultDocument( com.torberel.trex.core.ResultDocument document_ ) addResultDocument}</code></dd>
 *    <dd><code>{@link #getFirstResultDocument() getFirstResultDocument}</code></dd>
 *    <dd><code>{@link #getNextResultDocument() getNextResultDocument}</code></dd>
 *    <dd><code>{@link #getResultDocuments() getResultDocuments}</code></dd>
 *    <dd><code>{@link #getFirstDocument() getFirstDocument}</code></dd>
 *    <dd><code>{@link #getNextDocument() getNextDocument}</code></dd>
 *
 *  </dl>
 * <i>Adapted query entries</i>:<br>
 * In order to detemine, which query entries of a query expression have been adapted,
 * the adapted query expressions are accessable and a collection (represented by
 * a <code>QueryEntry</code> object)are stored as adapted query entries.
 * The following functions of this class can be used to access this collection and its elements:
 * <dl>
 *   <dd><code>{@link #addAdaptedQueryEntry( com.torberel.trex.core.QueryEntry queryEntry_ ) addAdaptedQueryEntry}</code></dd>
 *   <dd><code>{@link #getFirstAdaptedQueryEntry() getFirstAdaptedQueryEntry}</code></dd>
 *   <dd><code>{@link #getNextAdaptedQueryEntry() getNextAdaptedQueryEntry}</code></dd>
 * </dl>
 * <i>Administered result documents</i>:<br>
 * Results of a search can be administered. In order to access those administered documents
 * this type contains a collection of <code>ResultDocument</code>s which
 * are holding the administered document links. This collection is accessable with the functions:
 * <dl>
 *   <dd><code>{@link #addAdministeredResultDocument( com.torberel.trex.core.ResultDocument document_ ) addAdministeredResultDocument}</code></dd>
 *   <dd><code>{@link #getFirstAdministeredResultDocument getFirstAdministeredResultDocument}</code></dd>
 *   <dd><code>{@link #getNextAdministeredResultDocument() getNextAdministeredResultDocument}</code></dd>
 * </dl>
 * <i>Attribute distributions</i>:<br>
 * This class provides access to the result of an attribute distribution search. The benefit
 * of such a search is the calculation of the distribution of the values belonging to
 * a given number of attributes within a given set of documents. Since the distribution
 * information could be really many data with such a search, the result data of such an
 * search would be really large. Therefore this information is only delivered, if it is really
 * requested. A requested distribution is retrieved by accessing the objects belonging to
 * the collection represented by a <code>AttributeDistribution</code> object.
 * For each attribute distributed a single object of this due to this fact really large attribute
 * distribution list is filled.
 * The functions for dealing with the overall collection are:
 * <dl>
 *   <dd><code>{@link #addAttributeDistribution( com.torberel.trex.core.AttributeDistribution attributeDis_ ) addAttributeDistribution}</code></dd>
 *   <dd><code>{@link #countAttributeDistributions() countAttributeDistributions}</code></dd>
 *   <dd><code>{@link #getFirstAttributeDistribution() getFirstAttributeDistribution}</code></dd>
 *   <dd><code>{@link #getNextAttributeDistribution() getNextAttributeDistribution}</code></dd>
 * </dl>
 * The internal <code>AttributeDistribution</code> objects are specified in a way, that it provides the functions: <br>
 * For the distribution of plain values for a given requested attribute:
 * <dl>
 *   <dd><code>{@link AttributeDistribution#getFirstAttributeDistributionValue() getFirstAttributeDistributionValue}</code></dd>
 *   <dd><code>{@link AttributeDistribution#getNextAttributeDistributionValue() getNextAttributeDistributionValue}</code></dd>
 * </dl>
 * For the distribution of ranges for a given requested attribute:
 * <dl>
 *   <dd><code>{@link AttributeDistribution#getFirstAttributeDistributionRange() getFirstAttributeDistributionRange}</code></dd>
 *   <dd><code>{@link AttributeDistribution#getNextAttributeDistributionRange() getNextAttributeDistributionRange}</code></dd>
 * </dl>
 *
 * <i>Overview for attribute distributions</i>:<br>
 * The <code>AttributeDistributionOverview</code> object is provided to show some 
 * important informations about the distribution, i.e. the requested attributes and
 * whether there will be provided the plain values or the ranges of the valuess for
 * the distributed attributes.
 * The following functions of this class can be used to access this collection and 
 * its elements:
 *  <dl>
 *    <dd><code>{@link #addAttributeDistributionOverview( com.torberel.trex.core.AttributeDistributionOverview attributeDisOv_ ) addAttributeDistributionOverview}</code></dd>
 *    <dd><code>{@link #countAttributeDistributionOverviews() countAttributeDistributionOverviews}</code></dd>
 *    <dd><code>{@link #getFirstAttributeDistributionOverview() getFirstAttributeDistributionOverview}</code></dd>
 *    <dd><code>{@link #getNextAttributeDistributionOverview() getNextAttributeDistributionOverview}</code></dd>
 *  </dl>
 * For this kind of overview the last result call always returns <code>null</code>
 * <br><br><i>Further search result data</i>:<br>
 * Additionaly when calling <code>Search</code> methods, the underlying search
 * engine returns its requested informations. These informations are accessable with
 * standard <code>get</code> calls:
 * <dl>
 *   <dd><code>{@link #getNoOfAllHitsInIndex()}</code></dd>
 *   <dd><code>{@link #getNoOfHits()}</code></dd>
 *   <dd><code>{@link #getRequestedSearchResults()}</code></dd>
 *   <dd><code>{@link #getIndexSize()}</code></dd>
 *   <dd><code>{@link #getLastError()}</code></dd>
 * </dl>
 * Last not least the <code>SearchResult</code> objects returned within a request are always
 * initiated by the server with the index size and the execution time needed to process the request. 
 * An access to these data are provided by the following methods.
 * <dl>
 *   <dd><code>{@link #getTREXKernelTime() getTREXKernelTime}</code></dd>
 *   <dd><code>{@link #getClientTime() getClientTime}</code></dd>
 * </dl>
 */
public class SearchResult
  implements Serializable
{
  private static final long serialVersionUID = -7244487215170473610L;
  /**
   * The logging location is looked up by class name through classForName, which also fills
   * cachedClass as a side effect of this initializer.
   */
  private static Location log = Location.getLocation(
      (cachedClass = classForName("com.torberel.trex.core.SearchResult")).getName());
  // holds the collection of result document objects
  private ArrayList m_resultDocs     = new ArrayList();
  /**
   * Cursor into m_resultDocs; getFirstResultDocument resets it to 0 and each getNextResultDocument
   * advances it by one, so only one walk over the list can be in progress at a time.
   */
  private int       m_docCounter     = 0;
  // holds the collection of administered result document objects
  private ArrayList m_administeredResultDocs    = null;
  /**
   * Cursor for the administered list; that list stays null until the first add, so every reader
   * checks for null before using this index.
   */
  private int       m_administeredDocCounter    = 0;
  // holds the collection of adapted query entries
  private ArrayList m_adaptedQueryEntries       = new ArrayList();    // holds adapted query entries (in case of ., ó etc.)
  /**
   * Cursor for m_adaptedQueryEntries; setAdaptedQueryEntries replaces the list without resetting
   * it, so callers should restart with getFirstAdaptedQueryEntry after that.
   */
  private int       m_queryEntryCounter         = 0;
  // holds the collection of attribute distributions
  private ArrayList m_attributeDistributions    = null;
  /**
   * Created lazily like m_attributeDistributions; the copy constructor shares this list with the
   * source instead of copying it.
   */
  private ArrayList m_attributeDistributionOverviews    = null;
  /**
   * The distribution and overview lists each keep their own cursor, so walking one does not
   * disturb the other.
   */
  private int       m_distributionsCounter      = 0;
  private int       m_overviewsCounter          = 0;
  // additional data of result
  private int m_noOfAllHitsInIndex = 0;
  /**
   * The three counters below are plain values set from the server response; this class does no
   * arithmetic on them.
   */
  private int m_noOfHits           = 0;
  private int m_indexSize          = 0;
  
  // holds information about requested results of the search (constants below)
  private byte   m_requestedSearchResults       = DOCUMENTS_REQUESTED;
  /**
   * Value which indicates that documents have been searched.
   */
  public static byte DOCUMENTS_REQUESTED                      = 0x01;
  /**
   * Value which indicates that attribute distriubtion information have been searched.
   */
  public static byte ATTRIBUTE_DISTRIBUTION_REQUESTED         = 0x02;
  /**
   * Value which indicates that attribute distriubtion overview information have been searched.
   */
  public static byte ATTRIBUTE_DISTRIBUTION_OVERVIEW_REQUESTED= 0x03;
  /**
   * Value which indicates that document attributes have been searched.
   */
  public static byte ATTRIBUTES_REQUESTED                     = 0x08;
  /**
   * Term attribute infos stay null until addTermAttrInfo is first called; m_termAttrInfoListIndex
   * is advanced by the post-increment in getNextTermAttrInfo.
   */
  private ArrayList  m_termAttrInfoList   = null;
  private int       m_termAttrInfoListIndex     = 0;
  /**
   * Trace list created lazily by addTrexTrace; like the overview list it is shared, not
   * deep-copied, by the copy constructor.
   */
  private ArrayList m_TrexTraceList         = null;
  private int       m_TrexTraceListIndex  = 0;

  /**
   * Both times are copied by the copy constructor and are otherwise only changed by their
   * protected setters.
   */
  private long _kernelTime = 0;
  private long _clientTime = 0;

  // This is set in case of an exception on the TREX server side the
  // TREX return of an exception is stored. (In methods called in the same session
  // the call getLastError() is the content of this variable, the SearchResult
  // objects returned in subsequent calls contain the return of the last method
  // called on a server.)
  private TrexReturn m_return = null; 

  /**
   * Constructs a <code>SearchResult</code> object with an empty state
   */
  public SearchResult()
  {
  }

  /**
   * The clone method of SearchResult.
   */
  protected SearchResult( SearchResult sr )
  {
    // A null source leaves this object in the same empty state as the default constructor.
    if ( sr == null )
      return;

    // Holding the source's monitor keeps other synchronized users of sr out while its collections
    // are read, but the walk still moves sr's own cursors, so sr's iteration position is left at
    // the end of each list afterwards.
    synchronized ( sr )
    {
      this._kernelTime             = sr._kernelTime;
      this._clientTime             = sr._clientTime;

      // Result documents
      for ( ResultDocument resDoc = (ResultDocument)sr.getFirstResultDocument(); resDoc != null; resDoc = (ResultDocument)sr.getNextResultDocument() )
      {
        synchronized ( resDoc )
        {
          // Each element is cloned while its own monitor is held, so the new result does not share
          // mutable documents with the source.
          resDoc = new ResultDocument( resDoc );
        }
        try
        {
          addResultDocument( resDoc );
        }
        catch ( TrexException e )
        {
          // addResultDocument only appends to a list, but it declares TrexException; a failure is
          // logged and the remaining documents are still copied.
          log.errorT("Document could not be added to search result: " + e.toString());
        }
      }

      // Administered result documents
      for ( ResultDocument resDoc = (ResultDocument)sr.getFirstAdministeredResultDocument(); resDoc != null; resDoc = (ResultDocument)sr.getNextAdministeredResultDocument() )
      {
        synchronized ( resDoc )
        {
          resDoc = new ResultDocument( resDoc );
        }
        try
        {
          addAdministeredResultDocument( resDoc );
        }
        catch ( TrexException e ) 
        {
          log.errorT("administeredDocument could not be added to search result: " + e.toString());
        }
      }

      // Adapted QueryEntries
      for ( QueryEntry qe = (QueryEntry)sr.getFirstAdaptedQueryEntry(); qe != null; qe = (QueryEntry)sr.getNextAdaptedQueryEntry() )
      {
        synchronized ( qe )
        {
          qe = new QueryEntry( qe );
        }
        addAdaptedQueryEntry( qe );
      }

      // AttributeDistributions
      for ( AttributeDistribution ad = (AttributeDistribution)sr.getFirstAttributeDistribution(); ad != null; ad = (AttributeDistribution)sr.getNextAttributeDistribution() )
      {
        synchronized ( ad )
        {
          ad = new AttributeDistribution( ad );
        }
        addAttributeDistribution( ad );
      }

      // Overviews are shared by reference, not cloned, so changes through either object are seen
      // by both; the cursor is reset for this instance only.
      this.m_attributeDistributionOverviews = sr.m_attributeDistributionOverviews;
      m_overviewsCounter = 0;

      // Scalar fields are copied through the public getters and protected setters.
      this.setNoOfAllHitsInIndex( sr.getNoOfAllHitsInIndex() );
      this.setNoOfHits( sr.getNoOfHits() );
      this.setIndexSize( sr.getIndexSize() );
      this.setRequestedSearchResults( sr.getRequestedSearchResults() );

      TermAttributeInfo termAttrInfo;
      // TermAttributeInfos
      for ( termAttrInfo = (TermAttributeInfo) sr.getFirstTermAttrInfo(); termAttrInfo != null; termAttrInfo = (TermAttributeInfo) sr.getNextTermAttrInfo() )
      {
        synchronized ( termAttrInfo )
        {
          termAttrInfo = new TermAttributeInfo( termAttrInfo );
        }
        this.addTermAttrInfo( termAttrInfo );
      }

      // TrexTraceList
      this.m_TrexTraceList        = sr.m_TrexTraceList;
      m_TrexTraceListIndex = 0;
      // setLastError wraps its argument in a new TrexReturn, and getLastError never returns null,
      // so the copy always gets its own error object (code 0 if the source had none).
      this.setLastError( sr.getLastError() );
    }
  }

  /**
   * Sets the the number of all hits in the index.
   */
  protected void setNoOfAllHitsInIndex( int noOfAllHitsInIndex )
  {
    m_noOfAllHitsInIndex = noOfAllHitsInIndex;
  }

  /**
   * Returns the number of all hits in the index where the search has been executed.
   * @return the number of all hits in the index.
   */
  public int getNoOfAllHitsInIndex()
  {
    return m_noOfAllHitsInIndex;
  }

  /**
   * Sets the number of hits resulting from this search.
   */
  protected void setNoOfHits( int number )
  {
    m_noOfHits = number;
  }

  /**
   * Returns the number of hits of resulting this search.
   * @return the number of hits of resulting this search.
   */
  public int getNoOfHits()
  {
    return m_noOfHits;
  }

  /**
   * Sets the number of documents in the index.
   */
  protected void setIndexSize( int indexSize )
  {
    m_indexSize = indexSize;
  }

  /**
   * Returns the number of documents contained in the index where the search
   * has been executed.
   * @return the size of the index.
   */
  public int getIndexSize()
  {
    return m_indexSize;
  }

  /**
   * Returns the number of result documents.
   * @return the number of result documents.
   */
  public int size()
  {
    // Counts only the regular result documents, not administered ones or distributions.
    return m_resultDocs.size();
  }

  /**
   * Returns the first <code>SearchResultDoc</code> object from the collection
   * of result documents. Such an object is a subset of an internal <code>ResultDocument</code>.
   * If there is no <code>ResultDocument</code> which can be represented as result document, null
   * is returned.
   * @return the fisrt <code>SearchResultDoc</code> or null, if there
   * 			is no result document.
   */
  public SearchResultDoc getFirstDocument(){
    // Resets the shared document cursor, so it also restarts any walk being done with
    // getFirstResultDocument/getNextResultDocument.
    ResultDocument rdoc = getFirstResultDocument();
    return convert(rdoc);
  }

  /**
   * Returns the next <code>SearchResultDoc</code> object from the collection
   * of result documents. Such an object is a subset of an internal <code>ResultDocument</code>.
   * If there is no <code>ResultDocument</code> which can be represented as result document, null
   * is returned.
   * @return the next <code>SearchResultDoc</code> or null, if there
   * 			is no other result document.
   */
  public SearchResultDoc getNextDocument(){
    ResultDocument rdoc = getNextResultDocument();
    return convert(rdoc);
  }

  /**
   * Adds a result document to the collection of result documents of this
   * search result.
   * @param doc the result document which is to be added
   * @throws TrexException if the result document could not added.
   */
  protected void addResultDocument(ResultDocument doc)
    throws TrexException
  {
    m_resultDocs.add(doc);
  }

  /**
   * Returns the first <code>ResultDocument</code> object from the collection
   * of result documents.
   * @return the fisrt result document.
   */
  public ResultDocument getFirstResultDocument()
  {
    // The cursor is shared with getFirstDocument/getNextDocument, which walk the same list.
    m_docCounter = 0;
    return getNextResultDocument();
  }

  /**
   * Returns the next <code>ResultDocument</code> object from the collection
   * of result documents.
   * @return the next result document, or null if there is none.
   */
  public ResultDocument getNextResultDocument()
  {
    ResultDocument doc = null;

    // Past the end this keeps returning null without moving the cursor.
    if ( m_docCounter < m_resultDocs.size() )
    {
      doc = (ResultDocument)m_resultDocs.get(m_docCounter);
      m_docCounter++;
    }
    return doc;
  }

  /**
   * Returns the <code>ResultDocument</code> list of this search result.
   * @return the ResultDocument list.
   */
  public ArrayList getResultDocuments()
  {
    // Returns the live list, not a copy; changes by the caller change this result, and removing
    // items can leave m_docCounter past the end, which only makes iteration return null.
    return m_resultDocs;
  }

  /**
   * Sets which results of a search did match the requests.
   */
  public void setRequestedSearchResults( byte requestedResults )
  {
    // Expected to be one of the byte constants above; the value is stored as given and not
    // checked.
    m_requestedSearchResults = requestedResults;
  }

  /**
   * This getter can be uses to detect, which result stream of a search did match the
   * requests.
   * @return One of the udnerlying constants which indicates the matching of the search content and the search requests
   */
  public byte getRequestedSearchResults()
  {
    return m_requestedSearchResults;
  }

  /**
   * Adds an adapted quey entry
   * @param queryEntry the QueryEntry object which is to be added
   */
  protected void addAdaptedQueryEntry( QueryEntry queryEntry )
  {
    m_adaptedQueryEntries.add(queryEntry);
  }
  /**
   * Sets a preconthstructed ArrayList of adapted query entries.
   * @param queryEntries the preconstructed ArrayList of adapted query entries
   */
  protected void setAdaptedQueryEntries( ArrayList queryEntries )
  {
    // The given list is stored without copying; a null argument would make
    // countAdaptedQueryEntries and the iterators throw.
    m_adaptedQueryEntries = queryEntries;
  }

  /**
   * Returns the number of adapted query entries.
   * @return the number of adapted query entries.
   */
  public int countAdaptedQueryEntries()
  {
    return m_adaptedQueryEntries.size();
  }

  /**
   * Returns the first of adapted <code>QueryEntry</code> objects.
   * @return the first adapted query entry.
   */
  public QueryEntry getFirstAdaptedQueryEntry()
  {
    m_queryEntryCounter = 0;
    return getNextAdaptedQueryEntry();
  }

  /**
   * Returns the next adapted <code>QueryEntry</code> object.
   * @return the adapted query entry.
   */
  public QueryEntry getNextAdaptedQueryEntry()
  {
    QueryEntry qe = null;
    if ( m_queryEntryCounter < m_adaptedQueryEntries.size() )
    {
      qe = (QueryEntry)m_adaptedQueryEntries.get(m_queryEntryCounter);
      m_queryEntryCounter++;
    }
    return qe;
  }

  protected ArrayList getAdaptedQueryEntries()
  {
    return m_adaptedQueryEntries;
  }

  /**
   * Adds an administered result <code>document</code> item to the <code>SearchResult</code>.
   * It depends
   * on the use of a non-link search result, whether the collection is instantiated
   * and which document content is internally filled, whether the collection contains
   * more then null items or not.
   * The document to be added is a result document subtype, which contains only the
   * administered link to the document and the possible contents of an administered
   * standard search.
   * The source from where this document has been extracted, is the collection of
   * internal administered documents (which holds only the selected link).
   * @param doc the administered document which is to be added
   * @throws TrexException if the result document could not added.
   */
  protected void addAdministeredResultDocument( ResultDocument doc )
    throws TrexException
  {
    // The administered list is created on first add, so a result with no administered documents
    // reports 0 and iterates to null.
    if ( m_administeredResultDocs == null )
    {
      m_administeredResultDocs  = new ArrayList();
    }
    m_administeredResultDocs.add(doc);
  }

  /**
   * Returns the first administered result <code>document</code> from the administered
   * documents collection.
   * It depends
   * on the use of a non-link search result, whether the collection is instantiated
   * and which document content is internally filled, whether the collection contains
   * more then null items or not.
   * The document to be added is a result document subtype, which contains only the
   * administered link to the document and the possible contents of an administered
   * standard search.
   * The source from where this document has been extracted, is the collection of
   * internal administered documents (which holds only the selected link).
   * @return the fisrt administered result document.
   */
  public ResultDocument getFirstAdministeredResultDocument()
  {
    m_administeredDocCounter = 0;
    return getNextAdministeredResultDocument();
  }

  /**
   * Returns the next administered result <code>document</code> from the administered
   * documents collection.
   * It depends
   * on the use of a non-link search result, whether the collection is instantiated
   * and which document content is internally filled, whether the collection contains
   * more then null items or not.
   * The document to be added is a result document subtype, which contains only the
   * administered link to the document and the possible contents of an administered
   * standard search.
   * The source from where this document has been extracted, is the collection of
   * internal administered documents (which holds only the selected link).
   * @return the next administered result document.
   */
  public ResultDocument getNextAdministeredResultDocument()
  {
    ResultDocument document = null;
    // A list that was never created counts as empty: null is returned and the cursor is not
    // touched.
    if ( m_administeredResultDocs == null )
    {}
    else
    if ( m_administeredDocCounter < m_administeredResultDocs.size() )
    {
      document = (ResultDocument)m_administeredResultDocs.get(m_administeredDocCounter);
      m_administeredDocCounter++;
    }
    return document;
  }

  /**
   * Returns the count of <code>document</code>s returned
   * from the collection of internal administered documents.
   * It depends
   * on the use of a non-link search result, whether the collection is instantiated
   * and which document content is internally filled, whether the collection contains
   * more then null items or not.
   * The document to be added is a result document subtype, which contains only the
   * administered link to the document and the possible contents of an administered
   * standard search.
   * @return the count of administered result documents.
   */
  public int countAdministeredResultDocuments()
  {
    if ( m_administeredResultDocs == null )
      return 0;
    else
      return m_administeredResultDocs.size();
  }

  /**
   * Creates the distribution list on first use, so countAttributeDistributions returns 0 until
   * something is added.
   */
  protected void addAttributeDistribution( AttributeDistribution ad )
  {
    if ( m_attributeDistributions == null )
      m_attributeDistributions  = new ArrayList();
    m_attributeDistributions.add( ad );
  }

  /**
   * Returns the number of requested attribute distributions, i.e. the number of the returned
   * AttributeDistribution objects.
   * @return the number of requested attribute distributions returned.
   */
  public int countAttributeDistributions()
  {
    if ( m_attributeDistributions == null )
      return 0;
    else
      return m_attributeDistributions.size();
  }

  /**
   * Returns the first <code>AttributeDistribution</code> object from the collection of
   * <code>AttributeDistribution</code> objects.
   * It depends on the explicit use of an attribute distribution request, whether the collection contains
   * elements or not. The document attributes then included into that ResultDocument
   * are in detail the attribute values of the selected attributes for this
   * document. The used document attributes are evaluable from the corresponding
   * <code>TermAttributeInfo</code> objects, which are evaluable by means of
   * the corresponding getters of this class.
   * @return the first distributed attribute
   */
  public AttributeDistribution getFirstAttributeDistribution()
  {
    m_distributionsCounter = 0;
    return getNextAttributeDistribution();
  }

  /**
   * Returns the next <code>AttributeDistribution</code> object.
   * It depends on the explicit use of an attribute distribution request, whether the collection contains
   * elements or not. The document attributes then included into that ResultDocument
   * are in detail the attribute values of the selected attributes for this
   * document. The used document attributes are evaluable from the corresponding
   * <code>TermAttributeInfo</code> objects, which are evaluable by means of
   * the corresponding getters of this class.
   * @return the next distributed attribute.
   */
  public AttributeDistribution getNextAttributeDistribution()
  {
    AttributeDistribution ad = null;
    if ( m_attributeDistributions != null )
    {
      if ( m_distributionsCounter < m_attributeDistributions.size() )
      {
        ad = (AttributeDistribution)m_attributeDistributions.get(m_distributionsCounter);
        m_distributionsCounter++;
      }
    }
    return ad;
  }

  /**
   * This convenience method is usefull, in order to retrieve on the fast way the number of
   * attribute distribution values
   * for the first attribute attribute distribution <code>AttributeDistribution</code>.
   * In fact this method returns the value of :<br>
   * <i>"((AttributeDistribution)attributeDistributions.get(0)).countAttributeDistributionValues()"</i>
   * @return the attribute distribution value count.
   */
  public int countAttributeDistributionValues()
  {
    // Only null is checked here; the list can only be non-null after an add, so get(0) always
    // finds an element.
    if ( m_attributeDistributions == null )
      return 0;
    else
      return ((AttributeDistribution)m_attributeDistributions.get(0)).countAttributeDistributionValues();
  }

  /**
   * This is the corresponding getter for this convenience method
   * <code>countAttributeDistributionValues()</code> and returns the first
   * attribute distribution value of the first element of the collection of <code>
   * AttributeDistribution</code> objects.
   * @return the first attribute distribution value.
   */
  public AttributeDistributionValue getFirstAttributeDistributionValue()
  {
    // The value cursor belongs to the first AttributeDistribution, so this and
    // getFirstAttributeDistribution().getFirstAttributeDistributionValue() move the same position.
    if ( m_attributeDistributions != null )
      return ((AttributeDistribution)m_attributeDistributions.get(0)).getFirstAttributeDistributionValue();
    return null;
  }

  /**
   * This is the corresponding getter for this convenience method
   * <code>countAttributeDistributionValues()</code> and returns the next
   * attribute distribution value of the first element of the collection of <code>
   * AttributeDistribution</code> objects.
   * @return the next attribute distribution value.
   */
  public AttributeDistributionValue getNextAttributeDistributionValue()
  {
    if ( m_attributeDistributions != null )
      return ((AttributeDistribution)m_attributeDistributions.get(0)).getNextAttributeDistributionValue();
    return null;
  }

  /**
   * This convenience method is usefull, in order to retrieve on the fast way the number of
   * attribute distribution ranges
   * for the first attribute attribute distribution <code>AttributeDistribution</code>.
   * In fact this method returns the value of :<br>
   * <i>"((AttributeDistribution)attributeDistributions.get(0)).countAttributeDistributionRanges()"</i>
   * @return the attribute distribution range count.
   */
  public int countAttributeDistributionRanges()
  {
    if ( m_attributeDistributions != null )
      return ((AttributeDistribution)m_attributeDistributions.get(0)).countAttributeDistributionRanges();
    else
      return 0;
  }

  /**
   * This is the corresponding getter for this convenience method
   * <code>countAttributeDistributionRanges()</code> and returns the first
   * attribute distribution range of the first element of the collection of <code>
   * AttributeDistribution</code> objects.
   * @return the first attribute distribution range.
   */
  public AttributeDistributionRange getFirstAttributeDistributionRange()
  {
    // Like the value helpers, this always works on the first distribution only; the others are
    // reached through getNextAttributeDistribution.
    if ( m_attributeDistributions != null )
      return ((AttributeDistribution)m_attributeDistributions.get(0)).getFirstAttributeDistributionRange();
    return null;
  }

  /**
   * This is the corresponding getter for this convenience method
   * <code>countAttributeDistributionRanges()</code> and returns the next
   * attribute distribution range of the first element of the collection of <code>
   * AttributeDistribution</code> objects.
   * @return the next attribute distribution range.
   */
  public AttributeDistributionRange getNextAttributeDistributionRange()
  {
    if ( m_attributeDistributions != null )
      return ((AttributeDistribution)m_attributeDistributions.get(0)).getNextAttributeDistributionRange();
    return null;
  }

  /**
   * Creates the overview list on first use.
   */
  protected void addAttributeDistributionOverview( AttributeDistributionOverview ado )
  {
    if ( m_attributeDistributionOverviews == null )
      m_attributeDistributionOverviews  = new ArrayList();
    m_attributeDistributionOverviews.add( ado );
  }

  /**
   * Returns the number of requested attribute distribution overviews, i.e. the number of returned
   * AttributeDistributionOverview objects.
   * @return the number of requested attribute distribution overviews returned.
   */
  public int countAttributeDistributionOverviews()
  {
    if ( m_attributeDistributionOverviews == null )
      return 0;
    else
      return m_attributeDistributionOverviews.size();
  }

  /**
   * Returns the first <code>AttributeDistributionOverview</code> overview object
   * requested along
   * with the enclosing <code>AttributeDistribution</code> object
   * @return the first attribute distribution overview
   */
  public AttributeDistributionOverview getFirstAttributeDistributionOverview()
  {
    m_overviewsCounter = 0;
    return getNextAttributeDistributionOverview();
  }

  /**
   * Returns the next <code>AttributeDistributionOverview</code> overview object
   * requested along
   * with the enclosing <code>AttributeDistribution</code> object
   * @return the next attribute distribution overview
   */
  public AttributeDistributionOverview getNextAttributeDistributionOverview()
  {
    AttributeDistributionOverview ado = null;
    if ( m_attributeDistributionOverviews != null )
    {
      if ( m_overviewsCounter < m_attributeDistributionOverviews.size() )
      {
        ado = (AttributeDistributionOverview)m_attributeDistributionOverviews.get(m_overviewsCounter);
        m_overviewsCounter++;
      }
    }
    return ado;
  }

  protected void addTermAttrInfo( TermAttributeInfo tai )
  {
    if ( m_termAttrInfoList == null )
      m_termAttrInfoList = new ArrayList();

    m_termAttrInfoList.add( tai );
  }

  /**
   * Returns a <code>TermAttributeInfo</code> object, which contains an information about the
   * attribute search key used by the search.
   * @return the <code>TermAttributeInfo</code> object used by the search.
   */
  public TermAttributeInfo getFirstTermAttrInfo()
  {
    m_termAttrInfoListIndex = 0;
    return getNextTermAttrInfo();
  }


  /**
   * Returns a <code>TermAttributeInfo</code> object, which contains an information about the
   * attribute search key used by the search.
   * @return the <code>TermAttributeInfo</code> object used by the search.
   */
  public TermAttributeInfo getNextTermAttrInfo()
  {
    // The post-increment in the return hands out the current element and moves the cursor in one
    // step.
    if ( m_termAttrInfoList != null )
    {
      if ( m_termAttrInfoListIndex < m_termAttrInfoList.size() )
        return (TermAttributeInfo)m_termAttrInfoList.get( m_termAttrInfoListIndex++ );
    }
    return null;
  }

  protected void addTrexTrace( TrexTrace trace )
  {
    if ( m_TrexTraceList == null )
    {
      m_TrexTraceList = new ArrayList();
    }
    m_TrexTraceList.add( trace );
  }

  /**
   * The trex trace object is a container for trex trace messages, which are generated
   * from the TREX server. The messages are categorized by the trace levels of the 
   * TREX server: error, warning, info, debug. The trace level in the TREX assertion is 
   * <i>"TREX.TREX.Trace"</i>. <u>A trace level must be maintained in order to get trace 
   * messages with such a search result!</u>
   * @return the <code>TrexTrace</code> object.
   */
  public TrexTrace getFirstTrexTrace()
  {
    m_TrexTraceListIndex = 0;
    return getNextTrexTrace();
  }

  /**
   * The trex trace object is a container for trex trace messages, which are generated
   * from the TREX server. The messages are categorized by the trace levels of the 
   * TREX server: error, warning, info, debug. The trace level in the TREX assertion is 
   * <i>"TREX.TREX.Trace"</i>. <u>A trace level must be maintained in order to get trace 
   * messages with such a search result!</u>
   * @return the <code>TrexTrace</code> object.
   */
  public TrexTrace getNextTrexTrace()
  {
    // No traces means null, not an empty walk; the trace list only exists once the server sent at
    // least one trace.
    if ( m_TrexTraceList == null )
      return null;
    if ( m_TrexTraceListIndex < m_TrexTraceList.size() )
      return (TrexTrace)m_TrexTraceList.get( m_TrexTraceListIndex++ );
    return null;
  }

  /**
   * This method provides the <code>class</code> internal last error occurred during the usage
   * of the <code>Search</code> object. This means that every kind of search call is changing
   * this setting if a not-zero-value will be returned. The general itention is, that the
   * last error occurred in a session is responsible for further exception throwing.
   * @return the error object of the last error occurred
   */
  public TrexReturn getLastError()
  {
    // A missing error is filled with a TrexReturn built from code 0 and kept, so later calls
    // return the same object.
    if ( m_return == null )
      m_return = new TrexReturn(0);

    return m_return;
  }

  /**
   * Internally used for error handling of the high-level API on server side
   */
  protected void setLastError( TrexReturn return_ )
  {
    // Stores a copy so later changes to the caller's TrexReturn do not show up here.
    m_return   = new TrexReturn( return_ );
  }

  private SearchResultDoc convert(ResultDocument rdoc){
    // Null passes through so getFirstDocument/getNextDocument return null at the end of the list.
    if (rdoc == null) return null;
    SearchResultDoc sdoc = new SearchResultDoc();
    // If setting the key or language throws, the exception is dropped and the document is still
    // returned, with those fields possibly unset.
    try{
      sdoc.setDocumentKey(rdoc.getDocumentKey());
      sdoc.setLanguage(rdoc.getDocumentLanguage());
    }catch (Exception e){}
    sdoc.setDocumentStatus(rdoc.getDocumentStatus());
    sdoc.setRankValue(rdoc.getRankValue());
    // The attribute list is handed over by reference, so the SearchResultDoc and the
    // ResultDocument share it.
    sdoc.addDocumentAttributes(rdoc.getDocAttributes());
    IndexId indexId = rdoc.getIndexId();
    // Documents without an IndexId get no index entry; a failure while adding one is ignored.
    if (indexId != null){
      try {
	sdoc.addIndexId(indexId.getIndexName(), indexId.getSearchEngine());
      } catch (Exception e){}
    }
    return sdoc;
  }

  protected void setTREXKernelTime( long time_ )
  {
    _kernelTime = time_;
  }
  
  public long getTREXKernelTime()
  {
    return _kernelTime;
  }
  
  protected void setClientTime( long time_ )
  {
    _clientTime = time_;
  }
  
  public long getClientTime()
  {
    return _clientTime;
  }
  
  // ----------------------------------------------------------------
  // Helper functions
  // ----------------------------------------------------------------
  static Class  cachedClass;
  // java5 compatability for:   com.torberel.trex.core.SearchResult.class
  static Class classForName(String className)
  {
    try {
      return Class.forName(className);
    }
    catch(ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

}
