/*
 * Collects the values that the queue-server response parse states deliver through start_, set and
 * end_ callbacks, and turns them into result objects. Scratch fields hold one element's values at
 * a time. A start_ method resets them, setters parse the element text into them, and the matching
 * end_ method builds a QueueStateReturn, QueueDocReturn, DocStateReturn, QueueReturn or
 * QueueParameter. An add method then appends that object to a list made earlier by a create
 * method. The trexReturn built when a Return element closes is copied by the end_ methods that
 * follow, so a Return must close before its owning element does. Callers read the finished lists
 * through the getters.
 */
package com.torberel.trex.core.queueserver;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.IndexDocument;

import java.util.ArrayList;
import java.util.Vector;

public class QueueServerResponseReactor {
  /**
   * Logging and tracing
   */

   private static Location log = Location.getLocation(QueueServerResponseReactor.class.getName());

  /**
   * main data
   */
  private IndexDocument currentDocument;
  /**
   * Filled by storeDocumentInDocumentList with whatever currentDocument is at that call, so
   * createNewDocument must run before each document or the same object is added again.
   */
  private Vector errorDocumentVector = new Vector();
  /**
   * vector for error documents received from the optimize run
   */
  private Vector optimizeErrorDocumentVector = new Vector();

  /**
   * Shared by queue-state, queue-return and queue-parameter parsing; the start_ method of each of
   * those elements resets it, so an id read for one element does not carry into the next.
   */
  private String indexId;

  /**
   * Most recent return built by end_TrexReturn or set by setReturn; end_QueueStateReturn,
   * end_QueueDocReturn, both end_QueueReturn methods and end_QueueParameter copy it into their
   * result, and setDocumentReturnCode attaches it to the current document.
   */
  private TrexReturn trexReturn = null;
  /**
   * Return read for an exception response, kept apart from trexReturn and read through
   * getExceptionReturn.
   */
  private TrexReturn returnForException;
  /**
   * Scratch code and text shared by both kinds of return element; setReturnCode and setReturnText
   * fill them, and the end_ methods consume and reset them.
   */
  private int returnCode = 0;
  private String returnText = "No Error";

  private String docId;

  private ArrayList delQDocList;

  //*****services
  private GetEntriesReturn getEntriesReturn;

  private QueueDocReturn queueDocReturn;
  private QueueList queueList;
  private QueueStateList queueStateList;
  private QueueStateReturn queueStateReturn;
  private ArrayList qDocList;
  private DocStateReturn docStateReturn;

  private QueueParameter queueParameter;
  private QueueParameters queueParameterList;

  private QueueReturn queueReturn;

  private GetDocumentsReturn getDocumentsReturn;
  private ArrayList qDocumentList;
  private IndexDocument indexDoc;
  private DocAttribute docAttribute;


  //*****local data for creating the return objects
  private String qDocId;
  private int qDocSize;
  private int qDocState;
  private int qDocAction;
  private int qRetryCount;
  private int qState;
  private String since;
  private String lastQueueing;
  /**
   * DocStateReturn list of the QueueState being parsed; start_QueueStateReturn replaces it with a
   * new list, so each QueueStateReturn keeps its own.
   */
  private ArrayList docStateList;
  private com.torberel.trex.core.util.Location indexServerLocation;
  private String host;
  private int port, traceLevel;
  private String tracePath;
  private int indexBulkSize;
  private int optimizeBulkSize;
  private int maxRetryCount;
  private int scheduleType;
  private String scheduleTime;
  private int scheduleMaxDocs;
  private int agingOKTime;
  private int maxOKDocs;
  private int docState;
  private int docSum;

  /**
   * start_QueueParameter does not reset this, so a parameter without its own initial-mode value
   * keeps the one set for the previous parameter.
   */
  private boolean initialMode;

  private String mergeTime;
  private long maxBytesForIndex;
  private String replicationTime;
  private boolean replicateAfterOptimize;
  
