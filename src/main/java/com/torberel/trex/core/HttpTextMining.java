/*
 * Runs text mining operations against a TREx server over HTTP, with one method per operation. Each
 * method builds the matching request object and hands it the ticket, index user, SSL key and trust
 * stores, and this object. It then runs the request, either with no URL or against m_httpserverurl
 * when a server URL was set manually. The typed result is read from the request's
 * TMResponseParser. Some methods also turn a non-zero parser return code into a TrexException.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;

/**
   * The protected
   * <code>com.torberel.trex.core.HttpTextMining</code> class supplies the
   * Http specific methods for the
   * <code>com.torberel.trex.core.TextMining</code> class. Additional Http
   * specific attributes for the different Http requests are added in this class
   * The Http request is processed via class
   * <code> com.torberel.trex.core.HttpTextMiningRequest
   * </code>.
   * 
   * @see TextMining
   * @see HttpTextMiningRequest
   */
class HttpTextMining extends AbstractTextMining
{

  public HttpTextMining()
  {
  }

  /**
   * Returns the parser's SimilarSearchResult as parsed, without inspecting the parser's return
   * code.
   */
  public SimilarSearchResult searchSimilarDocuments() throws TrexException
  {

    // A fresh request is built on every call, so parsers and settings are never shared between
    // calls.
    HttpSearchSimilarDocumentsRequest request =
      new HttpSearchSimilarDocumentsRequest();

    // Ticket, index user and SSL stores must be on the request before run is called.
    request.setTicket(m_ticket);
    request.setIndexUser(m_indexUser);

    request.setSSLData(m_keystore, m_truststore);
    // The request keeps this object and copies the DB-procedure flag and the name-server namespace
    // from it at this point.
    request.setHttpTextMining(this);

    // use the manually set server url if there is one
    if (m_httpserverManuallySet == false)
    {
      request.run();
    }
    else
      request.run(m_httpserverurl);

    // getParser returns the TMResponseParser the request created in parseResponse, so it is read
    // only after run has finished.
    return request.getParser().getSimilarSearchResult();
  }

  /**
   * Follows the same build, run and parse steps as searchSimilarDocuments, and returns the parsed
   * TextMiningResult without a return-code check.
   */
  public TextMiningResult getDocumentFeatures() throws TrexException
  {
    HttpGetDocumentFeaturesRequest request =
      new HttpGetDocumentFeaturesRequest();

    request.setTicket(m_ticket);
    request.setIndexUser(m_indexUser);
    request.setSSLData(m_keystore, m_truststore);
    request.setHttpTextMining(this);

    if (m_httpserverManuallySet == false)
    {
      request.run();
    }
    else
      request.run(m_httpserverurl);

    // Return TextMiningResult obj
    return request.getParser().getTextMiningResult();
  }

  /**
   * Returns a TextMiningResultContainer rather than a single result, which allows several results
   * from one response.
   */
  public TextMiningResultContainer searchSimilarTerms() throws TrexException
  {
    HttpSearchSimilarTermsRequest request = new HttpSearchSimilarTermsRequest();

    request.setTicket(m_ticket);
    request.setIndexUser(m_indexUser);
    request.setSSLData(m_keystore, m_truststore);
    request.setHttpTextMining(this);

    if (m_httpserverManuallySet == false)
    {
      request.run();
    }
    else
      request.run(m_httpserverurl);

    return request.getParser().getTextMiningResultContainer();
  }

  /**
   * The classify, similar-class, class-feature and cluster methods below all differ only in the
   * request class they build.
   */
  public TextMiningResult classifyDocuments() throws TrexException
  {
    HttpClassifyDocumentsRequest request = new HttpClassifyDocumentsRequest();

    request.setTicket(m_ticket);
    request.setIndexUser(m_indexUser);

    request.setSSLData(m_keystore, m_truststore);
    request.setHttpTextMining(this);

    if (m_httpserverManuallySet == false)
    {
      request.run();
    }
    else
      request.run(m_httpserverurl);

    return request.getParser().getTextMiningResult();
  }

  public TextMiningResult searchSimilarClasses() throws TrexException
  {
    HttpSearchSimilarClassesRequest request =
      new HttpSearchSimilarClassesRequest();

    request.setTicket(m_ticket);
    request.setIndexUser(m_indexUser);

    request.setSSLData(m_keystore, m_truststore);
    request.setHttpTextMining(this);

    if (m_httpserverManuallySet == false)
    {
      request.run();
    }
    else
      request.run(m_httpserverurl);

    return request.getParser().getTextMiningResult();
  }

  public TextMiningResult getClassFeatures() throws TrexException
  {
    HttpGetClassFeaturesRequest request = new HttpGetClassFeaturesRequest();

    request.setTicket(m_ticket);
    request.setIndexUser(m_indexUser);

    request.setSSLData(m_keystore, m_truststore);
    request.setHttpTextMining(this);

    if (m_httpserverManuallySet == false)
    {
      request.run();
    }
    else
      request.run(m_httpserverurl);

    return request.getParser().getTextMiningResult();
  }

  public TextMiningResult calculateClusters() throws TrexException
  {
    HttpCalculateClustersRequest request = new HttpCalculateClustersRequest();

    request.setTicket(m_ticket);
    request.setIndexUser(m_indexUser);

    request.setSSLData(m_keystore, m_truststore);
    request.setHttpTextMining(this);

    if (m_httpserverManuallySet == false)
    {
      request.run();
    }
    else
      request.run(m_httpserverurl);

    return request.getParser().getTextMiningResult();

  }

