/*
 * Handles the parse events of a commit reply: the KernelTime value is given to the reactor, and a
 * Return element is parsed by a QueueServerReturnState between the reactor's exception-return
 * start and end calls.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

@SuppressWarnings( { "unchecked", "rawtypes" })
class commitState extends QServerBaseState
{
	private static Hashtable methodTable = null;

	public commitState( QueueServerResponseReactor reactor )
	{
		super( reactor );
		// Built on first construction and reused by all later commitState instances.
		if ( methodTable == null )
			methodTable = makeMethodTable();
	}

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
