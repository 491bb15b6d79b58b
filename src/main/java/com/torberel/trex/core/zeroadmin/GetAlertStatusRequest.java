package com.torberel.trex.core.zeroadmin;

import com.torberel.trex.util.xmlwriter.XMLWriter;

/**
 * Request that fetches the alert status; the body holds a single empty GetAlertStatus element.
 */
class GetAlertStatusRequest extends HttpZeroAdminRequest
{
   /**
    * This method asks to the zero admin manager to format the XML request to get the zero admin status
    */
   public void formatRequest(XMLWriter w) throws Exception
   {
      zeroAdmin.formatGetAlertStatusRequest(w);
   }
   
}
