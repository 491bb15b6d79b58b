package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.SAXException;

/**
 * Stores the value of an fsl passed in XML in a text mining query
 * in a Structured Query row (refers to Headeractions  or Resultfields, there is no checking!)
 */

public class QueryEntry implements Serializable
{
  /**
   * compile time constants (conceptually enum like)
   * for use in the structured query
   */
  /**
   * Indicates that this query entry can have more than one value. The marker
   * value is CONTENT_TYPE_CONTENT.
   */
  private static final long serialVersionUID = 7062088671070125119L;
  public static final byte CONTENT_TYPE_CONTENT = 'C';

  /** Indicates that all values in the query are to be combined using the AND operator.*/
  public static final byte CONTENT_TYPE_AND = 'A';

  /** Indicates that all values in the query are to be combined using the OR operator.*/
  public static final byte CONTENT_TYPE_OR = 'O';

  /** Indicates that the first value in the query must be treated as a phrase.*/
  public static final byte CONTENT_TYPE_PHRASE = 'P';

  /** The query attribute is a string.*/
  public static final byte CONTENT_TYPE_STRING = 'S';
  /**
   * The query attribute is a date.
   */
  public static final byte CONTENT_TYPE_DATE = 'D';

  /**
   * The query attribute is an integer.
   */
  public static final byte CONTENT_TYPE_INTEGER = 'I';

  /**
   * The query attribute is a floating-point number.
   */
  public static final byte CONTENT_TYPE_FLOAT = 'F';

  /**
   * The query attribute is a time.
   */
  public static final byte CONTENT_TYPE_TIME = 'T';

  /** The query attribute can contain binary data in long text form.*/
  public static final byte CONTENT_TYPE_TEXT = 'N';

  /**
   * Indicates that the first value in the query is a part of the express position attribute.
   */
  public static final byte CONTENT_TYPE_ZONE = 'Z';

  /** compile time constants (conceptually enum like)*/
  public static final String ATTRIBUTE_OPERATOR_EQ = "EQ";
  public static final String ATTRIBUTE_OPERATOR_NE = "NE";
  public static final String ATTRIBUTE_OPERATOR_GT = "GT";
  public static final String ATTRIBUTE_OPERATOR_LT = "LT";
  public static final String ATTRIBUTE_OPERATOR_GE = "GE";
  public static final String ATTRIBUTE_OPERATOR_LE = "LE";
  public static final String ATTRIBUTE_OPERATOR_BT = "BT";
  public static final String ATTRIBUTE_OPERATOR_NB = "NB";

  /** join operators for attribute mapping entries */
  public static final String ATTRIBUTE_OPERATOR_JOIN                = "JOIN";
  public static final String ATTRIBUTE_OPERATOR_LEFT_OUTER_JOIN     = "LEFT_OUTER_JOIN";
  public static final String ATTRIBUTE_OPERATOR_RIGHT_OUTER_JOIN    = "RIGHT_OUTER_JOIN";
  public static final String ATTRIBUTE_OPERATOR_FULL_OUTER_JOIN     = "FULL_OUTER_JOIN";

  /** compile time constants (conceptually enum like)*/
  public static final String QUERY_OPERATOR_NOT = "NOT";
  public static final String QUERY_OPERATOR_AND = "AND";
  public static final String QUERY_OPERATOR_OR = "OR";
  public static final String QUERY_OPERATOR_NEAR = "NEAR";

  /**
   * compile time constants (conceptually enum like)
   * for use in the structured query
   */
  public static final String ROW_TYPE_TERM = "TERM";
  public static final String ROW_TYPE_ATTRIBUTE = "ATTRIBUTE";

  /** for use as row type for fast text mining */
  public static final String ROW_TYPE_OPERATOR = "OPERATOR";
  public static final String ROW_TYPE_BRACKET_OPEN  = "(";
  public static final String ROW_TYPE_BRACKET_CLOSE = ")";

