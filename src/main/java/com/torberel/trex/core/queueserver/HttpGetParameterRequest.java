/*
 * Writes a get-parameter request through the HttpQueueServer given at construction; the
 * package-visible QueueParameters result field is not assigned here.
 */
package com.torberel.trex.core.queueserver;

import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpGetParameterRequest extends HttpQueueServerRequest {
	
	private HttpQueueServer queueServer; 
	QueueParameters result;

  public HttpGetParameterRequest(HttpQueueServer queueServer_) {
		queueServer = queueServer_;
  }

	public void formatRequest(XMLWriter w) throws Exception {
		queueServer.formatGetQueueParameterRequest(w);
	}
}
