/*
 * Request whose body is written by HttpCruise2.formatExportIndexRequest; parsing and the return
 * value come from the base class.
 */
package com.torberel.trex.core.cruiser2;

import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpExportCruiseRequest extends HttpCruiser2Request {
	public HttpExportCruiseRequest(HttpCruise2 httpCruise) {
		setHttpCruise(httpCruise);
	}

	public void formatRequest(XMLWriter w) throws Exception {
		m_HttpCruise.formatExportIndexRequest(w);
	}
}
