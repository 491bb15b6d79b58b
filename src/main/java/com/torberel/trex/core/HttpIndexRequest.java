/*
 * Index request whose XML body is written by the shared HttpIndex object through
 * formatIndexRequest.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 *  private class to perform IndexRequest to HTTPServer
 * 
 */

class HttpIndexRequest extends HttpIndexingRequest {

	@Override
	public void formatRequest(XMLWriter pw) throws SAXException, IOException, TrexException {
		indexObject.formatIndexRequest(pw);
	}

}
