/*
 * Builds the body of a similar-documents search by handing the XML writer to the textMining object
 * held by the base class, which writes the content.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

class HttpSearchSimilarDocumentsRequest extends HttpTextMiningRequest
{

    public void formatRequest(XMLWriter w) throws SAXException, IOException, TrexException
    {
    	textMining.formatSearchSimilarDocumentsRequest(w);
    }

}
