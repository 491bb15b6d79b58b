/*
 * Request that writes its XML body by passing the same writer to the wrapped cruise's
 * formatResetFailedUrlsStatesRequest.
 */
package com.torberel.trex.core.cruiser2;

import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpResetFailedUrlsStatesRequest extends HttpCruiser2Request{
    //  Constructors
    //#####################################
    public HttpResetFailedUrlsStatesRequest(HttpCruise2 httpCruise){
        setHttpCruise(httpCruise);
    }
    //-----------------------------------
    /// formatRequest
    public void formatRequest(XMLWriter w) throws Exception{
        // No elements are written here, and exceptions pass through unchanged.
        m_HttpCruise.formatResetFailedUrlsStatesRequest(w);
    }
}
