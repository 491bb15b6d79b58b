/*
 * Request whose XML body is written entirely by the wrapped cruise's formatImportIndexRequest,
 * with the writer passed straight through.
 */
package com.torberel.trex.core.cruiser2;

import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpImportCruiseRequest extends HttpCruiser2Request{
    //  Constructors
    //#####################################
    public HttpImportCruiseRequest(HttpCruise2 httpCruise){
        setHttpCruise(httpCruise);
    }
    //-----------------------------------
    /// formatRequest
    public void formatRequest(XMLWriter w) throws Exception{
        // Any exception from the cruise reaches the caller unchanged.
        m_HttpCruise.formatImportIndexRequest(w);
    }
}
