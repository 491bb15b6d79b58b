/*
 * Handles a list of link entries. For each link it has the reactor create a result document and
 * lets a nested LinkState parse the link through begin. When the link ends, that document is added
 * to the administered search result. Nothing is kept at this level, so finish returns null.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class AdministratedLinkListState extends TMBaseState {

	private static Hashtable methodTable = null;
  
  public AdministratedLinkListState(TMResponseReactor reactor_) {
    super(reactor_);
    if ( methodTable == null )
    {
    	// Built on the first construction and then shared by every later instance of this class.
    	methodTable = makeMethodTable();
    }
  }
  
  public Method findMethod(String methodName)
  {
		return ( (Method) methodTable.get( methodName ));
  }
  

  public void start_Link() throws SAXException
  {
  	reactor.createResultDocument();
    begin( new LinkState(reactor) );
  }
  
  public void end_Link( Object data ) throws SAXException
  {
    reactor.addResultDocumentToAdministeredSearchResult();
  }

  public Object finish() 
  {
  	return( null ); // .. no result needed at this level..
  }

}
