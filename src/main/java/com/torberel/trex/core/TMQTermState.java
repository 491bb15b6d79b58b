/*
 * Parses a QTerm element of a response back into the reactor's query entry, following the layout
 * that QueryEntry.format writes. Most child elements are converted as they end and set on the
 * entry at once, while TMLoc, IndexName and QueryTermInfoList begin nested states on the same
 * reactor. Value1, Value2 and QOperator are held in fields and passed together by finish, so they
 * reach the entry in one call whatever order their elements come in. Numeric text goes through
 * parseFloat or parseInt, which throw NumberFormatException on malformed input.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TMQTermState extends TMBaseState {
  /**
   * Shared by every instance and built on the first construction; findMethod reads handlers from
   * it by name.
   */
  private static Hashtable methodTable = null;
  /**
   * Stays null if no Value1 element arrives; QueryEntry.format always writes one, even for an
   * unset value.
   */
  private String m_value1 = null;
  /**
   * Stays null when Value2 is missing, which happens whenever format found it null or of length
   * zero.
   */
  private String m_value2 = null;
  /**
   * Null unless a QOperator element arrives; format leaves it out only when the operator is null.
   */
  private String m_queryOperator = null;

  public TMQTermState( TMResponseReactor reactor_) {
    super (reactor_);

    if (methodTable == null)
      methodTable = makeMethodTable();
  } // TMQTermState()

  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  } // findMethod()

  // ***** THE METHODS FOR ALL ELEMENTS BELOW *****

  //====================================================================
  // TMLoc
  //====================================================================
  public void start_TMLoc() throws SAXException {
    // TMLoc wraps the location, with an optional IndexName, an optional AttrName and an optional
    // JoinPathName, so a separate state reads those children.
    begin( new TMLocState( reactor) ); 
  } // start_TMLoc()

  public void end_TMLoc(Object data) throws SAXException {
  } // end_TMLoc()

  //====================================================================
  // QTName
  //====================================================================
  public void start_QTName() throws SAXException {
  } // start_QTName()

  public void end_QTName(Object data) throws SAXException {
    // QTName is the plain location form, which format writes only when neither an index location
    // nor a join path is set.
    reactor.setLocationInQueryEntry( (String) data);
  } // end_QTName()

  //====================================================================
  // QType
  //====================================================================
  public void start_QType() throws SAXException {
  } // start_QType()

  public void end_QType(Object data) throws SAXException {
    reactor.setRowTypeInQueryEntry( (String) data);
  } // end_QType()

  //====================================================================
  // IndexName
  //====================================================================
  public void start_IndexName() throws SAXException {
    // An IndexName directly under QTerm describes the value's index; the one inside TMLoc belongs
    // to the location and is reached through start_TMLoc.
    begin( new IndexNameState( reactor)); 
  } // start_IndexName()

  public void end_IndexName(Object data) throws SAXException {
    // Ignores data; the reactor is only told that the value's IndexName has closed.
    reactor.setIndexValueInQueryEntry();
  } // end_IndexName()

  //====================================================================
  // Value1
  //====================================================================
  public void start_Value1() throws SAXException {
  } // start_Value1()

  public void end_Value1(Object data) throws SAXException {
    // Buffered rather than forwarded, since setValueInQueryEntry takes Value1, Value2 and the
    // operator together in finish.
    m_value1 = (String) data;
  } // end_Value1()

  //====================================================================
  // Value2
  //====================================================================
  public void start_Value2() throws SAXException {
  } // start_Value2()

  public void end_Value2(Object data) throws SAXException {
    m_value2 = (String) data;
  } // end_Value2()

  //====================================================================
  // QOperator
  //====================================================================
  public void start_QOperator() throws SAXException {
  } // start_QOperator()

  public void end_QOperator(Object data) throws SAXException {
    m_queryOperator = (String) data;
  } // end_QOperator()

  //====================================================================
  // ContentType
  //====================================================================
  public void start_ContentType() throws SAXException {
  } // start_ContentType()

  public void end_ContentType(Object data) throws SAXException {
    // Arrives as the one-character code that format produces by decoding the content-type byte as
    // UTF-8.
    reactor.setContentTypeInQueryEntry( (String) data);
  } // end_ContentType()

  //====================================================================
  // TermAction
  //====================================================================
  public void start_TermAction() throws SAXException {
  } // start_TermAction()

  public void end_TermAction(Object data) throws SAXException {
    reactor.setTermActionInQueryEntry( (String) data);
  } // end_TermAction()

  //====================================================================
  // TermWeight
  //====================================================================
  public void start_TermWeight() throws SAXException {
  } // start_TermWeight()

  public void end_TermWeight(Object data) throws SAXException {
    // Parsed here, unlike in QTermState: format writes String.valueOf of a float, so "1.0" reads
    // back as 1.0f.
    reactor.setTermWeightInQueryEntry( Float.parseFloat( (String) data));
  } // end_TermWeight()

  //====================================================================
  // Fuzzy Similarity
  //====================================================================
  public void start_FuzzySimilarity() throws SAXException {
  } // start_FuzzySimilarity()

  public void end_FuzzySimilarity(Object data) throws SAXException {
    reactor.setFuzzySimilarityInQueryEntry( Float.parseFloat( (String) data));
  } // end_FuzzySimilarity()

  //====================================================================
  // Near Width
  //====================================================================
  public void start_NearWidth() throws SAXException {
  } // start_NearWidth()

  public void end_NearWidth(Object data) throws SAXException {
    // The element is present only when the entry held a width of 0 or more, since format skips
    // negative values; when it is missing, this setter is never called.
    reactor.setNearWidthInQueryEntry( Integer.parseInt( (String) data));
  } // end_NearWidth()

  //====================================================================
  // Near Order
  //====================================================================
  public void start_NearOrder() throws SAXException {
  } // start_NearOrder()

  public void end_NearOrder(Object data) throws SAXException {
    reactor.setNearOrderInQueryEntry( Integer.parseInt( (String) data));
  } // end_NearOrder()

  //====================================================================
  // Near Rank Method
  //====================================================================
  public void start_NearRankMethod() throws SAXException {
  } // start_NearRankMethod()

  public void end_NearRankMethod(Object data) throws SAXException {
    reactor.setNearRankMethodInQueryEntry( Integer.parseInt( (String) data));
  } // end_NearRankMethod()

  //====================================================================
  // Query Term Info List
  //====================================================================
  public void start_QueryTermInfoList() throws SAXException {
    // The term-info list has its own children, so a nested state handles them and
    // end_QueryTermInfoList has nothing left to do.
    begin( new QueryTermInfoListState( reactor)); 
  } // start_QueryTermInfoList()

  public void end_QueryTermInfoList(Object data) throws SAXException {
  } // end_QueryTermInfoList()

  //====================================================================
  // SearchTermFlags
  //====================================================================
  public void start_SearchTermFlags() throws SAXException {
  } // start_SearchTermFlags()

  public void end_SearchTermFlags(Object data) throws SAXException {
    reactor.setSearchTermFlags(Integer.parseInt((String)data));
  } // end_SearchTermFlags()

  public void start_queryPart() throws SAXException { }

  public void end_queryPart(Object data) throws SAXException {
    reactor.setQueryPartNumberInQueryEntry(Integer.parseInt((String)data));
  }

  public void start_queryBulkNumber() throws SAXException { }

  public void end_queryBulkNumber(Object data) throws SAXException {
    reactor.setQueryBulkNumberInQueryEntry(Integer.parseInt((String)data));
  }

  public void start_isPredicate() throws SAXException { }

  public void end_isPredicate(Object data) throws SAXException {
    String locString = (String) data;
    boolean isPredicate = false;
    // The match ignores case: "YES" or "yes" gives true, while null, "Y" or "TRUE" give false, so
    // missing text counts as not a predicate.
    if (locString!=null && locString.equalsIgnoreCase("YES")) {
      isPredicate = true;
    }
    reactor.setIsPredicateInQueryEntry(isPredicate);
  }

  public Object finish() {
    // Runs once the QTerm closes, after all child handlers, so every buffered value is final; any
    // value that never arrived is passed as null.
    reactor.setValueInQueryEntry( m_value1, m_value2, m_queryOperator);
    return null;
  } // finish()

}
