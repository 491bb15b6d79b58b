/*
 * Parses a cluster calculation response. Constructing it makes the reactor create a text mining
 * result. The cluster list is handed to a nested ResultClusterListState, and the return element to
 * a TMReturnState, after which the reactor sets its error code for an exception. Code page
 * elements are ignored, and finish returns null because the result is held by the reactor.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class CalculateClustersState extends TMBaseState {

  private static Hashtable methodTable = null;

  public CalculateClustersState( TMResponseReactor reactor_ ) {
    super( reactor_ );
    if ( methodTable == null )
    {
      methodTable = makeMethodTable();
    }
    reactor.createTextMiningResult();
  }

  public Method findMethod( String methodName )
  {
    return ( (Method) methodTable.get( methodName ) );
  }

  public void start_ResultClusterList() throws SAXException {
    begin( new ResultClusterListState( reactor ) );
  }

  public void end_ResultClusterList( Object data ) throws SAXException {
  }

  public void start_Return() throws SAXException 
  {
    begin( new TMReturnState( reactor ) );
  }
  
  public void end_Return(Object data) throws SAXException 
  {
    reactor.setErrorCodeForException();
  }

  public void start_CodePage() throws SAXException 
  {
    // code page is skipped
  }
  
  public void end_CodePage(Object data) throws SAXException 
  {
    // code page is skipped
  }

  public Object finish() 
  {
    return( null ); // .. no result needed at this state..result is stored in reactor
  }




}
