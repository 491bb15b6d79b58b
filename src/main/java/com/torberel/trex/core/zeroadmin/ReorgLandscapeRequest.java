package com.torberel.trex.core.zeroadmin;

import com.torberel.trex.util.xmlwriter.XMLWriter;

/**
 * Request that starts a landscape reorganization at the given execution timestamp.
 */
class ReorgLandscapeRequest extends HttpZeroAdminRequest
{
    /**
     * This method asks to the zero admin manager to format the XML request to
     * invoke re-organization of landscape
     */
    public void formatRequest(XMLWriter w) throws Exception
    {
        // The timestamp comes from HttpZeroAdmin's field, which reorgLandscape sets before run.
        zeroAdmin.formatReorgLandscapeRequest(w);
    }
}
