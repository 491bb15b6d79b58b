/*
 * Request whose body is written by HttpCruise2.formatDeleteCruise2Request; setup, parsing and the
 * return value come from HttpCruiser2Request.
 */
package com.torberel.trex.core.cruiser2;

import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpDeleteCruise2Request extends HttpCruiser2Request
{
   public HttpDeleteCruise2Request(HttpCruise2 httpCruise)
   {
      setHttpCruise(httpCruise);
   }

   public void formatRequest(XMLWriter w) throws Exception
   {
      m_HttpCruise.formatDeleteCruise2Request(w);
   }
}
