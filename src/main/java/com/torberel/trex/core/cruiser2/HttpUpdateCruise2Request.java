/*
 * Request that writes its XML body through the wrapped cruise's formatUpdateCruise2Request.
 */
package com.torberel.trex.core.cruiser2;

import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpUpdateCruise2Request extends HttpCruiser2Request{
	//  Constructors
	//#####################################
	public HttpUpdateCruise2Request(HttpCruise2 httpCruise){
		setHttpCruise(httpCruise);
	}
	//-----------------------------------
	/// formatRequest
	public void formatRequest(XMLWriter w) throws Exception{
		// All of the output, and any exception, comes from the cruise.
		m_HttpCruise.formatUpdateCruise2Request(w);
	}
}
