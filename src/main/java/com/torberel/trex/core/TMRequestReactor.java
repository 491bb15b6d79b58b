/*
 * Collects the values of a text-mining request, which arrive one at a time as strings, and passes
 * them to a SearchManager for searches or to a TextMiningManager for similar-document requests.
 * Both managers must be set through setSearchManager and setMiningManager before any method that
 * uses them is called. Values first wait in fields such as indexID, laiso, docAttrName and the
 * query-term fields. A closing call such as setIndexLoc, setQTerm or setDocument then hands them
 * on and resets them. Unparsable numbers leave the old value in place and record a TrexReturn. A
 * TrexException from a manager is logged and not rethrown, so later calls still run.
 */
package com.torberel.trex.core;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.base64.BASE64Decoder;

import java.util.ArrayList;
import java.util.List;

class TMRequestReactor {
  /**
   * Cached Class object, loaded once in the static initializer, that supplies the logger's name.
   */
  static Class TMRequestReactorClass;

  private static Location log = Location.getLocation((TMRequestReactorClass==null?
       (TMRequestReactorClass=loadClass("com.torberel.trex.core.TMRequestReactor")):
         TMRequestReactorClass).getName());

  private static final byte STATE_DOC_ATTR_LIST = 1;
  private static final byte STATE_SORTED_BY = 2;
  private byte lastState = 0;

  private static final boolean DEFAULT_SORT_ASCENDING = true;
  private static final boolean DEFAULT_WHERE_CLAUSE_IS_IN_INFIX = true;
  /**
   * Default byte codes that setQTerm restores for contentType and termAction after each query
   * term.
   */
  private static final byte DEFAULT_TERM_ACTION = 69;
  private static final byte DEFAULT_CONTENT_TYPE = 78;
  /**
   * A doc type of 0 matches no case in the switch in setDocument, so such a document gets no URL,
   * content or file name.
   */
  private static final byte DEFAULT_DOC_TYPE = 0;
  private static final int DEFAULT_DOC_ID = 0;

  private SearchManager searchManager = null;
  private TextMiningManager miningManager = null;
  private QueryEntry queryEntry = null;
  /**
   * Filled by setDocAttrNameDocAttrList and read by both setDocAttrListSearch and
   * setDocAttrListGetSimilarDocs; only createDocAttrList empties it.
   */
  private List docAttrList = new ArrayList();
  /**
   * Holds SortedByContainer items built by setSortedBy; it is read for both request kinds and
   * emptied only by createSortedByList.
   */
  private List sortedByList = new ArrayList();
  private TrexReturn errorForException = null;

// startIndex
  private int from = 0;
  /**
   * from and to keep their last parsed values across calls; no method resets them, so setInterval
   * and setIntervalGetSimilarDocs both use the same range.
   */
  private int to = 0;
  private boolean whereClauseIsInInfix = DEFAULT_WHERE_CLAUSE_IS_IN_INFIX;
  private String indexID = null;
  private String laiso = null;
  private String docAttrName = null;
  private boolean sortAscending = DEFAULT_SORT_ASCENDING;
  private String queryLAISO = null;
  private String queryCodePage = null;
  private String qTName = null;
  private String qType = null;
  private String value1 = null;
  private String value2 = null;
  private String qOperator = null;
  private byte contentType = DEFAULT_CONTENT_TYPE;
  private byte termAction = DEFAULT_TERM_ACTION;
  private Float termWeight = null;
  private Float fuzzySimilarity = null;
  private String searchEngineExtern = null;
  private int maxSimilarDocs = 0;
  private String docGroup = null;
  private String docID = null;
  private byte docType = DEFAULT_DOC_TYPE;
  private String codePage = null;
  private String content = null;

  public void createIndex(){};
  public void setIndex(){};


  public void setSearchEngineExtern(String searchEngineExtern_){
    searchEngineExtern = searchEngineExtern_;
  };

  public void setLaiso(String laiso_){
    laiso = laiso_;
  };

  /**
   * Null or non-numeric text leaves from unchanged, because parseInt returns null in that case.
   */
  public void setFrom(String from_){
    Integer parsedValue = parseInt(from_);
    if(parsedValue != null){
      from = parsedValue.intValue();
    }
  };

