package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for a list of DAF elements; each DAF is handed to the reactor when its closing tag
 * arrives.
 */
class DAFListState extends TMBaseState
{
	private static Hashtable methodTable = null;
	
	/**
	 * Creates a new state object for the request with the given 
	 * reactor reponse.
	 * @param reactor_ The reactor setting the content of the response.
	 */
	public DAFListState(TMResponseReactor reactor_)
	{
		super(reactor_);
		// The method table is static and built on first construction; it is shared by all
		// instances of this state.
		if ( methodTable == null ) methodTable = makeMethodTable();
	}
	
	/**
	 * Resolves a given method name into a class method.
	 * @param methodName The method name.
	 * @return The method or null if the method name could not be resolved.
	 */
	public Method findMethod(String methodName)
	{
		return (Method)methodTable.get(methodName);
	}
	
	/**
	 * Called by the SAX handler on the opening DAF tag.
	 */
	public void start_DAF()
			throws SAXException
	{
		// The new DAFState constructor calls reactor.start_DAF, so a new DAF is begun before its
		// child tags are parsed.
		begin(new com.torberel.trex.core.DAFState(reactor));
	}
	/**
	 * Called by the SAX handler on the closing DAF tag.
	 */
	public void end_DAF(Object data)
			throws SAXException
	{
		// Adds the DAF filled by DAFState to the reactor's result once all its children have been
		// read.
		reactor.addDAF();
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
