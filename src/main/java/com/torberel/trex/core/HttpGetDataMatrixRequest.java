/*
 * Requests a data matrix; the constructor wires in the data-mining object, whose formatter writes
 * it.
 */
package com.torberel.trex.core;

class HttpGetDataMatrixRequest extends HttpDataMiningRequest {

	public HttpGetDataMatrixRequest(HttpDataMining httpDM) {
		setHttpDataMining(httpDM);
	}

	public void formatRequest(com.torberel.trex.util.xmlwriter.XMLWriter w)
		throws Exception {

		m_HttpDM.formatGetDataMatrixRequest(w);

	}
}
