package com.torberel.trex.core;

import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.util.HttpRequest;

import org.xml.sax.InputSource;

/**
 * A subclass supplies only formatRequest; this class keeps the text mining object and the parsed
 * response for all of them.
 */
abstract class HttpTextMiningRequest extends HttpRequest {

  protected HttpTextMining textMining;

  /**
   * Sets the specified
   * <code>HttpTextMining</code> object.
   * 
   * @param httpTextMining The http <code>TextMining</code> object which
   *          description has to be set.
   */
  public void setHttpTextMining(HttpTextMining httpTextMining) {
    // The field is set before its getters are read, so passing null here fails at once on
    // getUseDBProc.
    textMining = httpTextMining;
    setUseDBProv(textMining.getUseDBProc());
    setNameSpace(textMining.getNameSpace4NameServers());
  }

  private TMResponseParser parser;

  /**
   * Parses the response from the TREx server with a
   * <code>TMResponseParser</code>, which is then available via
   * <code>getParser()</code>.
   * 
   * @param response The http response stream coming from the TREx server.
   * @exception Exception If any error occurs during processing the response
   *              stream.
   */
  public void parseResponse(InputSource response) throws Exception {
    // A new parser is made for each response, so getParser shows only the latest one, and it is
    // null until parseResponse has run.
    parser = new TMResponseParser();
    parser.parse(response);
  }

  public TMResponseParser getParser() {
    return parser;
  }

  public TrexReturn getReturn() {
    // This throws NullPointerException if it is called before any response has been parsed.
    return parser.getExceptionReturn();
  }
}
