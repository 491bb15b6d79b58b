/*
 * Request for ShutDown: formatRequest delegates to formatShutDownServerRequest on the server given
 * to the constructor, kept in its own private field.
 */
package com.torberel.trex.core.queueserver;

import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpShutDownServerRequest extends HttpQueueServerRequest
{
  private HttpQueueServer queueServer;

  public HttpShutDownServerRequest(HttpQueueServer queueServer_)
  {
    queueServer = queueServer_;
  }
  public void formatRequest(XMLWriter w) throws Exception
  {
    queueServer.formatShutDownServerRequest(w);
  }
}
