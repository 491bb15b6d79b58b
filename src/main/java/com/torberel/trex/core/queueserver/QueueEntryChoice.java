package com.torberel.trex.core.queueserver;

import java.util.ArrayList;

/**
 * Selects the queue entries of an index for getEntries, getDocuments and deleteEntries: either
 * by document keys or by document state, with an optional maximum number of results. The last
 * selection set decides (see the QE_CHOICE_* constants of QueueServerManager).
 */
public class QueueEntryChoice
{
  /**
   * Stays unknown until one of the selection methods is called.
   */
  private int choice = QueueServerManager.QE_CHOICE_CHOICE_UNKNOWN;
  private ArrayList docIdList = new ArrayList();
  private int documentState = 0;
  private int retryCount = 0;
  private int maxResults = 0;

  public QueueEntryChoice()
  {
  }

  /**
   * Selects the entries of the given document keys, in addition to keys added before.
   */
  public void addDocumentKey(String key)
  {
    docIdList.add(key);
    // Duplicates are kept: adding the same key twice lists it twice.
    choice = QueueServerManager.QE_CHOICE_CHOICE_KEYS;
  }

  /**
   * Selects the entries of the given document keys instead of keys added before.
   */
  public void setDocList(ArrayList keys)
  {
    // The caller's list is kept, not copied, so later changes to it show here. A null list is
    // stored as is and returned by getDocIdList.
    docIdList = keys;
    choice = QueueServerManager.QE_CHOICE_CHOICE_KEYS;
  }

  /**
   * Selects the entries in the given document state (TREX_QDOC_STATE_* of QueueServerManager).
   */
  public void setDocumentState(int state)
  {
    // Keys added before stay in docIdList, but the choice is now by state. A later key call
    // switches it back.
    documentState = state;
    choice = QueueServerManager.QE_CHOICE_CHOICE_DOCSTATE;
  }

  /**
   * Limits the number of entries; 0 means no limit.
   */
  public void setMaxResults(int max)
  {
    // Stored as given, with no check on negative values.
    maxResults = max;
  }

  public int getChoice() { return choice; }
  public ArrayList getDocIdList() { return docIdList; }
  public int getDocumentState() { return documentState; }
  public int getRetryCount() { return retryCount; }
  public int getMaxResults() { return maxResults; }
}
