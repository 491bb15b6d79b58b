package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * 
 * AdminRootState is a RootState for Admin Response. AdminRootState tell the parser with start_name and end_name , what to do.<br>
 * If the XIndex server response an exception ( Return State ) we start ReturnState <br>
 * If the response contains the value of the called method -> AdminResponseState <br>
 *
   @exclude
 *
 */

class AdminRootState
  extends AdminBaseState
{
   /**
    * Lazily built table shared by all instances; the null check is not synchronized.
    */
   private static Hashtable  methodTable = null;

   public AdminRootState( AdminResponseReactor reactor)
   {
      super( reactor);
      if ( methodTable == null)
         methodTable = makeMethodTable();
   }

   @Override
   public Method findMethod( String iName)
   { return (Method) methodTable.get( iName); }

   public void start_AdminResponse() throws SAXException
   { begin( new AdminResponseState( reactor)); }

   public void end_AdminResponse( Object iValue) throws SAXException
   { }

   /**
    * A top-level Return means the server answered with an error instead of an AdminResponse.
    */
   public void start_Return() throws SAXException
   { begin( new ReturnState( reactor)); }

   /**
    * The error code is stored only after ReturnState has read the whole Return element.
    */
   public void end_Return( Object iValue) throws SAXException
   {
      reactor.storeErrorCodeForException();
   }
}
