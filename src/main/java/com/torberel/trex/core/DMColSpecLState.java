package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State for a list of column specifications; each ColSpec child is parsed by DMColSpecState and
 * then added to the result table.
 */
class DMColSpecLState extends DMBaseState{

	private static Hashtable methodTable = null;

	/**
	 * Creates a new state object for the request with the given 
	 * reactor reponse.
	 * @param reactor_ The reactor setting the content of the response.
	 */
	public DMColSpecLState(DMResponseReactor reactor_)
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
	 * Called by the SAX handler on the opening ColSpec tag.
	 */
	public void start_ColSpec() throws SAXException  
    {
    	// The DMColSpecState constructor creates a new ColSpec in the reactor before N and T are
    	// read.
    	begin(new DMColSpecState(reactor));
    }
    
	/**
	 * Called by the SAX handler on the closing ColSpec tag. This method
	 * adds the current column specification to the result table.
	 */
	public void end_ColSpec(Object data) throws SAXException 
    {
    	// The result table must already exist (createResultTable), otherwise this fails with a
    	// null reference.
    	reactor.addColSpec2ResultTable();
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
