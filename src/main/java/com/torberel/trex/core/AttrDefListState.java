/*
 * Passes each attribute definition entry in a list to a fresh AttrDefState through begin. This
 * level keeps no state of its own, since each AttrDefState reports its result to the reactor, so
 * finish returns null.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class AttrDefListState extends TMBaseState {

	private static Hashtable methodTable = null;
  
  public AttrDefListState( TMResponseReactor reactor_ ) 
  {
    super( reactor_ );
    if ( methodTable == null )
    {
    	methodTable = makeMethodTable();
    }
  }
  
  public Method findMethod( String methodName )
  {
		// Hashtable.get returns null when no method is stored under that name.
		return ( (Method) methodTable.get( methodName ) );
  }
  

  public void start_AttrDef() throws SAXException
  {
    begin( new AttrDefState(reactor) );
  }
  
  public void end_AttrDef(Object data) throws SAXException 
  {
    // nothing to do..
  }

  public Object finish() 
  {
  	return( null ); // .. no result needed at this level..
  }

}