  /**
   * Kernel processing time parsed from the response; stays 0 until setKernelTime gets a number.
   */
  private long _kernelTime = 0;

  public QueueServerResponseReactor() {
  }

  public void setIndexId(String indexId) {
    this.indexId = indexId;
  }

  public void setQueueStateReturnQState(String qState) {
    // Integer.valueOf throws NumberFormatException on non-numeric text such as "open", and nothing
    // here catches it; the other int setters below behave the same.
    this.qState = Integer.valueOf(qState).intValue();
  }

  public void setQueueStateReturnSince(String since) {
    this.since = since;
  }

  public void setQueueStateReturnLastQueueing(String lastQueueing) {
    this.lastQueueing = lastQueueing;
  }

  public void storeDocumentInDocumentList() {
    // Adds a reference to currentDocument, so later setters on that object still show in the
    // vector.
    errorDocumentVector.addElement(currentDocument);
  }

  public void createNewDocument() {
    currentDocument = new IndexDocument();
  }

  public void setDocumentID(String docID) {
    try {
      // Any exception from the key setter is only printed; the call returns normally and parsing
      // goes on.
      currentDocument.setDocumentKey(docID);
    } catch (Exception e) {
      System.out.println("TrexException while setting document key to '" + docID + "'");
    }
  }

  public void setDocumentReturnCode() {
    // Uses trexReturn as it stands, so end_TrexReturn for this document's Return element must run
    // first, or the document gets the previous return or null.
    currentDocument.setLastError(trexReturn);
  }

  void setReturn(TrexReturn trexReturn) {
    this.trexReturn = trexReturn;
  }

  /**
   * Returns the vector with the error documents.
   * @return a Vector of IndexDocuments with errors
   */
  public Vector getErrorDocumentVector() {
    return errorDocumentVector;
  }

/**
 * Returns the vector with the error documents received from the optimize run.
 * @return a Vector of IndexDocuments with errors
 */
  public Vector getOptimizeErrorDocumentVector(){
    return optimizeErrorDocumentVector;
  }

  TrexReturn getReturn() {
    if (trexReturn == null) {
      // Creates a success return with code 0 when none has been read, and stores it, so callers
      // and later end_ methods never see null from here.
      trexReturn = new TrexReturn(0);
    }
    return trexReturn;
  }

  public void start_TrexReturn() {
    // Clears the scratch code and text so that a Return element without a ReturnCode yields code
    // 0.
    trexReturn = null;
    returnCode = 0;
    returnText = null;
  }

  public void end_TrexReturn() {
    trexReturn = null;
    // Builds from the code and text set by QueueServerReturnState, then clears them for the next
    // Return; e.g. ReturnCode 12 with ErrorText "busy" gives an external error carrying 12 and
    // "busy".
    trexReturn = TrexReturn.createExternalError(returnCode, returnText);
    returnCode = 0;
    returnText = null;
  }

  public void start_IndexServerLocation() {
    // Defaults used by end_IndexServerLocation when the element has no host or port: empty host
    // and port 0.
    host = "";
    port = 0;
  }

  public void end_IndexServerLocation() {
    indexServerLocation = new com.torberel.trex.core.util.Location(host, port);
  }

  public void start_TrexReturnForException() {
    returnForException = null;
    returnCode = 0;
    returnText = null;
  }

  public void end_TrexReturnForException() {
    returnForException = null;
    // Built the same way as in end_TrexReturn, but stored in returnForException, so trexReturn is
    // left untouched.
    returnForException = TrexReturn.createExternalError(returnCode, returnText);
    returnCode = 0;
    returnText = "";
  }

  public void setReturnCode(String data) {
    returnCode = Integer.valueOf(data).intValue();
  }

  public void setReturnText(String data) {
    returnText = data;
  }

  public void storeErrorCodeForException() {
    TrexReturn trexReturn = null;
    // Unlike end_TrexReturnForException, this leaves returnCode and returnText in place, so a
    // following end_ call builds from the same values.
    trexReturn = TrexReturn.createExternalError(returnCode, returnText);
    returnForException = trexReturn;
  }

