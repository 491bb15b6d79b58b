/*
 * Collects the fields of one constraint element: name, numeric type, location, index id, attribute
 * name, operator, value and index language. When the element ends, it passes all eight to the
 * reactor in a single addConstraintToAdminIndex call.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * This state is responsible for parsing a constraint element
 * and adding the constraint to the admin index.
   @exclude
 *
 */

class ConstrState
  extends AdminBaseState
{
   private static Hashtable  methodTable = null;

   private String _name;
   /**
    * Stays 0 when no ConstrType element is seen, while the string fields below stay null.
    */
   private int _type = 0;
   private String _location;
   private String _indexId;
   private String _attrName;
   private String _op;
   private String _value;
   private String _indexLanguage;

   public ConstrState( AdminResponseReactor reactor)
   {
      super( reactor);
      if ( methodTable == null)
         methodTable = makeMethodTable();
   }

   @Override
   public Method findMethod( String iName)
   { return (Method) methodTable.get( iName); }
   
   public void start_ConstrName() throws SAXException
   { }

   /**
    * Each end_ method here casts its value to String; a non-String value throws
    * ClassCastException.
    */
   public void end_ConstrName( Object iValue) throws SAXException
   { _name = (String) iValue; }

   public void start_ConstrType() throws SAXException
   { }

   /**
    * The text is parsed as a decimal int, so "3" yields 3. Non-numeric text, surrounding
    * whitespace or a value beyond int range throws NumberFormatException, which is not a
    * SAXException.
    */
   public void end_ConstrType( Object iValue) throws SAXException
   { _type = Integer.parseInt((String)iValue); }

   public void start_ConstrLocation() throws SAXException
   { }

   public void end_ConstrLocation( Object iValue) throws SAXException
   { _location = (String) iValue; }

   public void start_IndexID() throws SAXException
   {}

   public void end_IndexID( Object iValue) throws SAXException
   { _indexId = (String) iValue; }

   public void start_AttrName() throws SAXException
   {}

   public void end_AttrName( Object iValue) throws SAXException
   { _attrName = (String) iValue; }

   public void start_Op() throws SAXException
   {}

   public void end_Op( Object iValue) throws SAXException
   { _op = (String) iValue; }

   public void start_Value() throws SAXException
   {}

   public void end_Value( Object iValue) throws SAXException
   { _value = (String) iValue; }
   
   public void start_IndexLanguage() throws SAXException
   { }

   public void end_IndexLanguage( Object iValue) throws SAXException
   { _indexLanguage = (String) iValue; }
   
   @Override
   public Object finish()
   { 
     // The type is passed first, before the name, unlike the order the fields are declared in; the
     // fields keep their values after this call.
     reactor.addConstraintToAdminIndex(_type, _name, _location, _indexId, _attrName, _op, _value, _indexLanguage);
     return null; 
   }
}
