/*
 * Admin request whose body is written to the given XMLWriter by the inherited admin field's
 * formatShowQueueServerRequest method.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

class ShowQueueServerRequest extends HttpAdminRequest {
    
    public void formatRequest(XMLWriter w) throws SAXException, IOException {
      admin.formatShowQueueServerRequest(w);
    }
}
