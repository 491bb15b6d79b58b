/*
 * Request that writes its XML body by handing the writer to the wrapped cruise's
 * formatGetUrlsInfosRequest.
 */
package com.torberel.trex.core.cruiser2;

import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpGetUrlsInfosRequest extends HttpCruiser2Request{
    //  Constructors
    //#####################################
    public HttpGetUrlsInfosRequest(HttpCruise2 httpCruise){
        setHttpCruise(httpCruise);
    }
    //-----------------------------------
    /// formatRequest
    public void formatRequest(XMLWriter w) throws Exception{
        // The cruise produces all of the output; this class adds no elements of its own.
        m_HttpCruise.formatGetUrlsInfosRequest(w);
    }
}
