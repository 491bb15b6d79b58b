/*
 * Connects HttpCreateLanguageIndex to the HttpRequest base. It copies the owner's DB-proc flag and
 * name-space, delegates body construction back to the owner, and keeps only the TrexReturn from
 * the admin response. No index ID is read back.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.admin.AdminResponseParser;
import com.torberel.trex.core.util.HttpRequest;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class HttpCreateLanguageIndexRequest extends HttpRequest {

	private HttpCreateLanguageIndex _createLanguageIndex;

	private TrexReturn ret = null;

	// ctor
	public HttpCreateLanguageIndexRequest(HttpCreateLanguageIndex createLanguageIndex) {
		_createLanguageIndex = createLanguageIndex;
		setUseDBProv( _createLanguageIndex.getUseDBProc() );
		setNameSpace( _createLanguageIndex.getNameSpace4NameServers() );
	}

	/**
	 * constructs the XML structure for the request
	 */
	public void formatRequest(XMLWriter w) throws SAXException, IOException, TrexException {
		_createLanguageIndex.formatCreateLanguageIndexRequest(w);
	}

	/**
	 * parses XML response returned from the server
	 */
	public void parseResponse(InputSource in) throws Exception {
		AdminResponseParser parser = new AdminResponseParser();
		parser.parse(in);
		// An exception return with a nonzero code is kept as the result. A null exception return,
		// or one with code 0, is replaced by the parser's ordinary return.
		ret = parser.getExceptionReturn();
		if ( ret == null || ret.getCode() == 0 )
			ret = parser.getReturn();
	}

	/**
	 * returns the TrexReturn structure
	 */
	public TrexReturn getReturn() {
		return ret;
	}

}