  /** for use as row type for freestyle text mining*/
  public static final String ROW_TYPE_EXPRESSION = "EXPRESSION";
  public static final String ROW_TYPE_FREESTYLE = "FREESTYLE";

  /**
   * compile time constants for use in the structured query
   * in the repository domain
   */
  public static final byte TERM_ACTION_LINGUISTIC = 'L';
  public static final byte TERM_ACTION_FUZZY = 'F';
  public static final byte TERM_ACTION_EXACT = 'E';
  public static final byte TERM_ACTION_WORD = 'W';
  public static final byte TERM_ACTION_SOUNDEX = 'S';
  public static final byte TERM_ACTION_NATURAL_TEXT = 'N';
  public static final byte TERM_ACTION_TAXONOMY_EXPANSION = 'T';

  /**
   * Used in the phrase domain to indicate search within a width of x word distance.
   */
  public static final byte TERM_ACTION_NEAR_WIDTH = 'X';
  public static final byte TERM_ACTION_NEAR_UNORDERED = 'U';
  public static final byte TERM_ACTION_NEAR_ORDERED = 'O';
  public static final byte TERM_ACTION_PHRASE_NEAR_RANK = 'V'; // enables Value of Distance Based Ranking
  

  /**
   * compile time constants for use in the structured query
   * in the phrase domain
   */
  public static final byte NEAR_ORDER_ORDERED = 0;
  public static final byte NEAR_ORDER_UNORDERED = 1;

  /**
   * compile time constants for use in the structured query
   * in the phrase domain
   */
  public static final byte NEAR_RANKING_DISTANCE_RANKING = 0;
  public static final byte NEAR_RANKING_FREQUENCY_RANKING = 1;
  public static final byte NEAR_RANKING_COMBINED_RANKING = 2;

  private String  m_value1          = null;
  /**
   * Set only by appendValue1; when present it takes precedence over m_value1 in getValue1.
   */
  private StringBuffer m_sbValue1  = null;
  private String  m_value2          = null;
  /**
   * Defaults, unless set: EQ operator, exact term action, text content type, weight and similarity
   * 1.0.
   */
  private String  m_queryOperator   = ATTRIBUTE_OPERATOR_EQ;
  private byte    m_termAction      = TERM_ACTION_EXACT;
  private String  m_location        = null;
  private String  m_rowType         = ROW_TYPE_TERM;
  private byte    m_contentType     = CONTENT_TYPE_TEXT;
  private float   m_termWeight      = 1.0f;
  private float   m_fuzzySimilarity = 1.0f;
  /**
   * A value of -1 means unset; format writes these four fields only when they are zero or greater.
   */
  private int     m_nearWidth       = -1;
  private int     m_nearOrder       = -1;
  private int     m_nearRanking     = -1;
  private int     m_searchTermFlags = -1;
  private ArrayList  m_queryTermInfos;
  private int     m_queryTermCounter;
  private IndexName m_indexLocation = null;
  private IndexName m_indexValue = null;
  private String m_joinPath = null;
  /**
   * Zero means unset; format omits queryPart and queryBulkNumber when they are 0.
   */
  private int m_queryPart = 0;
  private int m_queryBulkNumber = 0;
  private boolean _isPredicate = false;
  private String m_CT_OR_DELIMITER = null;

  public QueryEntry()
  {
    super();
  } // Constructor

