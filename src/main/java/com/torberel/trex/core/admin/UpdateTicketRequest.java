/*
 * Formats an update-ticket admin request by passing the writer to the inherited admin object's
 * formatUpdateTicket.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

class UpdateTicketRequest extends HttpAdminRequest {

    public void formatRequest(XMLWriter w) throws SAXException, IOException {
        admin.formatUpdateTicket(w);
    }
}
