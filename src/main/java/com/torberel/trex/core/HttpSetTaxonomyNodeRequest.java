/*
 * Sends a SetTaxonomyNode request whose XML the HttpTaxonomy writes from its current node,
 * taxonomy name and index. The constructor copies the taxonomy's DB-procedure flag and name-server
 * namespace. parseResponse keeps only the error return from the reply, and getReturn yields null
 * until then.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.util.HttpRequest;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

class HttpSetTaxonomyNodeRequest extends HttpRequest {
	private HttpTaxonomy m_httpTaxonomy; // reference to corresponding
												// request handler
	private TrexReturn m_return = null;

	public HttpSetTaxonomyNodeRequest(HttpTaxonomy httpTaxonomy) {
		m_httpTaxonomy = httpTaxonomy;
		setUseDBProv(httpTaxonomy.getUseDBProc());
		setNameSpace(m_httpTaxonomy.getNameSpace4NameServers());
	}

	public void formatRequest(XMLWriter w) throws SAXException, IOException,
			TrexException {
		m_httpTaxonomy.formatSetTaxonomyNodeRequest(w);
	}

	public void parseResponse(InputSource inputSource) throws Exception {
		TMResponseParser parser = new TMResponseParser();
		parser.parse(inputSource);
		m_return = parser.getExceptionReturn();
	}
	public TrexReturn getReturn() {
		return m_return;
	}
}
