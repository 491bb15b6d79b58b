/*
 * Builds the flush-queue request body by delegating the XML writing to the HttpQueueServer given
 * at construction.
 */
package com.torberel.trex.core.queueserver;

import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpFlushQueueRequest extends HttpQueueServerRequest {
	
	private HttpQueueServer queueServer; 

  	public HttpFlushQueueRequest(HttpQueueServer queueServer_) {
		queueServer = queueServer_;
  	}

	public void formatRequest(XMLWriter w) throws Exception {
		queueServer.formatFlushQueueRequest(w);
	}
}
