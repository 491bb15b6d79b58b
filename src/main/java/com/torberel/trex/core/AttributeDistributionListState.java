/*
 * Starts a new AttributeDistributionState through begin for each attribute distribution entry in a
 * list. That nested state hands its finished distribution to the reactor, so this level stores
 * nothing and finish returns null.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class AttributeDistributionListState extends TMBaseState {

	private static Hashtable methodTable = null;

	public AttributeDistributionListState(TMResponseReactor reactor_) {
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


	public void start_AttributeDistribution() throws SAXException
	{
		begin( new AttributeDistributionState( reactor ) );
	}

	public void end_AttributeDistribution( Object data ) throws SAXException
	{
		// nothing to do..
	}

	public Object finish()
	{
		return( null ); // .. no result needed at this level..
	}

}
