package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State for the response body; it chooses the child state by request type, attribute value counts
 * or data matrix.
 */
class DMResponseState
	extends DMBaseState
{

	private static Hashtable methodTable = null;

	/**
	 * Creates a new state object for the request with the given 
	 * reactor reponse.
	 * @param reactor_ The reactor setting the content of the response.
	 */
	public DMResponseState(DMResponseReactor reactor_)
								{
	  super(reactor_);
          if ( methodTable == null ) methodTable = makeMethodTable();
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
	 * Called by the SAX handler on the opening GetAttributeValueCounts tag.
	 */
	public void start_GetAttributeValueCounts() throws SAXException  
    {
    	// Data from the nested tags is written by that state through the shared reactor; the end
    	// handler has nothing left to do.
    	begin(new GetAttributeValueCountsState(reactor));
    }
    
	/**
	 * Called by the SAX handler on the closing GetAttributeValueCounts tag.
	 * This method does nothing.
	 */
	public void end_GetAttributeValueCounts(Object data) throws SAXException 
    {
    }
	
	
	/**
	 * Called by the SAX handler on the opening GetDataMatrix tag.
	 */
	public void start_GetDataMatrix() throws SAXException  
    {
    	begin(new GetDataMatrixState(reactor));
    }
    
	/**
	 * Called by the SAX handler on the closing GetDataMatrix tag.
	 * This method does nothing.
	 */
	public void end_GetDataMatrix(Object data) throws SAXException 
    {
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
