/*
 * Holds one queue server request, built field by field through the setters, and leaves each
 * operation to a subclass. The abstract operations take no arguments, so the fields set beforehand
 * are the only request input this class gives them. Every field stays null, 0 or false until its
 * setter runs.
 */
package com.torberel.trex.core.queueserver;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.BaseManager;
import com.torberel.trex.core.util.Location;

import java.net.URL;
import java.util.ArrayList;

/**
 * Holds the selection of one queue server request (indexes, queue server location, entry choice,
 * error codes, parameters) that QueueServerManager hands over; a subclass sends it.
 */
abstract class AbstractQueueServer extends BaseManager
{
  protected String m_index = null;
  protected ArrayList indexIdList = null;
  protected Location queueServerLocation = null;
  protected String nameSpace = null;
  protected QueueEntryChoice choice = null;
  protected ArrayList m_errCodeList = null;
  protected int failedType = 0;
  protected QueueParameter queueParam = null;
  /**
   * Set apart from m_httpserverurl, so nothing in this class ties the flag to the URL; a caller
   * can set either one without the other.
   */
  protected boolean m_httpserverManuallySet = false;
  protected URL m_httpserverurl = null;

  public abstract GetEntriesReturn getEntries() throws TrexException;
  public abstract GetDocumentsReturn getDocuments() throws TrexException;
  public abstract QueueStateList getQueues() throws TrexException;
  public abstract QueueParameters getQueueParameter() throws TrexException;
  public abstract void setQueueParameter() throws TrexException;
  public abstract void shutDown() throws TrexException;
  public abstract QueueList suspendQueues() throws TrexException;
  public abstract QueueList activateQueues() throws TrexException;
  public abstract QueueList flushQueues() throws TrexException;
  public abstract QueueList deleteEntries() throws TrexException;
  public abstract QueueList deleteQueues() throws TrexException;
  public abstract QueueList resetFailedEntries() throws TrexException;

  public void setIndex(String index) { m_index = index; }
  /**
   * Keeps the caller's list itself rather than a copy, so later changes to that list show through
   * here; setErrCodeList does the same with its list.
   */
  public void setIndexIdList(ArrayList list) { indexIdList = list; }
  public void setQueueServerLocation(Location location) { queueServerLocation = location; }
  public void setNameSpace(String nameSpace_) { nameSpace = nameSpace_; }
  public void setChoice(QueueEntryChoice choice_) { choice = choice_; }
  public void setErrCodeList(ArrayList errCodeList) { m_errCodeList = errCodeList; }
  public void setFailedType(int failedType_) { failedType = failedType_; }
  public void setQueueParam(QueueParameter queueParam_) { queueParam = queueParam_; }
  public void setHttpServerManuallySet(boolean ht) { m_httpserverManuallySet = ht; }
  public void setURL(URL u) { m_httpserverurl = u; }
}
