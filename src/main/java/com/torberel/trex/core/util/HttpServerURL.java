/*
 * Builds java.net.URL objects for http, https and trex addresses, taking handlers from
 * TrexURLStreamHandlerFactory where the default handler is not used, and reports URL parsing
 * failures as TrexException. Both factory methods are synchronized on the class, so calls never
 * overlap.
 */
package com.torberel.trex.core.util;

import com.torberel.trex.TrexException;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLStreamHandler;

/**
 * contains factory methods for HTTP and SSL based URLs
 */
public class HttpServerURL
{

	static private com.sap.tc.logging.Location log = com.sap.tc.logging.Location.getLocation( HttpServerURL.class.getName() );

	/**
	 * returns new URL 
	 * uses TrexURLStreamHandlerFactory to create the URLStreamHandler for trex URLs
	 * and for https URLs the default handler cannot parse
	 * 
	 * @param address
	 * @return URL
	 * @throws TrexException
	 */
	static synchronized public URL getURL( String address ) throws TrexException
	{

		URL url = null;
		try
		{
			// For https the default handler is tried first; a factory-made https handler is used
			// only if that attempt throws MalformedURLException.
			if ( address.startsWith( "https://" ) )
			{
				url = null;
				try
				{
					url = new URL( address );
				}
				catch ( MalformedURLException e )
				{
					TrexURLStreamHandlerFactory fac = new TrexURLStreamHandlerFactory();
					URLStreamHandler handler = fac.createURLStreamHandler( "https" );
					url = new URL( null, address, handler );
				}
			}
			
			else if (address.startsWith("http://")) {
				url = new URL( address );
			}
			else if (address.startsWith("trex://")) {
				url = null;
				TrexURLStreamHandlerFactory fac = new TrexURLStreamHandlerFactory();
				URLStreamHandler handler = fac.createURLStreamHandler( "trex" );
				url = new URL(null, address, handler );
			}	
			else
			{
				throw new TrexException( 7264, address );
			}

		}
		catch ( TrexException e )
		{
			throw e;
		}
		catch ( MalformedURLException e )
		{
			log.errorT( e.getMessage() );
			throw new TrexException( 7264, address, e );
		}
		return url;
	}

	static public synchronized URL getURL( String mode, String host, int port, String file ) throws TrexException
	{
		URL url = null;
		try
		{
			// Any mode other than http or https is rewritten, e.g. "ftp" becomes "http" and the
			// URL is built with the default handler; a null mode makes equals throw, which the
			// catch below turns into error 7265.
			if ( !mode.equals( "http" ) && !mode.equals( "https" ) )
			{
				log.debugT( "Mode was set from " + mode + " to " + "http" );
				mode = "http";
			}
			if ( mode.equals( "https" ) )
			{
				url = null;
				try
				{
					url = new URL( mode, host, port, file );
				}
				catch ( MalformedURLException e )
				{
					TrexURLStreamHandlerFactory fac = new TrexURLStreamHandlerFactory();
					URLStreamHandler handler = fac.createURLStreamHandler( "https" );
					url = new URL( mode, host, port, file, handler );
				}
			}
			else
			{
				url = new URL( mode, host, port, file );
			}
		}
		catch ( Exception e )
		{
			throw new TrexException( 7265, mode, host, String.valueOf( port ), file, e );
		}
		return url;
	}

}
