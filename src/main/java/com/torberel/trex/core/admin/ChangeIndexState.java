package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * ChangeIndexState is a state for AdminResponseState.<br>
 * 
 *  It parses the response to a ChangeIndex request; a Return element is stored as an exception return.
 * 
  @exclude
 *
 */

class ChangeIndexState
  extends AdminBaseState
{
   private static Hashtable  methodTable = null;

   public ChangeIndexState( AdminResponseReactor reactor)
   {
      super( reactor);
      if ( methodTable == null)
         methodTable = makeMethodTable();
   }

   @Override
   public Method findMethod( String iName)
   { return (Method) methodTable.get( iName); }


   /**
    * IndexID and ClassificationFlag are accepted so they count as known elements, but their values
    * are not used.
    */
   public void start_IndexID() throws SAXException
   { }

   public void end_IndexID( Object iValue) throws SAXException
   { }

   public void start_ClassificationFlag() throws SAXException
   { }

   public void end_ClassificationFlag( Object iValue) throws SAXException
   { }

   /**
    * The Return is stored as an exception return; start and end calls to the reactor must stay
    * paired.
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
