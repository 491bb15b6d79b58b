/*
 * Handles a list of class feature entries. For each entry it has the reactor create a text mining
 * result container and lets a nested ClassFeatState fill it. When the entry ends, that container
 * is added to the text mining result.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ClassFeatListState extends TMBaseState {

	private static Hashtable methodTable = null;
  
  public ClassFeatListState( TMResponseReactor reactor_ ) {
    super( reactor_ );
    if ( methodTable == null )
    {
    	methodTable = makeMethodTable();
    }
  }
  
  public Method findMethod( String methodName )
  {
		return ( (Method) methodTable.get( methodName ) );
  }
  

  public void start_ClassFeat() throws SAXException 
  {
    reactor.createTextMiningResultContainer();
    begin( new ClassFeatState( reactor ) );
  }
  
  public void end_ClassFeat( Object data ) throws SAXException 
  {
    reactor.addTextMiningResultContainerToTextMiningResult();
  }

  public Object finish() 
  {
  	return( null ); // .. no result needed at this level..result is stored in reactor
  }
 
  
}
