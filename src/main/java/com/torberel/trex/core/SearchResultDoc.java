package com.torberel.trex.core;

import com.torberel.trex.TrexException;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Simplified view of a ResultDocument, built by SearchResult.convert, with the key, language,
 * status, rank, attributes and index ids.
 */
public class SearchResultDoc implements Serializable
{
  private int    documentStatus;
  // the key of a document (given at index time by an index id)
  private String documentKey;
  // the rank-value of a document determined by search
  private float  rankValue;
  // language of the document
  private String language;

  private ArrayList indexIds = new ArrayList();
  private int indexCounter = 0;
  // collection of attributes
  private ArrayList attributes = new ArrayList();
  private int attributeCounter = 0;

  public SearchResultDoc(){
    super();
  }

  /**
   * Returns the document status information on indexed doc retrieved.
   * @return the document status
   */
  public int getDocumentStatus()
  { return documentStatus; }

  /**
   * sets status information
   */
  protected void setDocumentStatus(int docStatus)
  { documentStatus = docStatus; }

  /**
   * Returns a string representing client ID
   * This is the ID, that the user gave to the document at indexing time.
   * @return String that represents the client Ident
   */
  public String getDocumentKey()
  { return documentKey; }

  /**
   * Sets the client ID of the document.
   * @param key client ID of the document.
   * @throws TrexException on error
   */
  public void setDocumentKey(String key)
    throws TrexException
  { documentKey = key; }

  /**
   * Returns a number describing how well the document matches the search criteria
   * @return float rankvalue
   */
  public float getRankValue()
  { return rankValue; }

  /**
   * sets the rankvalue
   */
  protected void setRankValue(float rankValue)
  { this.rankValue = rankValue; }

  /**
   * Retrieves the language ident of a document on index time.
   * @return language
   */
  public String getLanguage()
  { return language; }

  /**
   * Sets the user defined language ident of the document.
   * @param language the user defined language ident.
   * @throws TrexException on error, if the language could not be set.
   */
  protected void setLanguage(String language)
    throws TrexException
  { this.language = language; }

  /**
   * Resets the index cursor and returns the first index id, or null if there is none.
   */
  public IndexId getFirstIndexId() {
    indexCounter = 0;
    if ( indexCounter < indexIds.size() )
    {
      IndexId ind = (IndexId)indexIds.get(indexCounter);
      indexCounter++;
      return ind;
    }
    return null;
  }

  /**
   * Keeps returning null once the list is exhausted; call getFirstIndexId to start over.
   */
  public IndexId getNextIndexId() {
    if ( indexCounter < indexIds.size() )
    {
      IndexId ind = (IndexId)indexIds.get(indexCounter);
      indexCounter++;
      return ind;
    }
    return null;
  }

  protected void addIndexId(String indexName, String searchEngine)
    throws TrexException
  {
      IndexId indexId = new IndexId();
      // The third argument is always the empty string for index ids added here.
      indexId.setIndexName(indexName, searchEngine, "");
      indexIds.add(indexId);
    
  }

  /**
   * Attribute cursor; it shares the list that addDocumentAttributes may have replaced.
   */
  public DocAttribute getFirstDocumentAttribute(){
    attributeCounter = 0;
    if (attributeCounter < attributes.size()){
      DocAttribute attr = (DocAttribute)attributes.get(attributeCounter);
      attributeCounter++;
      return attr;
    }
    return null;
  }

  public DocAttribute getNextDocumentAttribute(){
    if (attributeCounter < attributes.size()){
      DocAttribute attr = (DocAttribute)attributes.get(attributeCounter);
      attributeCounter++;
      return attr;
    }
    return null;
  }

  protected ArrayList getDocumentAttributes(){
    return attributes;
  }

  protected void addDocumentAttribute(DocAttribute attr)
    throws TrexException
  {
    attributes.add(attr);
  }

  protected void addDocumentAttribute(String name, String value1, String value2,
      String attrOperator, String type)
    throws TrexException
  {
    // The two trailing true flags are passed for every attribute built from strings.
    DocAttribute attr = new DocAttribute(name, value1, value2, attrOperator, type, true, true);
    attributes.add(attr);
  }

  protected void addDocumentAttributes(ArrayList attrs){
    // Replaces the whole list by reference instead of appending, and does not reset
    // attributeCounter; a null argument makes the attribute iterators throw.
    attributes = attrs;
  }

}