  // copy constructor
  protected QueryEntry(QueryEntry qe)
  {
    if (qe != null) {
      // Locks the source so that its fields are read as one consistent snapshot.
      synchronized(qe) {
        m_value1 = qe.getValue1();
        // The buffer is copied, so appending to the copy leaves the source unchanged.
        if (qe.m_sbValue1 != null) m_sbValue1 = new StringBuffer(qe.m_sbValue1.toString());
        else m_sbValue1 = null;
        m_value2 = qe.getValue2();
        m_queryOperator = qe.getOperator();
        m_termAction = qe.getTermAction();
        m_location = qe.getLocation();
        m_rowType = qe.getRowType();
        m_contentType = qe.getContentType();
        m_termWeight = qe.getTermWeight();
        m_fuzzySimilarity = qe.getFuzzySimilarity();
        m_nearWidth = qe.getNearWidth();
        m_nearOrder = qe.getNearOrder();
        m_nearRanking = qe.getNearRanking();
        m_searchTermFlags = qe.getSearchTermFlags();
        // The term-info list is shared, not copied; only the iteration counter starts again at
        // zero.
        m_queryTermInfos = qe.getTermInfoList();
        m_queryTermCounter = 0;
        m_indexLocation = qe.getIndexLocation();
        m_indexValue = qe.getIndexValue();
        m_joinPath = qe.m_joinPath;
        m_queryPart = qe.getQueryPartNumber();
        m_queryBulkNumber = qe.getQueryBulkNumber();
        _isPredicate = qe.getIsPredicate();
        m_CT_OR_DELIMITER = qe.m_CT_OR_DELIMITER;
      }// synchronized(qe)
    }// if (qe != null)
  }// copy constructor

  /**
   * The operator is overwritten even with null, and format then leaves out QOperator.
   */
  public void setValue( String p_value1, String p_value2, String p_queryOperator) throws TrexException
  {
    m_value1 = p_value1;
    m_value2 = p_value2;
    m_queryOperator = p_queryOperator;
  }

  public void setValue( IndexName p_indexName, String p_value1, String p_value2, String p_queryOperator) throws TrexException
  {
    m_indexValue = p_indexName;
    m_value1 = p_value1;
    m_value2 = p_value2;
    m_queryOperator = p_queryOperator;
  }

  /**
   * The first call fixes the delimiter for good; later delimiter arguments are ignored.
   */
  public void appendValue1(String part, String delimiter){
    if(m_CT_OR_DELIMITER==null){
      if(delimiter==null || delimiter.length()==0 ){
        // A null or empty delimiter falls back to a single space.
        m_CT_OR_DELIMITER = " ";
      }
      else{
        m_CT_OR_DELIMITER = new String(delimiter);
      }

      // The buffer starts with the delimiter length and a space. For example, delimiter "|" and
      // parts "a" then "b" give "1 |a|b".
      m_sbValue1 = new StringBuffer().append(m_CT_OR_DELIMITER.length());
      m_sbValue1.append(" ");  // (length delimiter + delimiter )
    }
    // Each part is preceded by the delimiter, so the delimiter also appears before the first part.
    m_sbValue1.append(new StringBuffer().append(m_CT_OR_DELIMITER).append(part).toString());
  }

  public void setQueryString( String p_queryString) throws TrexException
  {
    m_value1 = p_queryString;
    m_value2 = null;
    // Makes the entry an expression row and drops any second value, so it holds only the raw query
    // string.
    m_rowType = ROW_TYPE_EXPRESSION;
    m_queryOperator = ATTRIBUTE_OPERATOR_EQ;
  }

  public void setLocation( String p_location) throws TrexException
  {
    m_location = p_location;
  }

  public void setLocation( IndexName p_indexName, String p_location, String p_joinpathname) {
    m_indexLocation = p_indexName;
    m_location = p_location;
    m_joinPath = p_joinpathname;
  }

  public void setIndexLocation( IndexName p_indexName) {
    m_indexLocation = p_indexName;
  }

  public void setRowType( String p_rowType) throws TrexException
  {
    m_rowType = p_rowType;
  }

  public void setContentType( byte p_contentType) throws TrexException
  {
    m_contentType = p_contentType;
  }

  public void setTermWeight( float p_weight) throws TrexException
  {
    m_termWeight = p_weight;
  }

  public void setTermAction( byte p_termAction) throws TrexException
  {
    m_termAction = p_termAction;
  }

  public void setFuzzySimilarity( float p_fuzzySimilarity) {
    m_fuzzySimilarity = p_fuzzySimilarity;
  }