  public void setTo(String to_){
    Integer parsedValue = parseInt(to_);
    if(parsedValue != null){
      to = parsedValue.intValue();
    }
  };

  public void setDocAttrNameSetValue(String docAttrName_){
    docAttrName = docAttrName_;
  };

  /**
   * Null names are skipped; duplicate names are kept and later requested twice.
   */
  public void setDocAttrNameDocAttrList(String docAttrName_){
    if(docAttrName_ != null){
      docAttrList.add(docAttrName_);
    }
  };

  public void createSortedBy(){};
  /**
   * Expects setDocAttrNameSetValue and optionally setSortAscending first. If no name is pending,
   * nothing is added, but the name and direction are still reset so the next sort entry starts
   * from ascending order.
   */
  public void setSortedBy(){
    if(docAttrName != null){
      SortedByContainer item =
             new SortedByContainer(docAttrName, sortAscending);
      sortedByList.add(item);
    }  /* - end if - */
    docAttrName = null;
    sortAscending = DEFAULT_SORT_ASCENDING;
  };

  public void setIndexID(String indexID_){
    indexID = indexID_;
  };

  public void setSortAscending(String sortAscending_){
    sortAscending = parseBoolean(sortAscending_, DEFAULT_SORT_ASCENDING);
  };

  /**
   * Passes the current from and to to the search manager, for example from "0" and to "10" give
   * setResultFromTo(0, 10).
   */
  public void setInterval(){
    try{
      searchManager.setResultFromTo(from, to);
    }catch (TrexException e) {
      log.throwing("Can not set ResultFromTo. from: " + from +
                               " to: " + to, e);
    } /* - end try - */


  };

  public void setQueryLAISO(String queryLAISO_){
    queryLAISO = queryLAISO_;
  };

  public void setQueryCodePage(String queryCodePage_){
    queryCodePage = queryCodePage_;
  };

  public void createIn(){};

  public void setIn(){};

  public void createWhere(){};

  public void setWhere(){};

  /**
   * Clearing here keeps sort entries from an earlier request out of the next one.
   */
  public void createSortedByList(){
    sortedByList.clear();
  };

  /**
   * Adds the sort attributes in list order; if one fails it is logged and the rest are still
   * added.
   */
  public void setSortedByListSearch(){
    if(!sortedByList.isEmpty()){
      for(int i=0; i<sortedByList.size(); i++){
        SortedByContainer item =
               (SortedByContainer)sortedByList.get(i);
        try{
          searchManager.addSortAttribute(item.getDocAttrName(),
               item.getSortAscending());
        }catch (TrexException e) {
          log.throwing("Can not add SortAttribute.", e);
        } /* - end try - */
      }  /* - end for - */
    } /* - end if - */
  };

  public void createDocAttrList(){
    docAttrList.clear();
  };

  /**
   * Each name is requested on its own, so one failure does not stop the names after it.
   */
  public void setDocAttrListSearch(){
    if(!docAttrList.isEmpty()){
      for(int i=0; i<docAttrList.size(); i++){
        try{
          searchManager.addRequestedAttribute((String)docAttrList.get(i));
        }catch (TrexException e) {
          log.throwing("Can not add RequestedAttribute.", e);
        } /* - end try - */
      }  /* - end for - */
    }  /* - end if - */
  };

  public void createIndexLoc(){};
  /**
   * Index failures here are logged only at debug level, without the exception. The three location
   * fields are cleared so the next index location starts empty; searchEngineExtern plays no part
   * on this path.
   */
  public void setIndexLocGetSimilarDocs(){
    if(indexID != null){
      try{
        miningManager.addIndexId(indexID, laiso);
      }catch (TrexException e) {
        log.debugT("Can not add Index. indexID: " + indexID +
                    ", laiso: " + laiso);
      } /* - end try - */
    }  /* - end if - */
    indexID = null;
    laiso = null;
    searchEngineExtern = null;
  };