  /**
   * Returns the related terms parsed from the thesaurus response, with no return-code check.
   */
  public RelatedTerms getThesaurusTerms() throws TrexException
  {
    HttpGetThesaurusTermsRequest request = new HttpGetThesaurusTermsRequest();

    request.setTicket(m_ticket);
    request.setIndexUser(m_indexUser);

    request.setSSLData(m_keystore, m_truststore);
    request.setHttpTextMining(this);

    if (m_httpserverManuallySet == false)
    {
      request.run();
    }
    else
      request.run(m_httpserverurl);

    // Return RelatedTerms obj
    return request.getParser().getThesaurusTerms();

  }

  /**
   * Returns the CompleteTerms object built by the parser from the term id response.
   */
  public CompleteTerms getTermIds() throws TrexException
  {

    HttpGetTermIdsRequest request = new HttpGetTermIdsRequest();

    request.setTicket(m_ticket);
    request.setIndexUser(m_indexUser);

    request.setSSLData(m_keystore, m_truststore);
    request.setHttpTextMining(this);

    if (m_httpserverManuallySet == false)
    {
      request.run();
    }
    else
      request.run(m_httpserverurl);

    // Return CompleteTerms obj
    return request.getParser().getTermIds();

  }

  /**
   * Builds, runs and parses like the other methods, but then applies its own rule to the parser's
   * return code.
   */
  public TextMiningResult getDocumentLanguage() throws TrexException
  {

    HttpGetDocumentLanguageRequest request =
      new HttpGetDocumentLanguageRequest();

    request.setTicket(m_ticket);
    request.setIndexUser(m_indexUser);
    request.setSSLData(m_keystore, m_truststore);
    request.setHttpTextMining(this);

    if (m_httpserverManuallySet == false)
    {
      request.run();
    }
    else
      request.run(m_httpserverurl);

    // Return code 1 is passed on in the result, any other non-zero code is thrown
    TextMiningResult res = request.getParser().getTextMiningResult();
    TrexReturn ret = request.getParser().getExceptionReturn();
    // Example: code 0 returns res unchanged, code 1 returns res with the return attached by
    // setErrorCode, and code 2 throws a TrexException carrying that return.
    if (ret.getCode() != 0 && ret.getCode() != 1)
      throw new TrexException(ret);
    if (ret.getCode() == 1)
    {
      res.setErrorCode(ret);
    }

    return res;
  }

  /**
   * Sends a free-form TREx command and throws on any non-zero return code.
   */
  public TextMiningResult trexCommand(String trexCommand)
    throws TrexException
  {
    // Stored before the request is built, because HttpTrexCommandRequest writes its body by
    // calling formatTrexCommand on this same object.
    m_command = trexCommand;
    HttpTrexCommandRequest request = new HttpTrexCommandRequest();
    request.setTicket(m_ticket);
    request.setIndexUser(m_indexUser);
    request.setSSLData(m_keystore, m_truststore);
    request.setHttpTextMining(this);

    if (m_httpserverManuallySet == false)
    {
      request.run();
    }
    else
      request.run(m_httpserverurl);
    // The result is taken before the return check. Any non-zero code, including 1, throws, so
    // callers never receive a partial result here.
    TextMiningResult result = request.getParser().getTextMiningResult();
    TrexReturn ret = request.getParser().getExceptionReturn();
    if (ret.getCode() != 0)
      throw new TrexException(ret);
    return result;
  }

  public TextMiningResult getDocumentCodepage() throws TrexException
  {
    TextMiningResult result = null;
    return result;
  }

  /**
   * Same pattern as trexCommand: the parser's NLIResult is returned only when the return code is
   * 0.
   */
  public NLIResult processNLISearch() throws TrexException
  {
    HttpProcessNLISearchRequest request = new HttpProcessNLISearchRequest();
    request.setTicket(m_ticket);
    request.setIndexUser(m_indexUser);
    request.setSSLData(m_keystore, m_truststore);
    request.setHttpTextMining(this);

    if (m_httpserverManuallySet == false)
    {
      request.run();
    }
    else
      request.run(m_httpserverurl);
    NLIResult result = request.getParser().getNLIResult();
    TrexReturn ret = request.getParser().getExceptionReturn();
    if (ret.getCode() != 0)
      throw new TrexException(ret);
    return result;
  }

  /**
   * Identical to processNLISearch apart from the request class. Both yield an NLIResult and throw
   * on any non-zero code.
   */
  public NLIResult processNLQuery() throws TrexException
  {
    HttpProcessNLQueryRequest request = new HttpProcessNLQueryRequest();
    request.setTicket(m_ticket);
    request.setIndexUser(m_indexUser);
    request.setSSLData(m_keystore, m_truststore);
    request.setHttpTextMining(this);

    if (m_httpserverManuallySet == false)
    {
      request.run();
    }
    else
      request.run(m_httpserverurl);
    NLIResult result = request.getParser().getNLIResult();
    TrexReturn ret = request.getParser().getExceptionReturn();
    if (ret.getCode() != 0)
      throw new TrexException(ret);
    return result;
  }

  /**
   * Returns an NLISearchResult and throws a TrexException carrying the parser's return when its
   * code is non-zero.
   */
  public NLISearchResult NLsearch() throws TrexException
  {
    HttpNLSearchRequest request = new HttpNLSearchRequest();
    request.setTicket(m_ticket);
    request.setIndexUser(m_indexUser);
    request.setSSLData(m_keystore, m_truststore);
    request.setHttpTextMining(this);

    if (m_httpserverManuallySet == false)
    {
      request.run();
    }
    else
      request.run(m_httpserverurl);
    NLISearchResult result = request.getParser().getNLISearchResult();
    TrexReturn ret = request.getParser().getExceptionReturn();
    if (ret.getCode() != 0)
      throw new TrexException(ret);
    return result;
  }

}
