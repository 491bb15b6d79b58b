/*
 * Request whose body is written by HttpCruise2.formatGetErrorStatisticsRequest; parsing and the
 * return value come from the base class.
 */
package com.torberel.trex.core.cruiser2;

import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpGetErrorStatisticsRequest extends HttpCruiser2Request {
	public HttpGetErrorStatisticsRequest(HttpCruise2 httpCruise) {
		setHttpCruise(httpCruise);
	}

	public void formatRequest(XMLWriter w) throws Exception {
		m_HttpCruise.formatGetErrorStatisticsRequest(w);
	}
}
