/*
 * Writes an attributes-for-indexes request by delegating all XML output to the inherited admin
 * object's formatgetAttr4Indexes.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

class GetAttr4IndexesRequest extends HttpAdminRequest {
	public void formatRequest(XMLWriter xmlout) throws SAXException, IOException {
		admin.formatgetAttr4Indexes(xmlout);
	}
}
