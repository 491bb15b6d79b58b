/*
 * Handles a list of BOView elements by starting a new BOViewState per element; the list itself
 * records nothing, and finish returns null.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * This state is responsible for parsing a list of BOView elements
   @exclude
 *
 */

class BOViewListState
  extends AdminBaseState
{
   private static Hashtable  methodTable = null;

   public BOViewListState( AdminResponseReactor reactor)
   {
      super( reactor);
      if ( methodTable == null)
         methodTable = makeMethodTable();
   }

   @Override
   public Method findMethod( String iName)
   { return (Method) methodTable.get( iName); }

   /**
    * Each BOView gets its own state instance, so its view name and anchor table start out empty.
    */
   public void start_BOView() throws SAXException
   { begin( new BOViewState( reactor)); }
   
   public void end_BOView( Object iValue) throws SAXException
   { }
   
   @Override
   public Object finish()
   { return null; }
}
