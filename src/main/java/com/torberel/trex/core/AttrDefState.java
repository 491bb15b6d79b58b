/*
 * Collects the name and type of one attribute definition from the text passed to end_Name and
 * end_Type. On finish it hands the pair to the reactor's term attribute info.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class AttrDefState extends TMBaseState {

  private static Hashtable methodTable = null;
      
  /**
   * Stays null if no name text is delivered, and finish then passes null on to the reactor.
   */
  private String _name = null;
  private String _type = null;
  
  public AttrDefState( TMResponseReactor reactor_) {
    super(reactor_);
    if ( methodTable == null )
    {
      methodTable = makeMethodTable();
    }
  }
  
  public Method findMethod( String methodName )
  {
		return ( (Method) methodTable.get( methodName ) );
  }
  

  public void start_Name() throws SAXException 
  {
  }
  
  public void end_Name( Object data ) throws SAXException 
  {
    _name = (String) data;
  }
  
  public void start_Type() throws SAXException 
  {
  }
  
  public void end_Type( Object data ) throws SAXException 
  {
    _type = (String) data;
  }

  public Object finish() 
  {
  	// Uses whatever values were set; a missing name or type is passed on as null.
  	reactor.addAttrDefToTermAttrInfo( _name, _type );
  	return( null ); // .. no result needed at this level..
  }

}
