package com.torberel.trex.core.admin;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
 * Method for activation of Python extension sent to the server
 */
    class ActivatePythonExtension extends HttpAdminRequest {
   
   public void formatRequest(XMLWriter w) throws SAXException, IOException {
              // The request body is written by the admin object.
              admin.formatActivatePythonExtensionRequest(w);
          }
      }
