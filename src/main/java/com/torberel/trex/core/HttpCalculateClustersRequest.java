/*
 * Writes a calculate-clusters request by handing the XML writer to the inherited text-mining
 * object's formatter.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

class HttpCalculateClustersRequest extends HttpTextMiningRequest {
	public void formatRequest(XMLWriter w) throws SAXException, IOException, TrexException {
		textMining.formatCalculateClustersRequest(w);
	}
}
