package com.torberel.trex.core.zeroadmin;

import com.torberel.trex.util.xmlwriter.XMLWriter;

/**
 * Request that resets the landscape in the mode stored on HttpZeroAdmin.
 */
class ResetLandscapeRequest extends HttpZeroAdminRequest
{
   /**
    * This method asks to the zero admin manager to format the XML request to invoke reset of 
    * the landscape
    */
   public void formatRequest(XMLWriter w) throws Exception
   {
      // The mode is read from the field that resetLandscape set.
      zeroAdmin.formatResetLandscapeRequest(w);
   }
   
}
