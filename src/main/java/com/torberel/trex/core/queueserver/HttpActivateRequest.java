/*
 * Builds the activate request body by delegating the XML writing to the HttpQueueServer given at
 * construction.
 */
package com.torberel.trex.core.queueserver;

import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpActivateRequest extends HttpQueueServerRequest {
	
	private HttpQueueServer queueServer; 

  	public HttpActivateRequest(HttpQueueServer queueServer_) {
		queueServer = queueServer_;
  	}

	public void formatRequest(XMLWriter w) throws Exception {
		queueServer.formatActivateRequest(w);
	}
}
