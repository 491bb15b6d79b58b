package com.torberel.trex.core.util;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 *  URLStreamHandler for trex URLs; it opens no connections.
 *
 */
public class TrexURLStreamHandler extends URLStreamHandler {
	
	/**
	 * opens no connection, always returns null
	 */
	protected URLConnection openConnection(URL u) throws IOException {
		// The caller gets null instead of a connection, so trex URLs can only be parsed, never
		// opened.
		return null;
	}
}
