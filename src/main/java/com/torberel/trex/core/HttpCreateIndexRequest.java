/*
 * Connects an HttpCreateIndex to the generic HttpRequest base. formatRequest gets the request body
 * by calling back into the owner's formatCreateIndexRequest. parseResponse reads the admin
 * response and keeps both the return structure and the new index ID, which createIndex reads
 * through getIndexId after the run. Because indexId is seeded from the owner in the constructor, a
 * response with a nonzero exception return leaves the ID that was sent.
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

class HttpCreateIndexRequest extends HttpRequest {
	private HttpCreateIndex createIndex;

	private TrexReturn ret = null;

	private String indexId = null;

	// ctor
	public HttpCreateIndexRequest(HttpCreateIndex createIndex_) {
		// If the owner's getIndexId throws a TrexException, indexId stays null.
		createIndex = createIndex_;
		setUseDBProv( createIndex.getUseDBProc() );
		setNameSpace( createIndex.getNameSpace4NameServers() );
		try {
			indexId = createIndex_.getIndexId();
		} catch (TrexException e) {
		}
	}

	/**
	 * constructs the XML structure for the request
	 */
	public void formatRequest(XMLWriter w) throws SAXException, IOException, TrexException {
		createIndex.formatCreateIndexRequest(w);
	}

	/**
	 * parses XML response returned from the server
	 */
	public void parseResponse(InputSource inputSource) throws Exception {
		AdminResponseParser parser = new AdminResponseParser();
		parser.parse(inputSource);
		
		// An exception return with a nonzero code is kept as the result, and the index ID is not
		// updated. A null exception return, or one with code 0, counts as success: the ordinary
		// return and the server's index ID then replace the stored values.
		ret = parser.getExceptionReturn();
		if ( ret == null || ret.getCode() == 0 ) {
			ret = parser.getReturn();
			indexId = parser.getIndexId();
		}
	}

	/**
	 * returns the id of the newly created index
	 */
	public String getIndexId() {
		return indexId;
	}

	/**
	 * returns the TrexReturn structure
	 */
	public TrexReturn getReturn() {
		return ret;
	}

}
