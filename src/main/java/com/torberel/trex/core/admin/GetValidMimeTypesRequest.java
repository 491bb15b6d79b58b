/*
 * Admin request whose body is written entirely by the attached HttpAdmin's valid-mime-types
 * formatter, through the admin field set by setHttpAdmin.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

class GetValidMimeTypesRequest extends HttpAdminRequest
{
  public void formatRequest(XMLWriter w) throws SAXException, IOException
  {
    this.admin.formatGetValidMimeTypesRequest(w);
  }
}
