/*
 * Deletes a whole taxonomy: the taxonomy object writes the request body, and the reply is parsed
 * only for its return status.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.util.HttpRequest;

class HttpDeleteTaxonomyRequest extends HttpRequest {

	// access to taxonomy
	private HttpTaxonomy m_httpTaxonomy;
	// return of the request
	private TrexReturn m_return = null;

	/**
	 * Dereferences httpTaxonomy at once to copy its DB-provider flag and namespace, so it must be
	 * non-null.
	 */
	public HttpDeleteTaxonomyRequest(HttpTaxonomy httpTaxonomy) {
		m_httpTaxonomy = httpTaxonomy;
		setUseDBProv(httpTaxonomy.getUseDBProc());		
		setNameSpace(m_httpTaxonomy.getNameSpace4NameServers());		
			
	}

	public void formatRequest(com.torberel.trex.util.xmlwriter.XMLWriter w)
		throws org.xml.sax.SAXException, java.io.IOException, TrexException {
		m_httpTaxonomy.formatDeleteTaxonomyRequest(w);
	}

	/**
	 * Until a response is parsed here, getReturn yields null.
	 */
	public void parseResponse(org.xml.sax.InputSource inputSource) throws Exception {

		TMResponseParser parser = new TMResponseParser();
		parser.parse(inputSource);
		m_return = parser.getExceptionReturn(); 
	}

	public com.torberel.trex.TrexReturn getReturn() {
		return m_return;
	}
}
