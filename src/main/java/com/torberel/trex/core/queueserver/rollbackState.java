/*
 * Handles the parse events of a rollback reply in the same way as commitState: the KernelTime
 * value goes to the reactor, and a Return element is parsed by a QueueServerReturnState framed by
 * the reactor's exception-return calls.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

@SuppressWarnings( { "rawtypes", "unchecked" })
class rollbackState extends QServerBaseState
{
	private static Hashtable methodTable = null;

	public rollbackState( QueueServerResponseReactor reactor )
	{
		super( reactor );
		if ( methodTable == null )
			methodTable = makeMethodTable();
	}

	// Returns null for an element name with no entry in the table.
	public Method findMethod( String elementName )
	{
		return (Method)methodTable.get( elementName );
	}

	public void start_KernelTime() throws SAXException
	{

	}

	public void end_KernelTime( Object value ) throws SAXException
	{
		reactor.setKernelTime( (String)value );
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
