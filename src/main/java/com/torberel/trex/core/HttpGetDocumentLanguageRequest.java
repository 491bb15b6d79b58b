/*
 * Asks for a document's language: formatRequest lets the inherited text-mining object write the
 * request body to the given writer.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;

class HttpGetDocumentLanguageRequest extends HttpTextMiningRequest {
    
	//------------------------------------------------------------------------
	// interface for TextMining (clients)
	//------------------------------------------------------------------------
    
	public void formatRequest(com.torberel.trex.util.xmlwriter.XMLWriter w)
		throws org.xml.sax.SAXException, java.io.IOException, TrexException {
		textMining.formatGetDocumentLanguage(w);
	}
    
}
