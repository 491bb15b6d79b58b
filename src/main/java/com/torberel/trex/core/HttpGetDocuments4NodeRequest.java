/*
 * Fetches the documents assigned to a taxonomy node: the taxonomy object writes the request, and
 * the parsed reply yields both a return status and a search result.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.util.HttpRequest;

class HttpGetDocuments4NodeRequest extends HttpRequest {

	// access to taxonomy
	private HttpTaxonomy m_httpTaxonomy;
	// return of the request
	private TrexReturn m_return = null;
	// search result
	private SearchResult m_searchResult = null;

	/**
	 * The taxonomy object must be non-null; its DB-provider flag and namespace are copied now.
	 */
	public HttpGetDocuments4NodeRequest(HttpTaxonomy httpTaxonomy) {
		m_httpTaxonomy = httpTaxonomy;
		setUseDBProv(httpTaxonomy.getUseDBProc());
		
		setNameSpace(m_httpTaxonomy.getNameSpace4NameServers());			
	}

	public void formatRequest(com.torberel.trex.util.xmlwriter.XMLWriter w)
		throws org.xml.sax.SAXException, java.io.IOException, TrexException {
		m_httpTaxonomy.formatGetDocuments4NodeRequest(w);
	}

	/**
	 * Both results are taken from the same fresh parser, so they always come from one response.
	 */
	public void parseResponse(org.xml.sax.InputSource inputSource) throws Exception {

		TMResponseParser parser = new TMResponseParser();
		parser.parse(inputSource);
		m_return = parser.getExceptionReturn(); 
		m_searchResult = parser.getSearchResult();
	}

	/**
	 * Null before parseResponse has run.
	 */
	public SearchResult getSearchResult() {
		return m_searchResult;
	}

	public com.torberel.trex.TrexReturn getReturn() {
		return m_return;
	}
}
