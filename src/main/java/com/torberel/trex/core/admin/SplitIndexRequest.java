/*
 * Formats a split-index admin request by passing the writer to the inherited admin object's
 * formatSplitIndex.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

class SplitIndexRequest extends com.torberel.trex.core.admin.HttpAdminRequest {

    public void formatRequest(XMLWriter w) throws SAXException, IOException {
        admin.formatSplitIndex(w);
    }

}
