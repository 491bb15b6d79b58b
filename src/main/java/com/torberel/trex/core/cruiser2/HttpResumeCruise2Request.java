/*
 * Request that writes its XML body through the wrapped cruise's formatResumeCruise2Request.
 */
package com.torberel.trex.core.cruiser2;

import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpResumeCruise2Request extends HttpCruiser2Request{
	//  Constructors
	//#####################################
	public HttpResumeCruise2Request(HttpCruise2 httpCruise){
		setHttpCruise(httpCruise);
	}
	//-----------------------------------
	/// formatRequest
	public void formatRequest(XMLWriter w) throws Exception{
		// All of the output, and any exception, comes from the cruise.
		m_HttpCruise.formatResumeCruise2Request(w);
	}
}