  public TrexReturn getExceptionReturn() {
    return returnForException;
  }

  public String getGetEntriesReturnIndexId() {
    return getEntriesReturn.getIndexId();
  }

  public void setGetEntriesReturnIndexId(String indexID) {
    getEntriesReturn.setIndexId(indexID);
  }

  public void setIndexIdOfQueueList() {
    queueList.setIndexId(indexId);
  }

  public GetEntriesReturn getGetEntries() {
    return getEntriesReturn;
  }

  public GetDocumentsReturn getDocuments() {
    return getDocumentsReturn;
  }

  public void createGetDocumentsReturn() {
    getDocumentsReturn = new GetDocumentsReturn();
  }

  public void createQDocumentListOfGetDocumentsReturn() {
    qDocumentList = new ArrayList();
  }

  public void addIndexDocumentToQDocumentList() {
    // Adds the document made by start_newQDocument; without a new start_newQDocument between two
    // adds, the same object appears twice.
    qDocumentList.add(indexDoc);
  }

  public void start_newQDocument() {
    indexDoc = new IndexDocument();
  }

  public String getGetDocumentsReturnIndexId() {
    return getDocumentsReturn.getIndexId();
  }

  public void setGetDocumentsReturnIndexId(String indexID) {
    getDocumentsReturn.setIndexId(indexID);
  }

  public void setQDocumentListOfGetDocumentsReturn() {
    // createGetDocumentsReturn and createQDocumentListOfGetDocumentsReturn must both have run, or
    // this throws NullPointerException.
    getDocumentsReturn.setQDocumentList(qDocumentList);
  }

  public void setDocIDinIndexDoc(String docID) {
    indexDoc.setDocumentKey(docID);
  }

  public void setDocActioninIndexDoc(String docAction) {
    try {
      // Only 0 selects insert, and any other number, e.g. 2, selects delete; non-numeric text
      // throws NumberFormatException, which the TrexException handler does not catch.
      if(Integer.valueOf(docAction).intValue() == 0) //insert ('I')
      indexDoc.setDocumentAction((byte) 73);
      else //delete ('D')
      indexDoc.setDocumentAction((byte) 68);
    } catch (TrexException ex) {
      System.out.println("TrexException while setting document Action to '" + docAction + "'");
    }
  }

  public void setLanguageinIndexDoc(String laiso) {
    indexDoc.setDocumentLanguage(laiso);
  }

  public void setURLinIndexDoc(String url) {
    try {
      indexDoc.setUrl(url);
    } catch (TrexException ex) {
      System.out.println("TrexException while setting document url to '" + url + "'");
    }
  }

  public void setDocTypeinIndexDoc(String docType) {
    try {
      // byteValue keeps only the low eight bits, so "300" becomes 44 while "-1" stays -1.
      indexDoc.setDocumentType(Integer.valueOf(docType).byteValue());
    } catch (TrexException ex) {
      System.out.println("TrexException while setting document type to '" + docType + "'");
    }
  }

  public void setCodePageinIndexDoc(String codePage) {
    try {
      indexDoc.setContentCodePage(codePage);
    } catch (TrexException ex) {
      System.out.println("TrexException while setting content codepage to '" + codePage + "'");
    }
  }

  public void setClassificationRelevantFlaginIndexDoc(String flag) {
    // Only "YES" in any letter case gives true; other text such as "no" or "Y" gives false, and
    // null throws NullPointerException. The other YES flags below follow the same rule.
    if (flag.equalsIgnoreCase("YES"))
      indexDoc.setClassificationRelevant(true);
    else
      indexDoc.setClassificationRelevant(false);
  }

  public void setSearchRelevantFlaginIndexDoc(String flag) {
    if (flag.equalsIgnoreCase("YES"))
      indexDoc.setSearchRelevant(true);
    else
      indexDoc.setSearchRelevant(false);
  }

