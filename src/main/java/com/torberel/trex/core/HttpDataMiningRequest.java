package com.torberel.trex.core;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Base for data mining requests. Subclasses must call setHttpDataMining before use, since
 * formatting goes through m_HttpDM.
 */
abstract class HttpDataMiningRequest extends com.torberel.trex.core.util.HttpRequest {

	// access to DataMining interface
	protected HttpDataMining m_HttpDM;
	// trex return from http access (returncode == 0 ?...)
	private TrexReturn _ret = null;
	private DMResponseParser parser = null;

	/**
	 * Standard Location for logging
	 * 
	 */
	private static Location log = Location.getLocation(HttpDataMiningRequest.class.getName());

	public HttpDataMiningRequest() {
	}

	//------------------------------------------------------------------------
	// interface for DataMining (clients)
	//------------------------------------------------------------------------

	/**
	 * set HttpDataMining (access to DataMining interface)
	 * 
	 * @param httpDM
	 */

	public void setHttpDataMining(HttpDataMining httpDM) {
		// httpDM must not be null, because the next lines dereference it at once.
		m_HttpDM = httpDM;
		setUseDBProv(m_HttpDM.getUseDBProc());
		setNameSpace(m_HttpDM.getNameSpace4NameServers());
		// If building the parser fails, the error is only logged and parser stays null. getParser
		// may then return null until parseResponse succeeds.
		try {
			parser = new DMResponseParser();
		} catch (SAXException saxEx) {
			log.errorT("caught exception while waiting " + saxEx.getMessage() + TrexException.extractCallstack(saxEx));
		} catch (ParserConfigurationException parseEx) {
			log.errorT("caught exception while waiting " + parseEx.getMessage()
					+ TrexException.extractCallstack(parseEx));
		}
	}

	//----------------------------------------------------------------------------------
	// methods needed for work at client's site
	//----------------------------------------------------------------------------------

	public void parseResponse(org.xml.sax.InputSource inputSource) throws Exception {
		// A new parser is built for every response, so state from an earlier parse never leaks
		// into this one. Unlike setHttpDataMining, construction errors propagate to the caller
		// here.
		parser = new DMResponseParser();
		parser.parse(inputSource);
		// This stays null until a response has been parsed.
		_ret = parser.getExceptionReturn();
	}

	public DMResponseParser getParser() {
		return parser;
	}

	//----------------------------------------------------------------------------------
	// methods needed for work at client's and server site
	//----------------------------------------------------------------------------------

	public TrexReturn getReturn() {
		// This is null before parseResponse has run.
		return _ret;
	}

}
