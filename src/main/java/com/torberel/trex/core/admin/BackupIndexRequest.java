/*
 * Request side of a backup: formatRequest delegates all XML writing to the inherited admin
 * object's formatBackupIndexRequest.
 */
package com.torberel.trex.core.admin;

import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.IOException;

import org.xml.sax.SAXException;

/**
   @exclude
 *
 */

class BackupIndexRequest
  extends HttpAdminRequest
{
   public BackupIndexRequest()
   { }

   @Override
   public void formatRequest( XMLWriter w)
        throws SAXException, IOException
   { admin.formatBackupIndexRequest( w); }
}
