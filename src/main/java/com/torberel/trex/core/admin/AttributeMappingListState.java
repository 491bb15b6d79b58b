/*
 * Handles a list of AttributeMapping elements by beginning a fresh AttributeMappingState for each
 * one; it records nothing itself, and finish returns null.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * This state is responsible for parsing a list of AttributeMapping elements
   @exclude
 *
 */

class AttributeMappingListState
  extends AdminBaseState
{
   private static Hashtable  methodTable = null;

   public AttributeMappingListState( AdminResponseReactor reactor)
   {
      super( reactor);
      if ( methodTable == null)
         methodTable = makeMethodTable();
   }

   @Override
   public Method findMethod( String iName)
   { return (Method) methodTable.get( iName); }

   /**
    * A new instance per element keeps one mapping's fields from leaking into the next one.
    */
   public void start_AttributeMapping() throws SAXException
   { begin( new AttributeMappingState( reactor)); }

   public void end_AttributeMapping( Object iValue) throws SAXException
   { }

   @Override
   public Object finish()
   { return null; }
}