  public void setPhraseParameter( int p_nearWidth, int p_nearOrder, int p_nearRanking) {
    m_nearWidth = p_nearWidth;
    m_nearOrder = p_nearOrder;
    m_nearRanking = p_nearRanking;
  }

  public void setPhraseParameter( int p_nearWidth, int p_nearOrder, int p_nearRanking, int searchTermFlags) {
    m_nearWidth = p_nearWidth;
    m_nearOrder = p_nearOrder;
    m_nearRanking = p_nearRanking;
    m_searchTermFlags = searchTermFlags;
  }

  protected void setNearWidth( int p_nearWidth) {
    m_nearWidth = p_nearWidth;
  }

  protected void setNearOrder( int p_nearOrder) {
    m_nearOrder = p_nearOrder;
  }

  protected void setNearRanking( int p_nearRanking) {
    m_nearRanking = p_nearRanking;
  }

  public void setSearchTermFlags(int searchTermFlags) {
    m_searchTermFlags = searchTermFlags;
  }

  public void setQueryPartNumber(int part) {
    m_queryPart = part;
  }

  public int getQueryPartNumber() {
    return m_queryPart;
  }

  public void setQueryBulkNumber(int bulkNumber) {
    m_queryBulkNumber = bulkNumber;
  }

  public int getQueryBulkNumber() {
    return m_queryBulkNumber;
  }

  public byte getTermAction() {
    return m_termAction;
  }

  public float getTermWeight() {
    return m_termWeight;
  }

  public String getLocation() {
    return m_location;
  }

  public IndexName getIndexLocation() {
    return m_indexLocation;
  }

  public void setIndexValue(IndexName indexName) {
    // Unlike setValue and setIndexLocation, which keep the given reference, this stores a copy
    // through IndexName's copy constructor.
    m_indexValue = new IndexName(indexName);
  }

  public IndexName getIndexValue() {
    return m_indexValue;
  }

  public String getRowType() {
    return m_rowType;
  }

  public byte getContentType() {
    return m_contentType;
  }

  public String getValue1() {
    // An appended Value1 hides any value set through setValue or setQueryString.
    if(m_sbValue1 != null) return m_sbValue1.toString();
    else return m_value1;
  }

  public String getValue2() {
    return m_value2;
  }

  public String getOperator() {
    return m_queryOperator;
  }

  public float getFuzzySimilarity() {
    return m_fuzzySimilarity;
  }

  public int getNearWidth() {
    return m_nearWidth;
  }

  public int getNearOrder() {
    return m_nearOrder;
  }

  public int getNearRanking(){
    return m_nearRanking;
  }

  public int getSearchTermFlags() {
    return m_searchTermFlags;
  }

  protected void addTermInfo(QueryTermInfo p_queryTermInfo) {
    if ( m_queryTermInfos == null ) m_queryTermInfos = new ArrayList();
    m_queryTermInfos.add( p_queryTermInfo );
  }

  public int countTermInfos() {
    if ( m_queryTermInfos == null ) return 0;
    return m_queryTermInfos.size();
  }

  /**
   * Resets the shared cursor. Iteration is not reentrant: two interleaved walks move the same
   * counter.
   */
  public QueryTermInfo getFirstTermInfo() {
    m_queryTermCounter = 0;
    return getNextTermInfo();
  }

  public QueryTermInfo getNextTermInfo() {
    if ( m_queryTermInfos == null ) return null;
    if ( m_queryTermCounter < m_queryTermInfos.size() ) {
      // The cursor advances only on a hit; past the end, every call returns null.
      QueryTermInfo qti = (QueryTermInfo) m_queryTermInfos.get( m_queryTermCounter );
      ++m_queryTermCounter;
      return qti;
    } else {
      return null;
    }
  }

  private ArrayList getTermInfoList() {
    return m_queryTermInfos;
  }

  /**
   * marks this entry as a predicate
   * @param isPredicate  true if this entry is a predicate
   */
  public void setIsPredicate(boolean isPredicate) {
    _isPredicate = isPredicate;
  }

