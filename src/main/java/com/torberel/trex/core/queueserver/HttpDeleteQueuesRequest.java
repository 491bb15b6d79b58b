/*
 * Builds the delete-queues request body; the HttpQueueServer given at construction writes the XML
 * into the supplied writer.
 */
package com.torberel.trex.core.queueserver;

import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpDeleteQueuesRequest extends HttpQueueServerRequest {
	
	private HttpQueueServer queueServer; 

  	public HttpDeleteQueuesRequest(HttpQueueServer queueServer_) {
		queueServer = queueServer_;
  	}

	public void formatRequest(XMLWriter w) throws Exception {
		queueServer.formatDeleteQueuesRequest(w);
	}
}