  public void setSkipTextMiningFlagInIndexDoc(String flag) {
    if (flag.equalsIgnoreCase("YES"))
      indexDoc.setSkipTextMiningFlag(true);
    else
      indexDoc.setSkipTextMiningFlag(false);
  }


  public void setMimeTypeinIndexDoc(String mimeType) {
    indexDoc.setMimeType(mimeType);
  }

  public void createNewDocAttr() {
    // Each attribute needs its own call here; addDocAttributeInIndexDoc adds whichever object
    // docAttribute holds at that moment.
    docAttribute = new DocAttribute();
  }

  public void addDocAttributeInIndexDoc() {
    indexDoc.addDocumentAttribute(docAttribute);
  }

  public void setNameInDocAttribute(String attrName) {
    docAttribute.setAttributeName(attrName);
  }

  public void setValue1InDocAttribute(String value1) {
    docAttribute.setValue1(value1);
  }

  public void setValue2InDocAttribute(String value2) {
    docAttribute.setValue2(value2);
  }

  public void setOperatorInDocAttribute(String operator) {
    docAttribute.setAttributeOperator(operator);
  }

  public void setTypeInDocAttribute(String attrType) {
    docAttribute.setAttributeType(attrType);
  }

  public void setClassifyFlagInDocAttribute(String flag) {
    if (flag.equalsIgnoreCase("YES"))
      docAttribute.setClassificationRelevant(true);
    else
      docAttribute.setClassificationRelevant(false);

  }

  public void setTextMiningFlagInDocAttribute(String flag) {
    if (flag.equalsIgnoreCase("YES"))
      docAttribute.setTextMiningRelevant(true);
    else
      docAttribute.setTextMiningRelevant(false);
  }


  public QueueStateList getQueues() {
    return queueStateList;
  }

  /**
   * suspend, deleteEntries, activate, flushQueue, deleteQueues and resetFailedEntries all return
   * the same queueList, filled by the QueueReturn callbacks of whichever response was parsed.
   */
  public QueueList suspend() {
    return queueList;
  }
  public QueueList deleteEntries() {
    return queueList;
  }
  public QueueList activate() {
    return queueList;
  }
  public QueueList flushQueue() {
    return queueList;
  }

  public void createQueueList() {
    queueList = new QueueList();
  }

  public void createQueueStateList() {
    queueStateList = new QueueStateList();
  }

  public void addDocIdToDelQDocList() {
  }

  public void setDocId(String data) {
    docId = data;
  }

  public void createQDocListOfGetEntriesReturn() {
    qDocList = new ArrayList();
  }

  public void addQueueReturnToQueueList() {
    queueList.addQueueReturn(queueReturn);
  }

  public void setIndexIdOfQueueReturn() {
    // Starts a new QueueReturn tagged with the current indexId; addQueueReturnToQueueList must
    // follow to put it into queueList.
    queueReturn = new QueueReturn();
    queueReturn.setId(indexId);
  }

  public void createGetEntriesReturn() {
    getEntriesReturn = new GetEntriesReturn();
  }

  public QueueDocReturn getQueueDocReturn() {
    return queueDocReturn;
  }

  public void createQueueDocReturn() {
    queueDocReturn = new QueueDocReturn();
  }

  public void setQDocListOfGetEntriesReturn() {
    getEntriesReturn.setQDocList(qDocList);
  }

  public void setQDocId(String data) {
    qDocId = data;
  }

  public void setQDocState(String data) {
    qDocState = Integer.valueOf(data).intValue();
  }

  public void setQDocAction(String data) {
    qDocAction = Integer.valueOf(data).intValue();
  }

  public void setQRetryCount(String data) {
    qRetryCount = Integer.valueOf(data).intValue();
  }

  public void createQueueDocReturnDocState() {
    docStateReturn = new DocStateReturn();
  }

