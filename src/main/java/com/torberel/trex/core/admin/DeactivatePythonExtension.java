/*
 * Writes the deactivate request by delegating all XML output to the inherited admin object's
 * formatDeactivatePythonExtensionRequest.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

class DeactivatePythonExtension extends HttpAdminRequest {
	public void formatRequest(XMLWriter xmlout) throws SAXException, IOException {
		admin.formatDeactivatePythonExtensionRequest(xmlout);
	}
}
