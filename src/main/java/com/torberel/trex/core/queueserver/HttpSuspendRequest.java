/*
 * Request for Suspend: formatRequest delegates to formatSuspendRequest on the server given to the
 * constructor, kept in its own private field.
 */
package com.torberel.trex.core.queueserver;

import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpSuspendRequest extends HttpQueueServerRequest
{
  QueueList result;
  private HttpQueueServer queueServer;


  public HttpSuspendRequest(HttpQueueServer queueServer_)
  {
    queueServer = queueServer_;
  }

  public void formatRequest(XMLWriter w) throws Exception
  {
    queueServer.formatSuspendRequest(w);
  }
}