  public void start_QueueStateReturn() {
    // Resets the per-queue fields but not trexReturn, which keeps what the last end_TrexReturn
    // built until this QueueState's Return element closes.
    indexId = null;
    qState = 0;
    since = null;
    lastQueueing = null;
    docStateList = new ArrayList();
  }

  public void end_QueueStateReturn() {
    // lastQueueing is passed through a setter because the constructor takes no parameter for it.
    queueStateReturn = new QueueStateReturn(indexId, qState, since, docStateList, trexReturn);
    queueStateReturn.setLastQueueing(lastQueueing);
  }

  public void createDocStateList() {
    docStateList = new ArrayList();
  }

  public void start_QueueDocReturn() {
    // Defaults for elements the queue document omits: an empty id and zero for size, state, action
    // and retry count.
    qDocId = "";
    qDocSize = 0;
    qDocState = 0;
    qDocAction = 0;
    qRetryCount = 0;
  }

  public void setDocSize(String data) {
    qDocSize = Integer.valueOf(data).intValue();
  }

  public void end_QueueDocReturn() {
    // Takes trexReturn from the document's Return element, so end_TrexReturn must run before this.
    queueDocReturn = new QueueDocReturn(qDocId, trexReturn,
                                         qDocSize, qDocState,
                                         qDocAction, qRetryCount);
  }

  public void addQDocStateToQDocList() {
    // Needs createQDocListOfGetEntriesReturn first; setQDocListOfGetEntriesReturn then hands the
    // list to getEntriesReturn.
    qDocList.add(queueDocReturn);
  }

  public void addDocStateReturnToDocStateList() {
    docStateList.add(docStateReturn);
  }

  public void addQueueStateReturnToQueueStateList() {
    queueStateList.addQStateReturn(queueStateReturn);
  }

  public void addQueueParameterToQueueParameterList() {
    queueParameterList.addQueueParameter(queueParameter);
  }

  public void setDocStateReturnDocState(String data) {
    docState = Integer.valueOf(data).intValue();
  }

  public void setDocStateReturnDocSum(String data) {
    docSum = Integer.valueOf(data).intValue();
  }

  public void start_DocStateReturn() {
    // Zeroed so that a DocState element without a state or sum yields 0 for it.
    docState = 0;
    docSum = 0;
  }

  public void end_DocStateReturn() {
    docStateReturn = new DocStateReturn(docState, docSum);
  }

  public void start_QueueReturn() {
    // Cleared to null, not to a success return, so a QueueReturn built without a Return element
    // carries null.
    trexReturn = null;
    indexId = "";
    docId = "";
  }

  public void end_QueueReturnIndexId() {
    // Builds the return but does not add it; addQueueReturnToQueueList must follow, whereas
    // end_QueueReturnDocId adds at once.
    queueReturn = new QueueReturn(indexId, trexReturn);
  }

  public void end_QueueReturnDocId() {
    // Uses docId rather than indexId as the id, and appends straight to queueList, which
    // createQueueList must have made.
    queueReturn = new QueueReturn(docId, trexReturn);
    queueList.addQueueReturn(queueReturn);
  }

  public QueueParameters getParameter() {
    return queueParameterList;
  }

  public void createQueueParameterList() {
    queueParameterList = new QueueParameters();
  }

  public void start_QueueParameter() {
    indexId = null;
    // Starts from a success return with code 0, so a parameter without a Return element still
    // carries a non-null return.
    trexReturn = new TrexReturn(0);
    indexServerLocation = null;
    traceLevel =0;
    tracePath = "";
    indexBulkSize = 0;
    optimizeBulkSize = 0;
    maxRetryCount = 0;
    scheduleType = 0;
    scheduleTime = "";
    scheduleMaxDocs = 0;
    agingOKTime = 0;
    maxOKDocs = 0;
    mergeTime ="";
    maxBytesForIndex =0;
    replicationTime="";
    replicateAfterOptimize = false;
  }
  public void end_QueueParameter() {
    queueParameter = new QueueParameter(indexId, trexReturn, traceLevel,
                                         indexBulkSize, optimizeBulkSize, maxRetryCount,
                                         scheduleType, scheduleTime, scheduleMaxDocs,initialMode,
                                         mergeTime, maxBytesForIndex, replicationTime,
                                         replicateAfterOptimize);
  }

