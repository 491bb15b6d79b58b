/*
 * Admin request whose body is written entirely by the attached HttpAdmin's index-server-version
 * formatter, reached through the admin field that setHttpAdmin sets.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

class GetIndexServerVersionRequest extends HttpAdminRequest
{
  public void formatRequest(XMLWriter w) throws SAXException, IOException
  {
    this.admin.formatGetIndexServerVersionRequest(w);
  }
}
