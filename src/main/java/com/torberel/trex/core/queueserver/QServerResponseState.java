/*
 * Dispatches on the child of a QServerResponse element, which is named after the command the
 * request carried. Each start_<Command> handler pushes a new state for that command's answer with
 * begin, and every pushed state shares the one reactor. The matching end_ handler ignores the
 * value that state returns, so what the command states read is left in the reactor. Handler lookup
 * goes through a method table that makeMethodTable builds on the first construction and that all
 * later instances share.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State of the QServerResponse element: it holds one element named after the command of the
 * request (IndexDoc, GetQueues, Suspend, ...), which the state of that command reads. Commands
 * whose answer is a QueueList with a Return share SuspendState; DeIndexDoc answers like IndexDoc
 * and Optimize like prepareOptimize.
 */
class QServerResponseState extends QServerBaseState {

  /**
   * Shared by all instances. It stays null until the first constructor call fills it, and every
   * later instance reuses that table.
   */
  private static Hashtable methodTable = null;

  public QServerResponseState(QueueServerResponseReactor reactor) {
    super(reactor);
    // The null check makes makeMethodTable run once, not once per instance.
    if (methodTable == null) {
      methodTable = makeMethodTable();
    }
  }

  /**
   * Returns the handler registered under the given name. When the table has no such entry,
   * Hashtable.get returns null.
   */
  public Method findMethod(String methodName) {
    return (Method) methodTable.get(methodName);
  }

  /**
   * Each command gets a fresh state object bound to the same reactor, so the parsed values end up
   * in the reactor and not in this state.
   */
  public void start_IndexDoc() throws SAXException { begin(new IndexDocState(reactor)); }
  public void end_IndexDoc(Object o) throws SAXException {}
  /**
   * DeIndexDoc pushes IndexDocState, so its answer is read by the same element handlers as
   * IndexDoc.
   */
  public void start_DeIndexDoc() throws SAXException { begin(new IndexDocState(reactor)); }
  public void end_DeIndexDoc(Object o) throws SAXException {}
  /**
   * Optimize and prepareOptimize both push prepareOptimizeState.
   */
  public void start_Optimize() throws SAXException { begin(new prepareOptimizeState(reactor)); }
  public void end_Optimize(Object o) throws SAXException {}
  public void start_prepareOptimize() throws SAXException { begin(new prepareOptimizeState(reactor)); }
  public void end_prepareOptimize(Object o) throws SAXException {}
  public void start_commit() throws SAXException { begin(new commitState(reactor)); }
  public void end_commit(Object o) throws SAXException {}
  public void start_rollback() throws SAXException { begin(new rollbackState(reactor)); }
  public void end_rollback(Object o) throws SAXException {}
  public void start_UpdateDocAttributes() throws SAXException { begin(new UpdateDocAttributesState(reactor)); }
  public void end_UpdateDocAttributes(Object o) throws SAXException {}

  public void start_GetQueues() throws SAXException { begin(new GetQueuesState(reactor)); }
  public void end_GetQueues(Object o) throws SAXException {}
  public void start_GetEntries() throws SAXException { begin(new GetEntriesState(reactor)); }
  public void end_GetEntries(Object o) throws SAXException {}
  public void start_GetDocuments() throws SAXException { begin(new GetDocumentsState(reactor)); }
  public void end_GetDocuments(Object o) throws SAXException {}
  public void start_GetParameter() throws SAXException { begin(new GetParameterState(reactor)); }
  public void end_GetParameter(Object o) throws SAXException {}
  public void start_SetParameter() throws SAXException { begin(new SetParameterState(reactor)); }
  public void end_SetParameter(Object o) throws SAXException {}
  /**
   * Suspend, Activate, FlushQueue, DeleteQueues and DeleteEntries all push SuspendState.
   * ResetFailedEntries below has its own state.
   */
  public void start_Suspend() throws SAXException { begin(new SuspendState(reactor)); }
  public void end_Suspend(Object o) throws SAXException {}
  public void start_Activate() throws SAXException { begin(new SuspendState(reactor)); }
  public void end_Activate(Object o) throws SAXException {}
  public void start_FlushQueue() throws SAXException { begin(new SuspendState(reactor)); }
  public void end_FlushQueue(Object o) throws SAXException {}
  public void start_DeleteQueues() throws SAXException { begin(new SuspendState(reactor)); }
  public void end_DeleteQueues(Object o) throws SAXException {}
  public void start_DeleteEntries() throws SAXException { begin(new SuspendState(reactor)); }
  public void end_DeleteEntries(Object o) throws SAXException {}
  public void start_ResetFailedEntries() throws SAXException { begin(new ResetFailedEntriesState(reactor)); }
  public void end_ResetFailedEntries(Object o) throws SAXException {}

  /**
   * Returns null because the parent's end_QServerResponse in QServerRootState ignores its
   * argument.
   */
  public Object finish() {
    return null;
  }
}
