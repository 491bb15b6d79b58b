package com.torberel.trex.core.queueserver;

import com.torberel.trex.TrexReturn;

import java.util.ArrayList;

/**
 * Result for one queue: its id, its state, an optional timestamp, and the DocStateReturns read
 * through a cursor.
 */
public class QueueStateReturn{
  private String indexId;
  private int qState;
  private ArrayList returnVector;
  private String since;
  private String lastQueueing;
  private int returnIndex;
  private TrexReturn trexReturn;

  /**
   * With this constructor returnVector stays null. The DocState accessors throw
   * NullPointerException until setDocStateReturnList is called.
   */
  public QueueStateReturn(){
      trexReturn = new TrexReturn(0);
  }

  /**
   * Keeps the given list itself, without copying it.
   */
  public QueueStateReturn(String indexId, int qState, String since, ArrayList returnVector, TrexReturn trexReturn)
  {
      this.indexId = indexId;
      this.qState = qState;
      this.since = since;
      this.returnVector = returnVector;
      this.trexReturn = trexReturn;
  }


  /**
   * Returns the indexId.
   * @return String
   */
  public String getIndexId() {
    return indexId;
  }

  /**
   * Sets the indexId.
   * @param indexId The indexId to set
   */
  private void setIndexId(String indexId) {
    this.indexId = indexId;
  }

  /**
   * Returns the queueState.
   * @return int
   */
  public int getQueueState() {
    return qState;
  }

  /**
   * Sets the queueState.
   * @param qState The queueState to set
   */
  protected void setQueueState(int qState) {
    this.qState = qState;
  }

  /**
   * Returns the since.
   * @return String
   */
  public String getSince() {
    return since;
  }

  /**
   * Sets the since.
   * @param since The since to set
   */
  private void setSince(String since) {
    this.since = since;
  }


  /**
   * Returns the first docStateReturn.
   * @return DocStateReturn
   */
  public DocStateReturn getFirstDocStateReturn() {
    returnIndex = 0;
    return getNextDocStateReturn();
  }

  /**
   * Returns null once every entry has been read. getFirstDocStateReturn restarts reading from the
   * beginning.
   */
  public DocStateReturn getNextDocStateReturn() {
   if( returnIndex < returnVector.size())
               return (DocStateReturn)(returnVector.get(returnIndex++));
           else
               return null;
  }

  public int countDocStateReturns(){
           return returnVector.size();
       }
       /**
       * Sets the docstateList.
       * @param docStateList The docstateList to set
       */
      protected void setDocStateReturnList(ArrayList docStateList) {
          returnVector = docStateList;
      }

  /**
   * Returns the time of the last queueing into this queue, as the server sent it.
   * @return String
   */
  public String getLastQueueing() {
    return lastQueueing;
  }
  protected void setLastQueueing(String lastQueueing) {
    this.lastQueueing = lastQueueing;
  }
  public TrexReturn getTrexReturn(){
      return trexReturn;
  }

  protected void setTrexReturn(TrexReturn tReturn){
      trexReturn = tReturn;
  }
}
