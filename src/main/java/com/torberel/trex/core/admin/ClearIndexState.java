/*
 * Parses the body of a ClearIndex answer and ignores the echoed IndexID. Unlike BackupIndexState,
 * it routes the Return element through the reactor's plain start_TrexReturn and end_TrexReturn.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * This state is responsible for parsing the response to a "ClearIndex" admin request
 * and storing the TrexReturn result.
  @exclude
 *
 */

class ClearIndexState
  extends AdminBaseState
{
   private static Hashtable  methodTable = null;

   public ClearIndexState( AdminResponseReactor reactor)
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

   public void end_IndexID( Object iValue) throws SAXException
   {}

   /**
    * The reactor call precedes begin, so it comes before anything ReturnState handles, and
    * end_Return closes the pair.
    */
   public void start_Return() throws SAXException
   { reactor.start_TrexReturn();
     begin( new ReturnState( reactor)); }

   public void end_Return( Object iValue) throws SAXException
   {
      reactor.end_TrexReturn();
   }

   @Override
   public Object finish()
   { return null; }
}
