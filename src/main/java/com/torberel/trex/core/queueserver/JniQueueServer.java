/*
 * Queue-server variant tied to the library loaded by JniLoader.loadImsJniLibrary: the load happens
 * when the class is initialized, and every operation defined here throws
 * UnsupportedOperationException rather than reaching a server. Unlike HttpQueueServer it defines
 * no format methods and its operations declare no TrexException, so a caller gets an unchecked
 * exception from any of its twelve operations.
 */
package com.torberel.trex.core.queueserver;

import com.torberel.trex.core.util.JniLoader;

class JniQueueServer extends AbstractQueueServer
{


  /**
   * Runs once, at class initialization, so the library load happens before any instance is created
   * or any method here is called.
   */
  static
  {
    JniLoader.loadImsJniLibrary();
  }


  public GetEntriesReturn getEntries()
  {
    // Each method throws immediately without reading any inherited field.
    throw new UnsupportedOperationException("Method getEntries() not yet implemented.");
  }

  public GetDocumentsReturn getDocuments()
  {
    throw new UnsupportedOperationException("Method getEntries() not yet implemented.");
  }

  public QueueStateList getQueues()
  {
    throw new UnsupportedOperationException("Method getQueues() not yet implemented.");
  }

  public QueueParameters getQueueParameter()
  {
    throw new UnsupportedOperationException("Method getParameters() not yet implemented.");
  }

  public void setQueueParameter()
  {
    throw new UnsupportedOperationException("Method setParameters() not yet implemented.");
  }

  public void shutDown()
  {
    throw new UnsupportedOperationException("Method shutDown() not yet implemented.");
  }

  public QueueList deleteEntries()
  {
    throw new UnsupportedOperationException("Method deleteEntries() not yet implemented.");
  }

  public QueueList flushQueues()
  {
    throw new UnsupportedOperationException("Method flusQueues() not yet implemented.");
  }

  public QueueList deleteQueues()
  {
    throw new UnsupportedOperationException("Method deleteQueues() not yet implemented.");
  }

  public QueueList activateQueues()
  {
    throw new UnsupportedOperationException("Method activateQueues() not yet implemented.");
  }

  public QueueList resetFailedEntries()
  {
    throw new UnsupportedOperationException("Method resetFailedEntries() not yet implmented.");
  }

  public QueueList suspendQueues()
  {
    throw new UnsupportedOperationException("Method suspendQueues() not yet implemented.");
  }

}
