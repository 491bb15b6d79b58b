/*
 * Handles the parse events of a suspend reply. A QueueList element is parsed by a QueueListState.
 * A Return element is parsed by a QueueServerReturnState, between the reactor's exception-return
 * start and end calls. finish yields null.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

@SuppressWarnings( { "unchecked", "rawtypes" })
class SuspendState extends QServerBaseState
{
	public SuspendState( QueueServerResponseReactor reactor )
	{
		super( reactor );
		if ( methodTable == null )
			methodTable = makeMethodTable();
	}

	private static Hashtable methodTable = null;

	public Method findMethod( String elementName )
	{
		return (Method)methodTable.get( elementName );
	}

	public void start_QueueList() throws SAXException
	{
		begin( new QueueListState( reactor ) );
	}

	// The parsed queue list value is ignored here.
	public void end_QueueList( Object value ) throws SAXException
	{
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
