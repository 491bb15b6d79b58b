package com.torberel.trex.core.util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Opens sockets with a time limit.
 */
class SocketOpener
{
  static private com.sap.tc.logging.Location log = com.sap.tc.logging.Location.getLocation( SocketOpener.class.getName() );

  /**
   * Connects to host and port, waiting at most timeout milliseconds for the connection and for
   * each read. Returns null if the socket cannot be opened.
   */
  static Socket openSocket( String host, int port, int timeout )
  {
    // Created unconnected so that connect can take a time limit. The host-and-port constructor
    // would connect with no limit.
    Socket socket = new Socket();
    try
    {
      socket.connect( new InetSocketAddress( host, port ), timeout );
      // The same value limits each read. A timeout of 0 means waiting without limit, both here and
      // in connect.
      socket.setSoTimeout( timeout );
      return socket;
    }
    catch ( IOException e )
    {
      log.errorT( "cannot open socket to " + host + ":" + port + ": " + e.getMessage() );
      // Closed so a failed connect does not leave the socket open. Failures of close are ignored,
      // and callers must check for null.
      try { socket.close(); } catch ( IOException ce ) { }
      return null;
    }
  }
}