  /**
   * A non-null searchEngineExtern replaces indexID, for example indexID "a" with
   * searchEngineExtern "b" adds index "b". All three fields are then cleared for the next
   * location.
   */
  public void setIndexLoc(){
    if(searchEngineExtern != null){
      indexID = searchEngineExtern;
    }  /* - end if - */
    if(indexID != null){
      try{
        searchManager.addIndexId(indexID, laiso);
      }catch (TrexException e) {
        log.throwing("Can not add indexID. indexID: " + indexID +
                   ", laiso: " + laiso, e);
      } /* - end try - */
    }  /* - end if - */
    indexID = null;
    laiso = null;
    searchEngineExtern = null;
  };

  public void setWhereClauseIsInInfix(String whereClauseIsInInfix_){
    whereClauseIsInInfix = parseBoolean(whereClauseIsInInfix_,
                                        DEFAULT_WHERE_CLAUSE_IS_IN_INFIX);
  };

  /**
   * Must run before setQType, setContentType, setTermAction, setTermWeight, setFuzzySimilarity and
   * setQTerm, because they all write into this queryEntry.
   */
  public void createQTerm(){
    queryEntry = new QueryEntry();
  };

  public void setQTName(String qTName_){
    qTName = qTName_;
  };

  public void setQType(String qType_){
    qType = qType_;
    if(qType != null){
      try{
        queryEntry.setRowType(qType);
      }catch (TrexException e) {
        log.throwing("Can not set RowType. RowType: "  + qType, e);
      } /* - end try - */
    } /* - end if - */
  };

  public void setValue1(String value1_){
    value1 = value1_;
  };

  public void setValue2(String value2_){
    value2 = value2_;
  };

  public void setQOperator(String qOperator_){
    qOperator = qOperator_;
  };

  /**
   * Only the first byte of the string in the platform's default encoding is passed on; for "XY"
   * only the byte for "X" is used.
   */
  public void setContentType(String contentType){
    try{
      byte buffer[] = contentType.getBytes();
      queryEntry.setContentType(buffer[0]);
    }catch (TrexException e) {
      log.throwing("Can not set ContentType. ContentType: " +
                    contentType, e);
    } /* - end try - */
  };

  /**
   * Uses the same first-byte rule as setContentType, but failures are logged only at debug level.
   */
  public void setTermAction(String termAction){
    try{
      byte buffer[] = termAction.getBytes();
      queryEntry.setTermAction(buffer[0]);
    }catch (TrexException e) {
      log.debugT("Can not set TermAction. TermAction: " +
                  termAction);
    } /* - end try - */
  };

  /**
   * Unparsable text gives a null weight, and then the query entry is left as it was.
   */
  public void setTermWeight(String termWeight_){
    termWeight = parseFloat(termWeight_);
    if(termWeight != null){
      try{
        queryEntry.setTermWeight(termWeight);
      }catch (TrexException e) {
        log.debugT("Can not set TermWeight. TermWeight: " + termWeight);
      } /* - end try - */
    }  /* - end if - */
  };

  public void setFuzzySimilarity(String fuzzySimilarity_){
    fuzzySimilarity = parseFloat(fuzzySimilarity_);
    if(fuzzySimilarity != null){
      queryEntry.setFuzzySimilarity(fuzzySimilarity.floatValue());
    }  /* - end if - */
  };

  /**
   * For row type "A" in any case, qTName becomes the entry's location; then the values and the
   * operator are set and the entry is added to the search manager. The per-term fields are reset
   * afterwards, but queryEntry itself is replaced only by the next createQTerm.
   */
  public void setQTerm(){
    try{
      if(qType.equalsIgnoreCase("A")){
        queryEntry.setLocation(qTName);
      }  /* - end if - */
      queryEntry.setValue(value1, value2, qOperator);
      searchManager.addQueryEntry(queryEntry);
    }catch (TrexException e) {
      log.throwing("Can not set QueryEntry. value1: "  + value1 +
                   ", vaule2: " + value2 + ", qOperator: " + qOperator, e);
    } /* - end try - */
    qTName = null;
    qType = null;
    value1 = null;
    value2 = null;
    qOperator = null;
    contentType = DEFAULT_CONTENT_TYPE;
    termAction = DEFAULT_TERM_ACTION;
    termWeight = null;
    fuzzySimilarity = null;
  };

