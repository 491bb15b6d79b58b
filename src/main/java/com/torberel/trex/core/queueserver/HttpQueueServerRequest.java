/*
 * Base for queue-server HTTP requests: setHttpQueueServer stores the server and copies its
 * getUseDBProc and getNameSpace4NameServers values into the request, and parseResponse builds a
 * fresh QueueServerResponseParser per reply and keeps its exception return for getReturn.
 */
package com.torberel.trex.core.queueserver;

import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.util.HttpRequest;

import org.xml.sax.InputSource;

abstract class HttpQueueServerRequest extends HttpRequest
{
  protected HttpQueueServer queueServer;
  /**
   * Null until parseResponse runs.
   */
  private TrexReturn ret = null;
  private QueueServerResponseParser parser;

  public void setHttpQueueServer(HttpQueueServer queueServer_)
  {
    queueServer = queueServer_;
    setUseDBProv(queueServer.getUseDBProc());
    setNameSpace(queueServer.getNameSpace4NameServers());
  }

  public void parseResponse(InputSource inputSource) throws Exception
  {
    parser = new QueueServerResponseParser();
    parser.parse(inputSource);
    ret = parser.getExceptionReturn();
    // return code 1 is reported as success (code 0)
    if (ret.getCode() == 1)
    {
      ret = new TrexReturn(0);
    }
  }

  public TrexReturn getReturn()
  {
    return ret;
  }

  public QueueServerResponseParser getParser()
  {
    return parser;
  }



}
