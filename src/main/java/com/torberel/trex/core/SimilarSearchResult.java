package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The <CODE>SimilarSearchResult</CODE> contains the <CODE>ResultDocument</CODE> objects
 * returned by a similar-documents request, together with the error code, the number
 * of hits and the index size.
 * 
 */
public class SimilarSearchResult implements Serializable {
  /**
   * containes all result documents
   */
  private ArrayList m_resultDocs = new ArrayList();

  /**
   * counts docs in getFirst/NextDocument
   */
  private int m_docCounter = 0;

  /**
   * contains error code
   */
  private TrexReturn m_return = null;

  /**
   * contains number of all in engine found documents
   */
  private int m_noOfAllHitsInIndex;
  
  /**
   * contains number of all documents in index
   */
  private int m_indexSize;
  
  public SimilarSearchResult() {
  }

  /** copy constructor
    *@param searchResult SimilarSearchResult
    */
  protected SimilarSearchResult(SimilarSearchResult searchResult) {
    if(searchResult == null) {
      return;
    }

    // Locking the source keeps other threads using the same lock from moving its shared cursor
    // while the copy walks it.
    synchronized(searchResult) {
      // copy docs
      m_docCounter = 0;
      
      ResultDocument resDoc;
      // This loop resets the source's iteration cursor through getFirstResultDocument, so a caller
      // iterating the source loses its place.
      for(resDoc = searchResult.getFirstResultDocument(); resDoc != null; resDoc = searchResult.getNextResultDocument()) {
	// Each document is copied, so changing the copy does not touch the source's documents.
	resDoc = new ResultDocument(resDoc);
	try
        {
	  addResultDocument(resDoc);
	}
        catch(TrexException ex) { }
      }

      // copy other info
      m_return = searchResult.getErrorCode();
      // Counts and error code are copied after the documents, still under the same lock.
      m_noOfAllHitsInIndex = searchResult.getNoOfAllHitsInIndex();
      m_indexSize = searchResult.getIndexSize();
    }
  }
  
  /**
   * 
   * Returns the error code; a return code of 0 is created if none has been set.
   * 
   */
  public TrexReturn getErrorCode() {
    // A missing error code is replaced lazily by return code 0, so this getter never returns null.
    if(m_return == null)
      m_return = new TrexReturn(0);
    return m_return;
  }

  protected void setErrorCode(TrexReturn trexReturn) {
    m_return = trexReturn;
  }
  
  /**
   * 
   * Sets the overall number of hits in the selected index(es)
   * 
   */
  protected void setNoOfAllHitsInIndex(int noOfHits) {
    m_noOfAllHitsInIndex = noOfHits;
  }

  /**
   * 
   * Returns the overall number of hits in the selected index(es)
   * 
   */
  public int getNoOfAllHitsInIndex() {
    return m_noOfAllHitsInIndex;
  }

  /**
   * 
   * Sets the number of documents within the selected index(es)
   * 
   */
  protected void setIndexSize(int indexSize) {
    m_indexSize = indexSize;
  }

  /**
   * 
   * Returns the number of documents within the selected index(es)
   * 
   */
  public int getIndexSize() {
    return m_indexSize;
  }
  
  /**
   * 
   * Returns the number added result documents
   * 
   */
  public int size() {
    return m_resultDocs.size();
  }
  
  /**
    * Returns first document, null if search result doesn't contain documents.
    * Returns a <CODE>SearchResultDoc</CODE> object
    */
  public SearchResultDoc getFirstDocument() {
    ResultDocument rdoc = getFirstResultDocument();
    return convert(rdoc);
  }
  
  /**
   * 
   * Returns next document within <CODE>SimilarSearchResult</CODE> list, null if no more documents available.<br>
   * Before first call of <CODE>getNextDocument()</CODE> you <B>can/should</B> call <CODE>getFirstDocument()</CODE>.
   * Returns a <CODE>SearchResultDoc</CODE> object
   * 
   */
  public SearchResultDoc getNextDocument() {
    ResultDocument rdoc = getNextResultDocument();
    return convert(rdoc);
  }

  /**
   * Adds <CODE>ResultDocument</CODE> to <CODE>SimilarSearchResult</CODE> object.
   * For internal use only!
   * 
   * @param doc <CODE>ResultDocument</CODE>
   * @exception TrexException
   */
  protected void addResultDocument(ResultDocument doc) throws TrexException {
    // Duplicates and null are stored as given; the declared TrexException is never thrown here.
    m_resultDocs.add(doc);
  }

  /**
    * Returns first document, null if search result doesn't contain documents.
    * Returns a <CODE>ResultDocument</CODE> object
    */
  public ResultDocument getFirstResultDocument() {
    // All iteration shares one cursor, so getFirstDocument and getFirstResultDocument reset each
    // other.
    m_docCounter = 0;
    return(getNextResultDocument());
  }
  
  /**
   * 
   * Returns next document within <CODE>SimilarSearchResult</CODE> list, null if no more documents available.<br>
   * Before first call of <CODE>getNextResultDocument()</CODE> you <B>can/should</B> call <CODE>getFirstResultDocument()</CODE>.
   * Returns a <CODE>ResultDocument</CODE> object
   * 
   */
  public ResultDocument getNextResultDocument() {
     // Once the cursor passes the end, every call returns null until the first-document method
     // resets it.
     if(m_docCounter < m_resultDocs.size()) {
       ResultDocument doc = (ResultDocument) m_resultDocs.get(m_docCounter);
       m_docCounter++;
       return doc;
     }
     return null;
  }

  /** 
   *@param rdoc ResultDocument
   *@return SearchResultDoc
   */
  private SearchResultDoc convert(ResultDocument rdoc) {
    if (rdoc == null) {
      return null;
    }
    
    SearchResultDoc sdoc = new SearchResultDoc();
    // A failure setting key or language is ignored, leaving those fields at the defaults of
    // SearchResultDoc.
    try {
      sdoc.setDocumentKey(rdoc.getDocumentKey());
      sdoc.setLanguage(rdoc.getDocumentLanguage());
  } catch (Exception ex) {
  }
    sdoc.setDocumentStatus(rdoc.getDocumentStatus());
    sdoc.setRankValue(rdoc.getRankValue());
    sdoc.addDocumentAttributes(rdoc.getDocAttributes());
    IndexId indexId = rdoc.getIndexId();
    // Documents without an index id get no index entry.
    if (indexId != null) {
      try {
        sdoc.addIndexId(indexId.getIndexName(), indexId.getSearchEngine());
      } 
      catch (Exception ex) {}
    }

    return sdoc;
  }
}