  public void setWithAttributes(String withAttributes_){};
  /**
   * Invalid text keeps the previous value, which starts at 0, and that value is still sent to
   * setMaxResults.
   */
  public void setMaxSimilarDocs(String maxSimilarDocs_){
    Integer intValue = parseInt(maxSimilarDocs_);
    if(intValue != null){
      maxSimilarDocs = intValue.intValue();
    }  /* - end if - */
    try{
      miningManager.setMaxResults(maxSimilarDocs);
    }catch (TrexException e) {
      log.throwing("Can not set MaxResults. MaxResults: " + maxSimilarDocs, e);
    } /* - end try - */
  };

  /**
   * Uses the same from and to fields as setInterval, so one range serves both request kinds.
   */
  public void setIntervalGetSimilarDocs(){
    try{
      miningManager.setResultFromTo(from, to);
    }catch (TrexException e) {
      log.throwing("Can not set ResultFromTo. From: " + from +
                    ", To: " + to, e);
    } /* - end try - */
  };

  public void setDocAttrListGetSimilarDocs(){
    if(!docAttrList.isEmpty()){
      for(int i=0; i<docAttrList.size(); i++){
        try{
          miningManager.addRequestedAttribute((String)docAttrList.get(i));
        }catch (TrexException e) {
          log.throwing("Can not add RequestedAttribute.", e);
        } /* - end try - */
      }  /* - end for - */
    }  /* - end if - */
  };

  public void createDocList(){};
  public void setDocListGetSimilarDocs(){};

  /**
   * Works like setSortedByListSearch, but sends each entry to the mining manager.
   */
  public void setSortedByListGetSimilarDocs(){
    if(!sortedByList.isEmpty()){
      for(int i=0; i<sortedByList.size(); i++){
        SortedByContainer item =
               (SortedByContainer)sortedByList.get(i);
        try{
          miningManager.addSortAttribute(item.getDocAttrName(),
               item.getSortAscending());
        }catch (TrexException e) {
          log.throwing("Can not add SortAttribute.", e);
        } /* - end try - */
      }  /* - end for - */
    }  /* - end if - */
  };

  public void setDocGroup(String docGroup_){
    docGroup = docGroup_;
  };

  public void setDocID(String docID_){
    docID = docID_;
  };

  public void setDocType(String docType_){
    docType = parseDocType(docType_);
  };

  public void setCodePage(String codePage_){
    codePage = codePage_;
  };

  public void setContent(String content_){
    content = content_;
  };

  protected void setSearchManager(SearchManager searchManager_){
    searchManager = searchManager_;
  };

  /**
   * Builds a SearchDocument from the buffered fields, applying only non-empty strings. docType
   * decides what content is: 1 a URL, 2 text, 3 Base64 bytes and 4 a file name; any other value,
   * such as 7 from "D", adds the document without content. The per-document fields are then reset,
   * but laiso is not, so it carries over to later documents.
   */
  public void setDocument(){
    SearchDocument document = new SearchDocument();
    if((codePage != null) && (codePage.length() != 0)){
      document.setContentCodePage(codePage);
    }  /* - end if - */
    if((laiso != null) && (laiso.length() != 0)){
      document.setLanguage(laiso);
    }  /* - end if - */
    if((docID != null) && (docID.length() != 0)){
      document.setIndexDocumentId(docID);
    }  /* - end if - */
    if((docGroup != null) && (docGroup.length() != 0)){
      document.setDocumentGroup(docGroup);
    }  /* - end if - */
    switch (docType){
      case 1:
      {
        if((content != null) && (content.length() != 0)){
          document.setUrl(content);
        }  /* - end if - */
      }
      break;
      case 2:
      {
        if((content != null) && (content.length() != 0)){
          document.setContent(content);
        }  /* - end if - */
      }
      break;
      case 3:
      {
        BASE64Decoder decoder = new BASE64Decoder();
        byte[] contentBytes = decoder.decodeBuffer(content);
        document.setContent(contentBytes);
      }
      break;
      case 4:
      {
        if((content != null) && (content.length() != 0)){
          document.setFileName(content);
        }  /* - end if - */
      }
      break;
      default:
      {

      }
      break;
    }  /* - end switch - */
    try{
      miningManager.addSearchDocument(document);
    }catch (TrexException e) {
      log.throwing("Can not add SearchDocument.", e);
    } /* - end try - */
    docGroup = null;
    docID = null;
    docType = DEFAULT_DOC_TYPE;
    codePage = null;
    content = null;
  };

