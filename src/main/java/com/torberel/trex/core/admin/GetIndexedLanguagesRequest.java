/*
 * Admin request whose body comes entirely from the attached HttpAdmin's indexed-languages
 * formatter, through the admin field set by setHttpAdmin.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

class GetIndexedLanguagesRequest extends HttpAdminRequest
{
  public void formatRequest(XMLWriter w) throws SAXException, IOException
  {
    this.admin.formatGetIndexedLanguages(w);
  }
}
