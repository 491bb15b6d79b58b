/*
 * Request whose XML body is produced by admin.formatMoveIndexRequest on the given writer; its SAX
 * and IO exceptions propagate.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

class MoveIndexRequest extends HttpAdminRequest {
    public void formatRequest(XMLWriter w) throws SAXException, IOException {
        admin.formatMoveIndexRequest(w);
    }
}
