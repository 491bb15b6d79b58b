/*
 * Starts a new AttributeOverviewState through begin for each attribute overview entry in a list.
 * Each nested state passes its own overview to the reactor, so this level keeps nothing and finish
 * returns null.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class AttributeOverviewListState extends TMBaseState {

	private static Hashtable methodTable = null;

	public AttributeOverviewListState(TMResponseReactor reactor_) {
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


	public void start_AttributeOverview() throws SAXException
	{
		begin( new AttributeOverviewState( reactor ) );
	}

	public void end_AttributeOverview( Object data ) throws SAXException
	{
		// nothing to do..
	}

	public Object finish()
	{
		return( null ); // .. no result needed at this level..
	}

}
