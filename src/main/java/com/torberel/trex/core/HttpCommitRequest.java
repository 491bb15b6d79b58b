/*
 * Writes a commit request by handing the XML writer to the inherited index object's formatter.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

class HttpCommitRequest extends HttpIndexingRequest {
	public void formatRequest(XMLWriter w) throws SAXException, IOException, TrexException {
		indexObject.formatCommitRequest(w);
	}
}
