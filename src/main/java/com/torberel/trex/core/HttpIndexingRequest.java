/*
 * Base for the HTTP requests an HttpIndex runs. It holds the index that writes the request body,
 * parses the queue server response, and passes kernel time and the return code back.
 */
package com.torberel.trex.core;

import com.torberel.trex.core.queueserver.QueueServerResponseParser;
import com.torberel.trex.core.util.HttpRequest;

import org.xml.sax.InputSource;

abstract class HttpIndexingRequest extends HttpRequest {

    private QueueServerResponseParser parser;

    protected HttpIndex indexObject; // one class for all indexing requests

    /**
     * Subclasses format their body from indexObject, so this must be set before running. It also
     * copies the index's DB-proc and name-server namespace settings.
     */
    public void setIndexObject(HttpIndex index) {
        indexObject = index;
        setUseDBProv(index.getUseDBProc());
        setNameSpace(index.getNameSpace4NameServers());
    }

    @Override
    public void parseResponse(InputSource in) throws Exception {
        parser = new QueueServerResponseParser();
        parser.parse(in);

        long internalTime = 0;
        internalTime = parser.getTREXKernelTime();
        setTREXKernelTimeFromResponse(internalTime);
        indexObject.setLastError(parser.getReturn()); // set returncode
    }

    public QueueServerResponseParser getParser() {
        return parser;
    }

}