  /**
   * @return true if this entry is marked as a predicate
   */
  public boolean getIsPredicate() {
    return _isPredicate;
  }

  protected void format(XMLWriter w)
    throws SAXException, IOException
  {
    byte b[] = new byte[1];
    w.startElement("QTerm");
    // The plain QTName form is used only when there is neither an index location nor a join path;
    // otherwise the location goes inside TMLoc.
    if (m_indexLocation == null && m_joinPath==null) {
      if (getLocation() != null)
        w.dataElement("QTName", getLocation());
        }
    else {                              // with index location info or join path
      w.startElement("TMLoc");
      if (m_indexLocation != null) {
        w.startElement("IndexName");
        String indexId = m_indexLocation.getIndexId();
        String langu = m_indexLocation.getLanguage();
        // IndexID is always written, as an empty element if the id is null; LAISO is written only
        // when a language is set.
        w.dataElement("IndexID", (indexId == null) ? "" : indexId);
        if (langu != null ) w.dataElement("LAISO", langu);
        w.endElement("IndexName");
      }
      String attrName = getLocation();
      if (attrName != null )
        w.dataElement("AttrName", attrName);
      if (m_joinPath != null) w.dataElement("JoinPathName",  m_joinPath);
      w.endElement("TMLoc");
    }

    w.dataElement("QType", String.valueOf(getRowType()));

    // Index info for the value
    if (m_indexValue != null) {
      w.startElement("IndexName");
      String indexId = m_indexValue.getIndexId();
      String langu = m_indexValue.getLanguage();
      w.dataElement("IndexID", (indexId == null) ? "" : indexId);
      if (langu != null ) w.dataElement("LAISO", langu);
      w.endElement("IndexName");
    }

    // Value1 is written even when empty, while Value2 is written only when it is non-empty.
    if( getValue1() != null && getValue1().length()>0)
    {
    	w.dataElement("Value1", getValue1());
    }
    else // Value1 is always written, empty if unset
    	w.dataElement("Value1", "");
    if ( getValue2() != null && getValue2().length()>0)
      w.dataElement("Value2", getValue2());
    if ( getOperator() != null )
      w.dataElement("QOperator", getOperator());

    // single-byte codes are decoded as UTF-8
    b[0] = getContentType();
    // Each code is a single ASCII byte, e.g. 'N' becomes "N"; the UTF-8 decode just turns that
    // byte into a one-character string.
    w.dataElement("ContentType", new String(b, "UTF-8"));
    b[0] = getTermAction();
    w.dataElement("TermAction", new String(b, "UTF-8"));
    w.dataElement("TermWeight", String.valueOf(getTermWeight()));
    // FuzzySimilarity is written only for the fuzzy term action; otherwise the stored value is
    // dropped from the output.
    if ( getTermAction() == TERM_ACTION_FUZZY )
      w.dataElement("FuzzySimilarity", String.valueOf(getFuzzySimilarity()));
    if ( getNearWidth() >= 0 )
      w.dataElement("NearWidth", String.valueOf(getNearWidth()));
    if ( getNearOrder() >= 0 )
      w.dataElement("NearOrder", String.valueOf(getNearOrder()));
    if ( getNearRanking() >= 0 )
      w.dataElement("NearRankMethod", String.valueOf(getNearRanking()) );
    if ( getSearchTermFlags() >=0 )
      w.dataElement("SearchTermFlags",String.valueOf(getSearchTermFlags() ));
    if ( getQueryPartNumber() != 0 )
      w.dataElement("queryPart",String.valueOf(getQueryPartNumber() ));
    if ( getQueryBulkNumber() != 0  )
        w.dataElement("queryBulkNumber",String.valueOf(getQueryBulkNumber()));
    if(getIsPredicate()== true)
      w.dataElement("isPredicate", "YES");

    w.endElement("QTerm");
  } // format()

} // QueryEntry
