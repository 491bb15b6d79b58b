/*
 * Writes a get-entries request through the HttpQueueServer given at construction; the
 * package-visible result field is not assigned here.
 */
package com.torberel.trex.core.queueserver;

import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpGetEntriesRequest extends HttpQueueServerRequest {
	
	private HttpQueueServer queueServer; 
	GetEntriesReturn result;

  	public HttpGetEntriesRequest(HttpQueueServer queueServer_) {
		queueServer = queueServer_;
  	}

	public void formatRequest(XMLWriter w) throws Exception {
		queueServer.formatGetEntriesRequest(w);
	}
}
