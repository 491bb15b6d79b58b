/*
 * Indexing request that delegates its XML body to the inherited indexObject's prepare-optimize
 * formatter.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

class HttpPrepareOptimizeRequest extends HttpIndexingRequest 
{
	public void formatRequest(XMLWriter w) throws SAXException, IOException, TrexException
	{
		indexObject.formatPrepareOptimizeRequest(w); 
	}
}
