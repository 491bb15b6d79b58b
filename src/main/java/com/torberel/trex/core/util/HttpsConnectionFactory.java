/*
 * Wraps a SecureConnectionFactory built from a key store and a trust store, and hands out HTTP
 * connections and plain sockets created by it.
 */
package com.torberel.trex.core.util;

import com.sap.security.core.server.https.SecureConnectionFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLStreamHandler;
import java.security.KeyStoreException;

/**
 * Provides HttpURLConnections with a SSL socket factory installed.
 *
 */
public class HttpsConnectionFactory {

  private SecureConnectionFactory m_factory = null;

  /**
   * The store names reach the secure factory in reverse order, trust store first.
   */
  public HttpsConnectionFactory(String keystorename, String truststorename) throws IOException, KeyStoreException {
    // throw Exception if something goes wrong
    m_factory = new SecureConnectionFactory(truststorename, keystorename);
  }

  /**
   * Always returns null, so callers get no custom stream handler from this class.
   */
  public static URLStreamHandler getURLStreamHandler() {
    return null;
  }

  public HttpURLConnection getConnection(URL url)
      throws IOException, KeyStoreException {

    // The URL is passed on in its external string form rather than as a URL object.
    return m_factory.createURLConnection(url.toExternalForm());

  }

  public Socket createSocket(String theHost, int thePort) throws IOException {
    // Host and port go straight to the wrapped factory, which creates the socket.
    return m_factory.createSocket(theHost, thePort);
  }

}
