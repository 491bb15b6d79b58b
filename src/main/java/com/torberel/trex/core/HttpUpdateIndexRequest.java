/*
 * Sends an update-index request for a taxonomy. The constructor copies the DB-procedure flag and
 * name-server namespace from the HttpTaxonomy, formatRequest has the taxonomy write the body, and
 * parseResponse keeps only the server's return.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.util.HttpRequest;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class HttpUpdateIndexRequest extends HttpRequest
{

  private HttpTaxonomy m_httpTaxonomy;
  /**
   * Stays null until parseResponse runs, so getReturn yields null before a response is parsed.
   */
  private TrexReturn m_return = null;

  public HttpUpdateIndexRequest(HttpTaxonomy httpTaxonomy)
  {
    m_httpTaxonomy = httpTaxonomy;
    setUseDBProv(httpTaxonomy.getUseDBProc());
    setNameSpace(m_httpTaxonomy.getNameSpace4NameServers());
  }

  /**
   * Writes the update index request via the taxonomy object.
   * 
   * @param w The writer the request is written to.
   */
  public void formatRequest(XMLWriter w) throws SAXException, IOException,
      TrexException
  {
    m_httpTaxonomy.formatUpdateIndexRequest(w);
  }

  public void parseResponse(InputSource inputSource) throws Exception
  {
    TMResponseParser theParser = new TMResponseParser();
    theParser.parse(inputSource);
    // Only the return is kept and the parser is dropped, so no result data beyond the return can
    // be read later.
    m_return = theParser.getExceptionReturn();
  }

  public TrexReturn getReturn()
  {
    return m_return;
  }
}
