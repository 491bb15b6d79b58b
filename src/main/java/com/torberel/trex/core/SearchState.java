package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class SearchState extends TMBaseState
{
  /**
   * One reflection table for all instances, built lazily by the first constructor; the
   * unsynchronized null check can let two threads build it at once, which only repeats the work.
   */
  private static Hashtable methodTable = null;

  public SearchState(TMResponseReactor reactor_)
  {
    super(reactor_);

    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
    // The empty SearchResult must exist before any child element arrives, because every end_
    // handler below writes into it.
    reactor.createSearchResult();
  }

  public Method findMethod(String methodName)
  {
    return (Method)methodTable.get(methodName);
  }

  public void start_NumOfHits() throws SAXException
  {
    return;
  }

  public void end_NumOfHits(Object data) throws SAXException
  {
    // Element text is parsed as a decimal int; non-numeric text throws NumberFormatException.
    reactor.setNoOfHitsInSearchResult(Integer.parseInt((String)data));
  }

  public void start_IndexSize() throws SAXException
  {
    return;
  }

  public void end_IndexSize(Object data) throws SAXException
  {
    reactor.setIndexSizeInSearchResult(Integer.parseInt((String)data));
  }

  public void start_NoOfAllHitsInIndex() throws SAXException
  {
    return;
  }

  public void end_NoOfAllHitsInIndex(Object data) throws SAXException
  {
    reactor.setNoOfAllHitsInIndexInSearchResult(Integer.parseInt((String)data));
  }

  public void start_SearchDocList() throws SAXException
  {
    begin(new SearchDocListState(reactor));
  }

  public void end_SearchDocList(Object data) throws SAXException
  {
    return;
  }

  public void start_AdaptedQuery() throws SAXException
  {
    begin(new AdaptedQueryState(reactor));
  }

  public void end_AdaptedQuery(Object data) throws SAXException
  {
    return;
  }

  public void start_AdministratedLinkList() throws SAXException
  {
    begin(new AdministratedLinkListState(reactor));
  }

  public void end_AdministratedLinkList(Object data) throws SAXException
  {
    return;
  }

  public void start_AttributeOverviewList() throws SAXException
  {
    begin(new AttributeOverviewListState(reactor));
  }

  public void end_AttributeOverviewList(Object data) throws SAXException
  {
    return;
  }

  public void start_AttributeDistributionList() throws SAXException
  {
    begin(new AttributeDistributionListState(reactor));
  }

  public void end_AttributeDistributionList(Object data) throws SAXException
  {
    return;
  }

  /**
   * This state gets in cases where a document link search has been requested (in order to discriminate between real
   * document searches and link searches)
   */
  public void start_requestedSearchResults() throws SAXException
  {
  }
  
  /**
   * This state gets in cases where a document link search has been requested (in order to discriminate between real
   * document searches and link searches)
   */
  public void end_requestedSearchResults(Object data) throws SAXException
  {
    // Parsed as a decimal byte, so it must be in -128..127, for example "1" for
    // DOCUMENTS_REQUESTED.
    reactor.setRequestedSearchResultsInSearchResult( Byte.parseByte( (String)data ) );
  }

  public void start_TermAttrInfoList() throws SAXException
  {
    begin(new TermAttrInfoListState(reactor));
  }

  /**
   * This method gets in cases where an information about the requested attributes is returned on link list searches
   * (in contrast to standard searches where the requested attributes are contained in a SearchDoc list, if an
   * attribute has been required)
   */
  public void end_TermAttrInfoList(Object data) throws SAXException
  {
  }

  public void start_TraceList() throws SAXException
  {
    begin ( new TraceListState(reactor) );
  }

  /**
   * Ends the list of trace messages returned by the server.
   */
  public void end_TraceList(Object data) throws SAXException
  {
  }

  public void start_KernelTime() throws SAXException
  {
  }
  
  public void end_KernelTime( Object data_ ) throws SAXException
  {
    // The kernel time is passed on as raw text; parsing happens in the reactor.
    reactor.setKernelTimeInSearchResult( (String)data_ );
  }
  
  public void start_Return() throws SAXException
  {
    begin(new TMReturnState(reactor));
  }
  
  public void end_Return(Object data) throws SAXException
  {
    // Runs after the nested return state ends, so the error code it sets comes from that return
    // element; the search result reports it as its last error.
    reactor.setErrorCodeForException();
    reactor.setErrorCodeInSearchResult();
  }

  public Object finish()
  {
    return null;
  }
}
