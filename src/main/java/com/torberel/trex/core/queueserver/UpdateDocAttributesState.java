/*
 * Handles the parse events of an update-document-attributes reply. IndexID and KernelTime text is
 * cast to String and passed to the reactor's setters. A ChangeValueList element is parsed by a
 * ChangeValueListState, and a Return element goes to a QueueServerReturnState between the
 * reactor's exception-return calls.
 */
package com.torberel.trex.core.queueserver;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

@SuppressWarnings( { "unchecked", "rawtypes" })
class UpdateDocAttributesState extends QServerBaseState
{
	private static Hashtable methodTable = null;

	public UpdateDocAttributesState( QueueServerResponseReactor reactor )
	{
		super( reactor );
		if ( methodTable == null )
			methodTable = makeMethodTable();
	}

	public Method findMethod( String elementName )
	{
		return (Method)methodTable.get( elementName );
	}

	public void start_IndexID() throws SAXException
	{

	}

	public void end_IndexID( Object value ) throws SAXException
	{
		// Throws ClassCastException if the element value is not a String; a null value is passed
		// on as null.
		reactor.setIndexId( (String)value );
	}

	public void start_ChangeValueList() throws SAXException
	{
		begin( new ChangeValueListState( reactor ) );
	}

	public void end_ChangeValueList( Object value ) throws SAXException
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
