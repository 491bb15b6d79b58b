package com.torberel.trex.core;

import com.sap.tc.logging.Location;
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

/**
 * The constructor of the <code>DMResponseParser</code>
 * obtains a SAX parser from a <code>SAXParserFactory</code>
 * and constructs an <code>XParser</code>
 * and its corresponding <code>DMResponseReactor</code>.
 * The method <code>parse</code> delegates to the
 * corresponding method of the SAX parser.
 * The results are returned by the getter methods described below.
 */
public class DMResponseParser {
	DMResponseReactor reactor;
	XMLReader parser;
	
	/**
	 * Currently not referenced in this class.
	 */
	private static final String ignoreThisSAXExMsg = "XMLParser: No data allowed here"; 
	
	private static Location log  = Location.getLocation(DMResponseParser.class.getName());
	
	/**
	 * Creates a new DM parser object with a default SAX parser.
	 */
	public DMResponseParser()
	throws SAXException, ParserConfigurationException {
		
		// create a parser
		SAXParserFactory spf = SAXParserFactory.newInstance();
		log.debugT("Used parser factory: " + spf.getClass());
		// external entities are not resolved
		try {
			// Turns off external entity resolution so a response cannot pull in outside files or
			// URLs.
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (ParserConfigurationException | SAXException e) {
			log.debugT("Could not disable external entities: " + e.toString());
		}
		SAXParser sp = spf.newSAXParser();
		parser = sp.getXMLReader();
		
		// create X parser with basic response reactor
		XParser xparser = new XParser();
		
		reactor = new DMResponseReactor();
		// Every response starts in DMRootState; states for nested tags are pushed from there.
		XParserState initialState = new com.torberel.trex.core.DMRootState(reactor);
		xparser.begin(initialState);
		
		// use X parser as SAX content handler
		parser.setContentHandler(xparser);
		
	}
	
	/**
	 * Parses an input source containing the response of a
	 * request.
	 * @param inputSource The input source containing the response.
	 */
	public void parse(InputSource inputSource) throws SAXException, IOException {
		
		// Results go into the reactor, so one parser collects into the same reactor on each call;
		// use a new parser per response.
		parser.parse(inputSource);
	}
	
	/**
	 * Returns the error return set while parsing the response.
	 * @return the error return, or null if none was set
	 */
	public TrexReturn getExceptionReturn(){
		return reactor.getExceptionReturn();
	}
	
	/**
	 * Returns the response of an attribute value count request.
	 * @return the attribute value counts of the response.
	 */
	public AttributeValueCount getAttributeValueCountResponse(){
		return reactor.getAttributeValueCountResponse();
	}
	/**
	 * Returns the response of a data matrix request.
	 * @return the data matrix of the response
	 */
	public DataMatrix getDataMatrixResponse(){
		return reactor.getDataMatrixResponse();
	}
}
