/*
 * Parses one class feature entry into the reactor's text mining result container. The class name
 * becomes the container's key, and the feature list is parsed by a nested FeatureListState. After
 * the return element is handled by TMReturnState, the reactor records the error code in the
 * container.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ClassFeatState extends TMBaseState {

  private static Hashtable methodTable = null;
      
  public ClassFeatState( TMResponseReactor reactor_) {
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
  
  /**
   * Nothing is needed at the start tag; the name text arrives in end_ClassName.
   */
  public void start_ClassName() throws SAXException 
  {}
  
  public void end_ClassName( Object data ) throws SAXException 
  {
    reactor.setKeyInTextMiningResultContainer( (String)data );
  }
 
  public void start_FeatureList() throws SAXException
  {
    begin( new FeatureListState( reactor ) );
  }
  
  public void end_FeatureList(Object data) throws SAXException {
  }
 
  public void start_Return() throws SAXException 
  {
     begin( new TMReturnState( reactor ) );
  }
  
  public void end_Return(Object data) throws SAXException 
  {
    reactor.setErrorCodeInTextMiningResultContainer();
  }

  /**
   * Returns null because all output of this entry has already been passed to the reactor.
   */
  public Object finish() 
  {
  	return( null ); // .. no result needed at this state..result is stored in reactor
  }

}