  /**
   * Keeps only the low 8 bits of each char, so the char 0x141 becomes the byte 0x41.
   */
  private byte[] getByteArray(String str){
    byte ret[] = new byte[str.length()];
    for(int i=0; i<str.length(); i++){
      ret[i] = (byte)str.charAt(i);
    }  /* - end for - */
    return ret;
  };

  protected void setMiningManager(TextMiningManager miningManager_){
    miningManager = miningManager_;
  };

  private void setErrorForException(TrexReturn ret){
    errorForException = ret;
  };

  /**
   * Returns null on failure and stores a new TrexReturn, which replaces any error recorded
   * earlier.
   */
  private Integer parseInt(String param){
    Integer ret = null;
    int intValue = 0;
    try{
      intValue = Integer.parseInt(param);
    }catch (NumberFormatException e) {
      TrexReturn ex = new TrexReturn(7260);
      setErrorForException(ex);
      return ret;
    } /* - end try - */
    ret = new Integer(intValue);
    return ret;
  };

  /**
   * Works like parseInt; a valid string such as "0.5" gives a Float of 0.5.
   */
  private Float parseFloat(String param){
    Float ret = null;
    float floatValue = 0;
    try{
      floatValue = Float.parseFloat(param);
    }catch (NumberFormatException e) {
      TrexReturn ex = new TrexReturn(7260);
      setErrorForException(ex);
      return ret;
    } /* - end try - */
    ret = new Float(floatValue);
    return ret;
  };

  /**
   * Case-insensitive: "No" gives false and "YES" gives true, while null or any other text, such as
   * "maybe", gives defaultValue.
   */
  private boolean parseBoolean(String param, boolean defaultValue){
    boolean ret = defaultValue;
    if((param != null) && (param.compareToIgnoreCase("YES") == 0)){
      ret = true;
    }else if((param != null) && (param.compareToIgnoreCase("NO") == 0)){
      ret = false;
    }  /* - end else - */
    return ret;
  };

  /**
   * Upper-cases the code first, so "b" gives 3; null or an unknown code gives 0.
   */
  private byte parseDocType(String docType){
    byte ret = 0;
    if (docType != null)
    {
      String dtUpperCase = docType.toUpperCase();
      if (dtUpperCase.equals("U"))
        ret = 1;
      else if (dtUpperCase.equals("T"))
        ret = 2;
      else if (dtUpperCase.equals("F"))
        ret = 4;
      else if (dtUpperCase.equals("D"))
        ret = 7;
      else if (dtUpperCase.equals("B"))
        ret = 3;
    }
    return ret;
  };

// simple container-class for SortedBy
  class SortedByContainer{

    private String docAttrName = null;
    private boolean sortAscending = DEFAULT_SORT_ASCENDING;

    public SortedByContainer(String docAttrName_){
      this.docAttrName = docAttrName_;
    };

    /**
     * Used by setSortedBy; the one-argument constructor keeps the default ascending order.
     */
    public SortedByContainer(String docAttrName_, boolean sortAscending_){
      this.docAttrName = docAttrName_;
      this.sortAscending = sortAscending_;
    };

    public void setDocAttrName(String docAttrName_){
      docAttrName = docAttrName_;
    };

    public String getDocAttrName(){
      return docAttrName;
    };

    public void setSortAscending(boolean sortAscending_){
      sortAscending = sortAscending_;
    };

    public boolean getSortAscending(){
      return sortAscending;
    };

  };

  /**
   * Wraps ClassNotFoundException in an unchecked NoClassDefFoundError so that the static logger
   * initializer can call this method.
   */
  static Class loadClass(String className) {
  try {
    return Class.forName(className);
  }
  catch (ClassNotFoundException e) {
    throw new NoClassDefFoundError(e.getMessage());
  }
}

} /* end class TMRequestReactor */
