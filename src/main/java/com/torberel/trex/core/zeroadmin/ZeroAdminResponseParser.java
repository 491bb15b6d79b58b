/*
 * Wraps a SAX parser that drives an XParser state machine over zero admin responses. The
 * constructor builds the XMLReader, creates one reactor and starts the machine in
 * ZeroAdminRootState. parse feeds a response through it, and the getters then read what the
 * reactor collected. HttpZeroAdminRequest creates a new instance for each response, so results do
 * not mix across calls.
 */
package com.torberel.trex.core.zeroadmin;

import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.xparser.XParser;
import com.torberel.trex.core.xparser.XParserState;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ZeroAdminResponseParser
{
	ZeroAdminResponseReactor reactor;
	XMLReader parser;

	public ZeroAdminResponseParser() throws SAXException, ParserConfigurationException
	{
        // Create a JAXP non-validating parser factory
        SAXParserFactory spf = SAXParserFactory.newInstance();
        // Reject DOCTYPE declarations so no external entities are resolved
        spf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
          
        // Create a JAXP SAXParser
        SAXParser sp = spf.newSAXParser();
            
        // Get the encapsulated SAX XMLReader
        parser = sp.getXMLReader();

		//Create the XParser Object
		XParser xparser = new XParser();
		reactor = new ZeroAdminResponseReactor();

		// All parser states share this single reactor, which is why the getters below can delegate
		// to it.
		XParserState initialState = new ZeroAdminRootState(reactor);
		xparser.begin(initialState);

		// XParser becomes the content handler, so SAX events reach its current state.
		parser.setContentHandler(xparser);
	}

	public void parse(InputSource inputSource) throws SAXException, IOException
	{
		// This must run before the result getters, which otherwise report only the reactor's
		// initial values.
		parser.parse(inputSource);
	}

	public ResultGetAlertStatus getGetAlertStatusResult()
	{
		return reactor.getGetAlertStatusResult();
	}

	public String getCheckResetLandscapeResult()
	{
		return reactor.getCheckResetLandscapeResult();
	}

	public TrexReturn getExceptionReturn()
	{
		return reactor.getExceptionReturn();
	}

	public TrexReturn getReturn()
	{
		return reactor.getReturn();
	}

}
