/*
 * Retrieves a taxonomy tree: the taxonomy object writes the request, and parsing the reply stores
 * a return status and the tree.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.util.HttpRequest;

class HttpGetTaxonomyRequest extends HttpRequest {

	// access to taxonomy
	private HttpTaxonomy m_httpTaxonomy;
	// return of the request
	private TrexReturn m_return = null;
	// tree returned
	private TaxonomyTree m_taxonomy = null;


	/**
	 * Copies DB-provider flag and namespace from the taxonomy object, which therefore must not be
	 * null.
	 */
	public HttpGetTaxonomyRequest(HttpTaxonomy httpTaxonomy) {
		m_httpTaxonomy = httpTaxonomy;
		setUseDBProv(httpTaxonomy.getUseDBProc());		
		setNameSpace(m_httpTaxonomy.getNameSpace4NameServers());			
		
		
	}

	public void formatRequest(com.torberel.trex.util.xmlwriter.XMLWriter w)
		throws org.xml.sax.SAXException, java.io.IOException, TrexException {
		m_httpTaxonomy.formatGetTaxonomyRequest(w);
	}

	/**
	 * Status and tree come from one new parser per call; later calls overwrite both fields.
	 */
	public void parseResponse(org.xml.sax.InputSource inputSource) throws Exception {

		TMResponseParser parser = new TMResponseParser();
		parser.parse(inputSource);
		m_return = parser.getExceptionReturn(); 
		m_taxonomy = parser.getTaxonomy();
	}

	/**
	 * Returns null until a response has been parsed.
	 */
	public TaxonomyTree getTaxonomy() {
		return m_taxonomy;
	}

	public com.torberel.trex.TrexReturn getReturn() {
		return m_return;
	}

}
