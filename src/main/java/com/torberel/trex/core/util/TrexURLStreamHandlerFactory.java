/*
 * Supplies URL stream handlers, returning a fresh TrexURLStreamHandler for every protocol
 * requested.
 */
package com.torberel.trex.core.util;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class TrexURLStreamHandlerFactory implements URLStreamHandlerFactory {
	public URLStreamHandler createURLStreamHandler(String protocol) {
		// The protocol name is never checked, so no request gets null back.
		return new TrexURLStreamHandler();
	}
}
