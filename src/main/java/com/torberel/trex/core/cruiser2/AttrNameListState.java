/*
 * Parser state that passes each finished AttrName value, as a String, to the shared reactor
 * through addAttrName2ResConnector. Handler methods are looked up by name in one table built on
 * first construction and shared by every instance.
 */
package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class AttrNameListState extends Cruiser2BaseState
{
   private static Hashtable methodTable = null;

   public AttrNameListState( Cruiser2ResponseReactor reactor_ ) {
      super( reactor_ );
      if ( methodTable == null )
          methodTable = makeMethodTable();
   }

   public Method findMethod( String methodName ) {
     return (Method) methodTable.get( methodName );
   }
  
   public void start_AttrName () throws SAXException
   {
   }

   public void end_AttrName (Object data) throws SAXException
   {
     // The cast throws ClassCastException if the element data is not a String.
     reactor.addAttrName2ResConnector((String)data);
   }

   public Object finish(){
      return null;
   }

}
