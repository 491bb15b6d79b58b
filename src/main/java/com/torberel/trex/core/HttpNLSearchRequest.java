/*
 * Text-mining request whose body is produced by the inherited textMining object's natural-language
 * search formatter.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

class HttpNLSearchRequest extends HttpTextMiningRequest
{
	public void formatRequest(XMLWriter w) throws SAXException, IOException, TrexException
	{
		textMining.formatNLSearch(w); 
	}
}
