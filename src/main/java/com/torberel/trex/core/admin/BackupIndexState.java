/*
 * Parses the body of a BackupIndex answer. The echoed IndexID is accepted but ignored. A Return
 * element is parsed by ReturnState between the reactor's start_TrexReturnForException and
 * end_TrexReturnForException calls.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * This state is responsible for parsing the response to a "BackupIndex" admin request
 * and storing the TrexReturn result.
  @exclude
 *
 */

class BackupIndexState
  extends AdminBaseState
{
   private static Hashtable  methodTable = null;

   public BackupIndexState( AdminResponseReactor reactor)
   {
      super( reactor);
      if ( methodTable == null)
         methodTable = makeMethodTable();
   }

   @Override
   public Method findMethod( String iName)
   { return (Method) methodTable.get( iName); }


   public void start_IndexID() throws SAXException
   {}

   /**
    * The value is dropped; only the Return element contributes a result.
    */
   public void end_IndexID( Object iValue) throws SAXException
   {}

   /**
    * The reactor call comes before begin, so it precedes every event ReturnState handles, and
    * end_Return closes the pair.
    */
   public void start_Return() throws SAXException
   { reactor.start_TrexReturnForException();
     begin( new ReturnState( reactor)); }

   public void end_Return( Object iValue) throws SAXException
   {
      reactor.end_TrexReturnForException();
   }

   @Override
   public Object finish()
   { return null; }
}
