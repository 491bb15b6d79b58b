/*
 * Request for ResetFailedEntries: formatRequest writes the body through formatResetFailedEntries
 * on the constructor's server, kept in a private field hiding the inherited queueServer.
 */
package com.torberel.trex.core.queueserver;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.util.ArrayList;

class HttpResetFailedEntriesRequest extends HttpQueueServerRequest
{

  ArrayList result;
  private HttpQueueServer queueServer;

  public HttpResetFailedEntriesRequest(HttpQueueServer queueServer_)
  {
    queueServer = queueServer_;
  }
  public void formatRequest(XMLWriter w) throws Exception
  {
    queueServer.formatResetFailedEntries(w);
  }
}
