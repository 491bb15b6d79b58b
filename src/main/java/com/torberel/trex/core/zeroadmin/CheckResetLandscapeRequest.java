package com.torberel.trex.core.zeroadmin;

import com.torberel.trex.util.xmlwriter.XMLWriter;

/**
 * Request that asks whether the engines are available; the XML body comes from HttpZeroAdmin.
 */
class CheckResetLandscapeRequest extends HttpZeroAdminRequest
{
   /**
    * This method asks to the zero admin manager to format the XML request to check if 
    * the trex engines are available or not
    */
   public void formatRequest(XMLWriter w) throws Exception
   {
      // zeroAdmin must be set through setHttpZeroAdmin before the request runs, or this throws.
      zeroAdmin.formatCheckResetLandscapeRequest(w);
   }

}
