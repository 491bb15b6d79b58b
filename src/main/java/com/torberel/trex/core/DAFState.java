package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for the children of one DAF element; the text of each closing tag is written into
 * the reactor's current DAF.
 */
class DAFState extends TMBaseState
{
	
	private static Hashtable methodTable = null;
	
	/**
	 * Creates a new state object for the request with the given
	 * reactor reponse.
	 * @param reactor_ The reactor setting the content of the response.
	 */
	public DAFState(TMResponseReactor reactor_)
	{
		super(reactor_);
		if ( methodTable == null ) methodTable = makeMethodTable();
		// Starts a new DAF in the reactor, so the end_ methods below write into it and not into
		// the previous one.
		reactor.start_DAF();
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
	 * Called by the SAX handler on the opening DocID tag. This method
	 * is not needed in the current state and thus is empty.
	 */
	
	public void start_DocID()
			throws SAXException
	{
	}
	/**
	 * Called by the SAX handler on the closing DocID tag.
	 * Assigns the content of the DocID tag to the DAF structure.
	 */
	public void end_DocID(Object data)
			throws SAXException
	{
		// The SAX layer passes the element text as data; the cast assumes it is a String.
		reactor.setDocIDInDAF( (String) data);
	}
	
	/**
	 * Called by the SAX handler on the opening IndexID tag. This method
	 * is not needed in the current state and thus is empty.
	 */
	
	public void start_IndexID()
			throws SAXException
	{
	}
	/**
	 * Called by the SAX handler on the closing IndexID tag.
	 * Assigns the content of the IndexID tag to the DAF structure.
	 */
	public void end_IndexID(Object data)
			throws SAXException
	{
		reactor.setIndexIDInDAF( (String) data);
	}
	
	/**
	 * Called by the SAX handler on the opening LAISO tag. This method
	 * is not needed in the current state and thus is empty.
	 */
	
	public void start_LAISO()
			throws SAXException
	{
	}
	/**
	 * Called by the SAX handler on the closing LAISO tag.
	 * Assigns the content of the LAISO tag to the DAF structure.
	 */
	public void end_LAISO(Object data)
			throws SAXException
	{
		reactor.setLAISOInDAF( (String) data);
	}
	
	/**
	 * Called by the SAX handler on the opening PartList tag.
	 */
	public void start_PartList()
			throws SAXException
	{
		// Part list children are parsed by their own state.
		begin(new com.torberel.trex.core.PartListState(reactor));
	}
	/**
	 * Called by the SAX handler on the closing PartList tag. This
	 * method does nothing.
	 */
	public void end_PartList(Object data)
			throws SAXException
	{
	}
	
	/**
	 * Called by the SAX handler when the parsing of this state is finished.
	 * This method does nothing.
	 * @return null (none entity)
	 */
	public Object finish()
	{
		// Returns null because the values are already stored through the reactor, not through the
		// return value.
		return null;
	}
}
