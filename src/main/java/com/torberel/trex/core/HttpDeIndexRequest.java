/*
 * Builds a de-indexing request by letting the inherited index object write its de-index XML.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;

class HttpDeIndexRequest extends HttpIndexingRequest {

	public void formatRequest(com.torberel.trex.util.xmlwriter.XMLWriter w) throws org.xml.sax.SAXException,
			java.io.IOException, TrexException {
		this.indexObject.formatDeIndexRequest(w);
	}

}
