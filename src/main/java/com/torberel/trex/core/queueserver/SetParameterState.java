/*
 * Handles the parse events of a set-parameter reply: a Return element switches the reactor into
 * exception-return mode and hands parsing to a QueueServerReturnState, and finish yields no value.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

@SuppressWarnings( { "unchecked", "rawtypes" })
class SetParameterState extends QServerBaseState
{
	public SetParameterState( QueueServerResponseReactor reactor )
	{
		super( reactor );
		// The element-to-method table is built on first construction and then shared by every
		// later instance.
		if ( methodTable == null )
			methodTable = makeMethodTable();
	}

	private static Hashtable methodTable = null;

	public Method findMethod( String elementName )
	{
		return (Method)methodTable.get( elementName );
	}

	public void start_Return() throws SAXException
	{
		reactor.start_TrexReturnForException();
		begin( new QueueServerReturnState( reactor ) );
	}

	public void end_Return( Object value ) throws SAXException
	{
		reactor.end_TrexReturnForException();
	}

	public Object finish() 
	{
		return null;
	}
}
