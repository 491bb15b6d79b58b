/*
 * Request side of clearing an index; formatRequest delegates the XML output to the inherited admin
 * object.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
   @exclude
 *
 */

class ClearIndexRequest
  extends HttpAdminRequest
{
   public ClearIndexRequest()
   { }

   @Override
   public void formatRequest( XMLWriter w)
        throws SAXException, IOException
   { admin.formatClearIndexRequest( w); }
}
