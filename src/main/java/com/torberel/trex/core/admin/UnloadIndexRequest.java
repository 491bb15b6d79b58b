/*
 * Formats an unload-index admin request by passing the writer to the inherited admin object's
 * formatUnloadIndexRequest.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

class UnloadIndexRequest extends HttpAdminRequest {

    public void formatRequest(XMLWriter w) throws SAXException, IOException {
        admin.formatUnloadIndexRequest(w);
    }
}
