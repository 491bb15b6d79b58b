/*
 * Handles the parse events of a prepare-optimize reply. A DocList element is parsed by a
 * QueueServerDocListState and the KernelTime value goes to the reactor. A Return element is parsed
 * by a QueueServerReturnState, framed by the reactor's exception-return calls.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

@SuppressWarnings( { "unchecked", "rawtypes" })
class prepareOptimizeState extends QServerBaseState
{
	private static Hashtable methodTable = null;

	public prepareOptimizeState( QueueServerResponseReactor reactor )
	{
		super( reactor );
		if ( methodTable == null )
			methodTable = makeMethodTable();
	}

	public Method findMethod( String elementName )
	{
		return (Method)methodTable.get( elementName );
	}

	public void start_DocList() throws SAXException
	{
		begin( new QueueServerDocListState( reactor ) );
	}

	// The document list value is ignored here; this state stores nothing for it.
	public void end_DocList( Object value ) throws SAXException
	{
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
