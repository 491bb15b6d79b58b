/*
 * Request that delegates writing a create-cruise body to the wrapped HttpCruise2, with response
 * parsing inherited.
 */
package com.torberel.trex.core.cruiser2;

import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpCreateCruise2Request extends HttpCruiser2Request
{
    public HttpCreateCruise2Request(HttpCruise2 httpCruise)
    {
        setHttpCruise(httpCruise);
    }

    public void formatRequest(XMLWriter w) throws Exception
    {
        m_HttpCruise.formatCreateCruise2Request(w);
    }
}
