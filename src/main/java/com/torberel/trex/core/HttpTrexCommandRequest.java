package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

class HttpTrexCommandRequest extends HttpTextMiningRequest {

  /**
   * Writes the TREx command request via the text mining object.
   * 
   * @param w The writer the request is written to.
   */
  public void formatRequest(XMLWriter w) throws SAXException, IOException,
      TrexException {
    // The command text comes from the text mining object, so trexCommand must store it before the
    // request runs.
    textMining.formatTrexCommand(w);
  }

}
