/*
 * Connects text-mining requests to a native library. The static block loads the library when the
 * class is first initialized, which happens before any native method can be invoked. Each wrapped
 * public operation calls a matching parameterless native method and rethrows any Exception from it
 * as a TrexException carrying the operation name, the cause's message and the cause itself.
 * Because the natives take no arguments, their input is not passed through these calls.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.util.JniLoader;

class JniTextMining extends AbstractTextMining
{
  /**
   * Runs once, at class initialization, so loading happens before any instance exists or any
   * native call is made.
   */
  static
  {
    JniLoader.loadImsJniLibrary();
  }

  public SimilarSearchResult searchSimilarDocuments() throws TrexException
  {
    // Stays null if the native call returns null, in which case null reaches the caller unchanged
    // rather than an exception.
    SimilarSearchResult result = null;
    try
    {
      result = _searchSimilarDocuments();
    }
    catch (Exception ex)
    {
      // Only Exception subclasses are converted; an Error such as UnsatisfiedLinkError from a
      // failed native binding passes through unwrapped. ex.getMessage() may be null, while the
      // cause is kept either way.
      throw new TrexException(7242, "searchSimilarDocuments", ex.getMessage(), ex);
    }

    return result;
  }

  /**
   * Bound to the library loaded by the static block; within this class searchSimilarDocuments is
   * its only caller.
   */
  protected native SimilarSearchResult _searchSimilarDocuments();


  public TextMiningResult getDocumentFeatures() throws TrexException
  {
    TextMiningResult result = null;
    try
    {
      // Same wrap-and-rethrow pattern as searchSimilarDocuments, differing only in the operation
      // name passed to TrexException.
      result = _getDocumentFeatures();
    }
    catch (Exception ex)
    {
      throw new TrexException(7242, "getDocumentFeatures", ex.getMessage(), ex);
    }

    return result;
  }

  protected native TextMiningResult _getDocumentFeatures();

  public TextMiningResultContainer searchSimilarTerms() throws TrexException
  {
    TextMiningResultContainer result = null;
    try
    {
      result = _searchSimilarTerms();
    }
    catch (Exception ex)
    {
      throw new TrexException(7242, "searchSimilarTerms", ex.getMessage(), ex);
    }

    return result;
  }

  protected native TextMiningResultContainer _searchSimilarTerms();



  public TextMiningResult classifyDocuments() throws TrexException
  {
    TextMiningResult result = null;
    try
    {
      result = _classifyDocuments();
    }
    catch (Exception ex)
    {
      throw new TrexException(7242, "classifyDocuments", ex.getMessage(), ex);
    }

    return result;
  }

  protected native TextMiningResult _classifyDocuments();

  public TextMiningResult searchSimilarClasses() throws TrexException
  {
    throw new UnsupportedOperationException("Method searchSimilarClasses() not yet implemented.");
  }

  public TextMiningResult getClassFeatures() throws TrexException
  {

    TextMiningResult result = null;
    try
    {
      // Follows the same pattern; every wrapper passes the same code 7242, so the operation-name
      // argument is what tells the failures apart.
      result = _getClassFeatures();
    }
    catch (Exception ex)
    {
      throw new TrexException(7242, "getClassFeatures", ex.getMessage(), ex);
    }

    return result;

  }
  protected native TextMiningResult _getClassFeatures() ;

  public TextMiningResult calculateClusters() throws TrexException
  {
    throw new UnsupportedOperationException("Method calculateClusters() not yet implemented.");
  }

  public RelatedTerms getThesaurusTerms() throws TrexException
  {

    throw new UnsupportedOperationException("Method getThesaurusTerms() not yet implemented.");
  }

  public TextMiningResult getDocumentLanguage() throws TrexException
  {
    throw new UnsupportedOperationException("Method getDocumentLanguage() not yet implemented.");
  }

  public TextMiningResult getDocumentCodepage() throws TrexException
  {
    throw new UnsupportedOperationException("Method getDocumentCodepage() not yet implemented.");
  }

  public CompleteTerms getTermIds()
  {
    throw new UnsupportedOperationException("Method getTermIds() not yet implemented.");
  }

  public TextMiningResult trexCommand(String trexCommand) throws TrexException
  {

    throw new UnsupportedOperationException("Method trexCommand() not yet implemented.");
  }
  
  public NLIResult processNLISearch() throws TrexException
  {
    throw new UnsupportedOperationException("Method processNLISearch() not yet implemented.");
  }
  
    protected NLIResult processNLQuery() throws TrexException
    {
        throw new UnsupportedOperationException("Method processNLISearch() not yet implemented.");
    }
    
    protected NLISearchResult NLsearch() throws TrexException
    {
      throw new UnsupportedOperationException("Method NLSearch() not yet implemented.");
      
    }

  protected native TextMiningResult _calculateClusters();
  protected native TextMiningResult _getDocumentAbstract();
  protected native TextMiningResult _getDocumentLanguage();
  protected native TextMiningResult _getDocumentCodepage();

}
