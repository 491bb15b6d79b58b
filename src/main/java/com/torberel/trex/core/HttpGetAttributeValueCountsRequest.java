/*
 * Requests attribute value counts; setHttpDataMining must run first so that m_HttpDM is non-null.
 */
package com.torberel.trex.core;

class HttpGetAttributeValueCountsRequest extends HttpDataMiningRequest {

	public HttpGetAttributeValueCountsRequest(HttpDataMining httpDM) {
			setHttpDataMining(httpDM);
		}

	public void formatRequest(com.torberel.trex.util.xmlwriter.XMLWriter w)
		throws Exception {
		m_HttpDM.formatGetAttributeValueCountsRequest(w);
	}
}