  public void setQueueParameterInitialMode(String data)
  {
    if(data.equalsIgnoreCase("YES"))
      initialMode=true;
    else
      initialMode=false;
  }

  public void setHost(String data) {
    host = data;
  }

  public void setPort(String data) {
    port = Integer.valueOf(data).intValue();
  }

  public void setQueueParameterTraceLevel(String data) {
    traceLevel =Integer.valueOf(data).intValue();

  }

  public void setQueueParameterTracePath(String data) {
    tracePath = data;
  }

  public void setQueueParameterIndexBulkSize(String data) {
    indexBulkSize = Integer.valueOf(data).intValue();

  }

  public void setQueueParameterOptimizeBulkSize(String data) {
    optimizeBulkSize = Integer.valueOf(data).intValue();
  }

  public void setQueueParameterMaxRetryCount(String data) {
    maxRetryCount = Integer.valueOf(data).intValue();

  }

  public void setQueueParameterScheduleType(String data) {
    // Matches case-insensitively, so "COUNT" gives 1; text matching none of the three leaves the
    // previous value, which is 0 after start_QueueParameter.
    if (data.equalsIgnoreCase("time"))
      scheduleType = 0;
    if (data.equalsIgnoreCase("count"))
      scheduleType = 1;
    if (data.equalsIgnoreCase("both"))
      scheduleType = 2;
  }

  public void setQueueParameterScheduleTime(String data) {
    scheduleTime = data;

  }

  public void setQueueParameterScheduleMaxDocs(String data) {
    scheduleMaxDocs = Integer.valueOf(data).intValue();
  }

  public void setQueueParameterAgingOKTime(String data) {
    agingOKTime = Integer.valueOf(data).intValue();

  }

  public void setQueueParameterMaxOKDos(String data) {
    maxOKDocs = Integer.valueOf(data).intValue();
  }

  public void setQueueParameterMergeTime(String time) {
    mergeTime =time;
  }

  public void setQueueParameterMaxBytesForIndex(String maxBytes) {
    // Parsed as long, so sizes above Integer.MAX_VALUE such as 3000000000 are accepted;
    // non-numeric text throws NumberFormatException.
    maxBytesForIndex = Long.valueOf(maxBytes).longValue();
  }

  public void setReplicationTime(String time) {
    replicationTime = time;
  }

  public void setReplicateAfterOptimize(String replicate) {
    if(replicate.equalsIgnoreCase("YES"))
      replicateAfterOptimize=true;
    else
      replicateAfterOptimize=false;
  }

  public QueueList deleteQueues() {
    return queueList;
  }

  public QueueList resetFailedEntries() {
    return queueList;
  }
  
  /**
   * this method sets the kernel time. The kernel time is the time the kernel used for processing.
   * @param kernelTime time the kernel used
   */
  protected void setKernelTime(String kernelTime){
    // Unlike the other setters, bad text does not throw: "abc" or null logs an error and yields 0.
    _kernelTime = parseLong(kernelTime, 0, "setKernelTime");
  }
  
  /**
   * this method returns the kernel time needed.
   * @return kernel time
   */
  public long getTREXKernelTime() {
    return this._kernelTime;
  }
  
  /**
   * Long.parseLong also throws NumberFormatException for null, so a null param ends in defaultVal
   * as well; the log line names the calling method given by the caller.
   */
  private long parseLong(String param, long defaultVal, String methodName) {
    long ret = defaultVal;
    
    try {
      ret = Long.parseLong(param);
    }
    catch(NumberFormatException e) {
      log.errorT("exception in parseLong: " + param + " in method: " + methodName + ", explicitely set it to: " + ret + ", exception: " + e.toString() + ", " + TrexException.extractCallstack(e));
    }
    return ret;
}


}
