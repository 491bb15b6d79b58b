/*
 * Request for SetParameter: formatRequest delegates to formatSetQueueParameterRequest on the
 * constructor's server, held in a private field hiding the inherited queueServer.
 */
package com.torberel.trex.core.queueserver;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.util.ArrayList;

class HttpSetParameterRequest extends HttpQueueServerRequest
{
  ArrayList result;
  private HttpQueueServer queueServer;


  public HttpSetParameterRequest(HttpQueueServer queueServer_)
  {
    queueServer = queueServer_;
  }
  public void formatRequest(XMLWriter w) throws Exception
  {
    queueServer.formatSetQueueParameterRequest(w);
  }
}
