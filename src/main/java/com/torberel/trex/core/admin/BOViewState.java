/*
 * Gathers the view name and anchor table of one BOView element and hands the pair to the reactor
 * when the element ends.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * This state is responsible for parsing a single BOView element
 * and adding it to the admin index.
   @exclude
 *
 */

class BOViewState
  extends AdminBaseState
{
   private static Hashtable  methodTable = null;

   /**
    * Null until the matching child element ends; an absent child is passed to the reactor as null.
    */
   private String _viewName = null;
   private String _anchorTable = null;

   public BOViewState( AdminResponseReactor reactor)
   {
      super( reactor);
      if ( methodTable == null)
         methodTable = makeMethodTable();
   }

   @Override
   public Method findMethod( String iName)
   { return (Method) methodTable.get( iName); }

   public void start_ViewName() throws SAXException
   { }

   /**
    * Casts to String; a non-String value throws ClassCastException.
    */
   public void end_ViewName( Object iValue) throws SAXException
   { _viewName = (String) iValue; }

   public void start_AnchorTable() throws SAXException
   { }

   public void end_AnchorTable( Object iValue) throws SAXException
   { _anchorTable = (String) iValue; }

   @Override
   public Object finish()
   {
      reactor.add_BOViewToAdminIndex( _viewName, _anchorTable);
      // Reset after the reactor call so that a second finish would not repeat the previous view.
      _viewName = null;
      _anchorTable = null;
      return null;
   }
}
