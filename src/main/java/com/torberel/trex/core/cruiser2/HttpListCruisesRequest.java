/*
 * Request that leaves writing its XML body to the wrapped cruise's formatListCruisesRequest.
 */
package com.torberel.trex.core.cruiser2;

import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpListCruisesRequest extends HttpCruiser2Request{
    //  Constructors
    //#####################################
    public HttpListCruisesRequest(HttpCruise2 httpCruise){
        setHttpCruise(httpCruise);
    }
    //-----------------------------------
    /// formatRequest
    public void formatRequest(XMLWriter w) throws Exception{
        // Nothing is written here, so the output depends only on that cruise formatter.
        m_HttpCruise.formatListCruisesRequest(w);
    }
}
