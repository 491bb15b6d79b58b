/*
 * Admin request whose body comes entirely from the attached HttpAdmin's get-path formatter,
 * through the admin field set by setHttpAdmin.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

class GetPathRequest extends HttpAdminRequest
{
  public void formatRequest(XMLWriter w) throws SAXException, IOException
  {
    this.admin.formatGetPathRequest(w);
  }
}
