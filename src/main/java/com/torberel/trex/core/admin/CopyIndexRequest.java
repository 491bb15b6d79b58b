/*
 * Writes a copy-index request by delegating all XML output to the inherited admin object's
 * formatCopyIndexRequest.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

class CopyIndexRequest extends HttpAdminRequest {
	public void formatRequest(XMLWriter xmlout) throws SAXException, IOException {
		admin.formatCopyIndexRequest(xmlout);
	}
}
