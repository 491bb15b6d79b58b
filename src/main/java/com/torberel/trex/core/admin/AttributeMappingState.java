/*
 * Collects the three text values of one AttributeMapping element and, when the element ends,
 * passes them to the reactor to add to the admin index.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * This state is responsible for parsing a single AttributeMapping element
 * and adding it to the admin index.
   @exclude
 *
 */

class AttributeMappingState
  extends AdminBaseState
{
   private static Hashtable  methodTable = null;

   /**
    * Any of the three stays null if its child element is absent, and null is passed on unchanged.
    */
   private String _indexId = null;
   private String _attributeName = null;
   private String _newAttributeName = null;

   public AttributeMappingState( AdminResponseReactor reactor)
   {
      super( reactor);
      if ( methodTable == null)
         methodTable = makeMethodTable();
   }

   @Override
   public Method findMethod( String iName)
   { return (Method) methodTable.get( iName); }

   public void start_IndexName1() throws SAXException
   { }

   /**
    * The child's value must be a String, or the cast throws ClassCastException.
    */
   public void end_IndexName1( Object iValue) throws SAXException
   { _indexId = (String) iValue; }

   public void start_AttrName1() throws SAXException
   { }

   public void end_AttrName1( Object iValue) throws SAXException
   { _attributeName = (String) iValue; }

   public void start_NewAttrName() throws SAXException
   { }

   public void end_NewAttrName( Object iValue) throws SAXException
   { _newAttributeName = (String) iValue; }

   @Override
   public Object finish()
   {
      // The arguments keep the order index id, attribute name, new attribute name; swapping the
      // last two would reverse the mapping.
      reactor.add_AttributeMappingToAdminIndex( _indexId, _attributeName, _newAttributeName);
      // Cleared after the handoff so that no value survives into a later finish on this instance.
      _indexId = null;
      _attributeName = null;
      _newAttributeName = null;
      return null;
   }
}
