/*
 * Reads the children of one QueueParameter element into the reactor's current parameter, which the
 * constructor opens before any child is read. Each simple child has an empty start handler and an
 * end handler that casts the element's value to String and passes it to a matching reactor setter.
 * IndexServerLocation and Return instead open a reactor section, push a nested state to read their
 * content, and close that section in their end handler. The enclosing QueueParamListState closes
 * the parameter and stores it when the element ends.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State to parse one QueueParameter: the same elements a SetParameter request sends, its
 * IndexServerLocation and its Return.
 */
class QueueParameterState extends QServerBaseState {

  /**
   * Filled on the first construction and shared by every instance.
   */
  private static Hashtable methodTable = null;

  public QueueParameterState(QueueServerResponseReactor reactor) {
    super(reactor);
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
    // Called in the constructor, before any child element is handled, so every setter below runs
    // after it.
    reactor.start_QueueParameter();
  }

  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  public void start_IndexID() throws SAXException {}
  /**
   * The end handlers get the element's value as Object and cast it to String. A value of any other
   * type throws ClassCastException.
   */
  public void end_IndexID(Object o) throws SAXException { reactor.setIndexId((String) o); }
  public void start_InitialMode() throws SAXException {}
  public void end_InitialMode(Object o) throws SAXException { reactor.setQueueParameterInitialMode((String) o); }
  public void start_TraceLevel() throws SAXException {}
  public void end_TraceLevel(Object o) throws SAXException { reactor.setQueueParameterTraceLevel((String) o); }
  public void start_TracePath() throws SAXException {}
  public void end_TracePath(Object o) throws SAXException { reactor.setQueueParameterTracePath((String) o); }
  public void start_IndexBulkSize() throws SAXException {}
  public void end_IndexBulkSize(Object o) throws SAXException { reactor.setQueueParameterIndexBulkSize((String) o); }
  public void start_OptimizeBulkSize() throws SAXException {}
  public void end_OptimizeBulkSize(Object o) throws SAXException { reactor.setQueueParameterOptimizeBulkSize((String) o); }
  public void start_MaxRetryCount() throws SAXException {}
  public void end_MaxRetryCount(Object o) throws SAXException { reactor.setQueueParameterMaxRetryCount((String) o); }
  public void start_ScheduleType() throws SAXException {}
  public void end_ScheduleType(Object o) throws SAXException { reactor.setQueueParameterScheduleType((String) o); }
  public void start_ScheduleTime() throws SAXException {}
  public void end_ScheduleTime(Object o) throws SAXException { reactor.setQueueParameterScheduleTime((String) o); }
  public void start_ScheduleMaxDocs() throws SAXException {}
  public void end_ScheduleMaxDocs(Object o) throws SAXException { reactor.setQueueParameterScheduleMaxDocs((String) o); }
  public void start_AgingOKTime() throws SAXException {}
  public void end_AgingOKTime(Object o) throws SAXException { reactor.setQueueParameterAgingOKTime((String) o); }
  public void start_MaxOKDocs() throws SAXException {}
  public void end_MaxOKDocs(Object o) throws SAXException { reactor.setQueueParameterMaxOKDos((String) o); }
  public void start_MergeTime() throws SAXException {}
  public void end_MergeTime(Object o) throws SAXException { reactor.setQueueParameterMergeTime((String) o); }
  public void start_MaxBytesForIndex() throws SAXException {}
  public void end_MaxBytesForIndex(Object o) throws SAXException { reactor.setQueueParameterMaxBytesForIndex((String) o); }
  public void start_ReplicationTime() throws SAXException {}
  public void end_ReplicationTime(Object o) throws SAXException { reactor.setReplicationTime((String) o); }
  public void start_ReplicateAfterOptimize() throws SAXException {}
  public void end_ReplicateAfterOptimize(Object o) throws SAXException { reactor.setReplicateAfterOptimize((String) o); }

  /**
   * The location section is opened before the nested state is pushed, so IndexServerLocationState
   * reads into an open location. end_IndexServerLocation closes it.
   */
  public void start_IndexServerLocation() throws SAXException {
    reactor.start_IndexServerLocation();
    begin(new IndexServerLocationState(reactor));
  }

  public void end_IndexServerLocation(Object o) throws SAXException {
    reactor.end_IndexServerLocation();
  }

  /**
   * Uses the start_TrexReturn and end_TrexReturn pair. The bare Return at the root in
   * QServerRootState uses the ForException pair instead.
   */
  public void start_Return() throws SAXException {
    reactor.start_TrexReturn();
    begin(new QueueServerReturnState(reactor));
  }

  public void end_Return(Object o) throws SAXException {
    reactor.end_TrexReturn();
  }

  /**
   * Returns null because QueueParamListState's end_QueueParameter ignores its argument.
   */
  public Object finish() {
    return null;
  }
}
