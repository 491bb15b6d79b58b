package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DMColSpecState extends DMBaseState{

	private static Hashtable methodTable = null;

	/**
	 * Creates a new state object for the request with the given 
	 * reactor reponse.
	 * @param reactor_ The reactor setting the content of the response.
	 */
	public DMColSpecState(DMResponseReactor reactor_)
								{
	  super(reactor_);
          if ( methodTable == null ) methodTable = makeMethodTable();
		  // Replaces the reactor's current column specification, so N and T always fill the spec
		  // begun by this tag.
		  reactor.createNewColSpec();
	}
	
	/**
	 * Resolves a given method name into a class method.
	 * @param methodName The method name.
	 * @return The method or null if the method name could not be resolved.
	 */
	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}
	
	/**
	 * Called by the SAX handler on the opening N tag.
	 */
	public void start_N() throws SAXException  
    {
    }
    
	/**
	 * Called by the SAX handler on the closing N tag. This method
	 * sets the column name in the current column specification.
	 */
	public void end_N(Object data) throws SAXException 
    {
		// An N tag seen again overwrites the earlier name.
		reactor.setColNameInColSpec((String) data);
    }
	
	/**
	 * Called by the SAX handler on the opening T tag.
	 */
	public void start_T() throws SAXException  
    {
    }
    
	/**
	 * Called by the SAX handler on the closing T tag. This method
	 * sets the column type in the current column specification.
	 */
	public void end_T(Object data) throws SAXException 
    {
    	// A type that is not an integer is logged and stored as 0.
    	reactor.setColTypeInColSpec((String)data);	
    }
	
	/**
	 * Called by the SAX handler when the parsing of this state is finished.
	 * This method does nothing.
	 * @return null (none entity)
	 */
	
	public Object finish()
	{
		return null;
	}
}
