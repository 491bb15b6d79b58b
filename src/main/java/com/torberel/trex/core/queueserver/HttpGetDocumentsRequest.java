/*
 * Writes a get-documents request through the HttpQueueServer given at construction; the
 * package-visible result field is not assigned in this class.
 */
package com.torberel.trex.core.queueserver;

import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpGetDocumentsRequest extends HttpQueueServerRequest {
	
	private HttpQueueServer queueServer; 
	GetDocumentsReturn result;

  	public HttpGetDocumentsRequest(HttpQueueServer queueServer_) {
		queueServer = queueServer_;
  	}

	public void formatRequest(XMLWriter w) throws Exception {
		queueServer.formatGetDocumentsRequest(w);

	}
}
