/*
 * Builds the get-queues request body by delegating the XML writing to the HttpQueueServer given at
 * construction.
 */
package com.torberel.trex.core.queueserver;

import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpGetQueuesRequest extends HttpQueueServerRequest {

	private HttpQueueServer queueServer;

	public HttpGetQueuesRequest(HttpQueueServer queueServer_) {
		super();
		queueServer = queueServer_;
	}

	public void formatRequest(XMLWriter w) throws Exception {
		queueServer.formatGetQueuesRequest(w);
	}
}
