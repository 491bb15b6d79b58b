/*
 * Sends a create-cruise request over HTTP: the request body is written by the owning HttpCruise,
 * and the response is parsed by CruiserResponseParser, whose exception return is kept for
 * getReturn.
 */
package com.torberel.trex.core.cruiser;

import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.util.HttpRequest;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import org.xml.sax.InputSource;

class HttpCreateCruiseRequest extends HttpRequest {

  private HttpCruise m_HttpCruise;

  /**
   * Null until parseResponse runs, then whatever the parser reports as its exception return.
   */
  private TrexReturn m_return = null;

  public HttpCreateCruiseRequest(HttpCruise httpCruise) {
    m_HttpCruise = httpCruise;
  }

  public void formatRequest(XMLWriter w) throws Exception {
    m_HttpCruise.formatCreateCruiseRequest(w);
  }

  public void parseResponse(InputSource inputSource) throws Exception {
    CruiserResponseParser parser = new CruiserResponseParser();
    parser.parse(inputSource);
    m_return = parser.getExceptionReturn();
  }

  public TrexReturn getReturn() {
    return m_return;
  }

}
