package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

class HttpUpdateDocumentAttributesRequest extends HttpIndexingRequest
{

  /**
   * Writes the update document attributes request via the index object.
   * 
   * @param w XMLWriter
   * @throws SAXException
   * @throws IOException
   * @throws TrexException
   */
  public void formatRequest(XMLWriter w) throws SAXException, IOException,
      TrexException
  {
    // The request body comes entirely from the index object inherited from HttpIndexingRequest.
    indexObject.formatUpdateDocumentAttributesRequest(w);
  }
}
