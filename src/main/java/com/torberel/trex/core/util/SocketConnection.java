package com.torberel.trex.core.util;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.TrexConfigManager;
import com.torberel.trex.core.TrexFactory;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * 
 * Sends data as specified in the Customer Content Server Interface Guide over a
 * socket to the configured content server
 * 
 */
public class SocketConnection
{
  static private com.sap.tc.logging.Location log = com.sap.tc.logging.Location.getLocation( SocketConnection.class.getName() );

  /**
   * Sends index and content in the interface guide's frame and returns the UTF-8 id from the
   * reply. Every four-byte number is little-endian. The socket is closed on every path.
   */
  public String sendBinaryData( byte[] content, String index ) throws TrexException
  {

    // get configuration data
    String[] data = getConfigurationData();

    String host = data[0];
    int port = getPort( data[1] );
    int timeout = getTimeout( data[2] );

    // A null result from the opener is turned into error 7270.
    Socket socket = SocketOpener.openSocket( host, port, timeout );
    if ( socket == null )
    {
      log.errorT( "Socket could not be opened, host " + host + ", port " + port );
      throw new TrexException( 7270, host, String.valueOf( port ) );
    }

    log.infoT( "Socket opened:  host " + socket.getInetAddress().getHostName() + " port " + socket.getPort() );

    // Sending data
    DataOutputStream dataoutputstream = null;

    try
    {
      log.infoT( "Start sending data..." );
      dataoutputstream = new DataOutputStream( socket.getOutputStream() );

      // convert the data to the format specified in the interface
      // guide

      byte[] bufferNumber = { 2, 0, 0, 0 }; // bufferNumber as byte array
      byte[] buffer1Length = { 4, 0, 0, 0 }; // buffer1Length as byte array
      byte[] action = { 24, 0, 0, 0 }; // action as byte array

      // A null index or content is sent as zero length rather than failing.
      if ( index == null )
      {
        index = "";
      }
      if ( content == null )
      {
        content = new byte[0];
      }

      byte[] indexInBytes = index.getBytes( "UTF-8" ); // index as UTF-8

      // format of index as specified in the interface guide:

      // indexLength as byte array
      // index as UTF-8

      // format of content as specified in the interface guide:

      // contentLength as unsigned long,
      // contentBinary

      byte[] buffer2Length = LongToByteArray( indexInBytes.length + content.length + 4 ); // buffer2Length
      // as byte
      // array
      byte[] indexLength = LongToByteArray( indexInBytes.length ); // length
      // of index
      // as byte
      // array
      byte[] contentLength = LongToByteArray( content.length ); // length
      // of
      // content
      // as byte
      // array

      dataoutputstream.write( bufferNumber );
      dataoutputstream.write( buffer1Length );
      dataoutputstream.write( action );
      dataoutputstream.write( buffer2Length );
      dataoutputstream.write( indexLength );
      dataoutputstream.write( indexInBytes ); // index as UTF-8 bytes
      dataoutputstream.write( contentLength );
      dataoutputstream.write( content ); // write just writes array, no
      // further conversion

      dataoutputstream.flush();
      log.infoT( "Finished sending data" );
    }

    catch ( Exception e )
    {
      
      try
      {
        socket.close();
      }
      catch ( Exception ex)
      {
        log.debugT( "caught exception in sendBinaryData when closing socket, ex: " + ex.toString() + " " + TrexException.extractCallstack( ex ) );
      }
      throw new TrexException( 7271, host, String.valueOf( port ), e.getMessage(), e );
    }
    finally
    {
      // Only the sending side is shut down; closing the output stream would close the socket,
      // and the reply is read afterwards from that same socket.
      if ( dataoutputstream != null )
      {
        try
        {
          socket.shutdownOutput();
        }
        catch ( Exception ex )
        {
          log.debugT( "caught exception in sendBinaryData when shutting down output, ex: " + ex.toString() + " " + TrexException.extractCallstack( ex ) );
        }
      }
    }

    // Receiving data
    DataInputStream datainputstream = null;

    try
    {
      log.infoT( "Start receiving data..." );

      datainputstream = new DataInputStream( socket.getInputStream() );

      // get answer from input stream
      int bufferNumber = readNumber( datainputstream );
      // The reply must echo bufferNumber 2 and buffer1Length 4, or the exchange is rejected.
      int expectedBufferNumber = 2;
      if ( bufferNumber != expectedBufferNumber )
      {
        throw new TrexException( 7273, "bufferNumber", String.valueOf( expectedBufferNumber ), String.valueOf( bufferNumber ) );
      }

      int buffer1Length = readNumber( datainputstream );
      int expectedBuffer1Length = 4;
      if ( buffer1Length != expectedBuffer1Length )
      {
        throw new TrexException( 7273, "buffer1Length", String.valueOf( expectedBuffer1Length ), String.valueOf( buffer1Length ) );
      }

      // skip buffer2Length and index length
      readNumber( datainputstream );

      readNumber( datainputstream );

      // The length comes from the peer and is not checked. A negative value fails when the array
      // is allocated.
      int idLength = readNumber( datainputstream );
      byte[] b = readBuffer( datainputstream, idLength );
      log.infoT( "Finished receiving data" );
      return new String( b, "UTF-8" );
    }

    catch ( IOException e )
    {
      
      throw new TrexException( 7272, e.getMessage(), e );
    }
    finally
    {
      // The socket is closed here even if closing the stream failed.
      if (datainputstream != null)
        try
	      {
	        datainputstream.close();
	      }
	      catch ( Exception ex)
	      {
	        log.debugT( "caught exception in sendBinaryData when closing dataoutputstream (finally), ex: " + ex.toString() + " " + TrexException.extractCallstack( ex ) );
	      }
	      try
	      {
	        socket.close();
	      }
	      catch ( Exception ex)
	      {
	        log.debugT( "caught exception in sendBinaryData when closing socket, ex: " + ex.toString() + " " + TrexException.extractCallstack( ex ) );
	      }
    }

  }

  /**
   * Reads the next number of bytes from the Inputstream and returns them in a
   * byte[].
   * 
   * @param datainputstream
   *            the Inputstream the answer is read from
   * @param length
   *            the number of bytes to read
   * @throws IOException
   * @returns byte [] containing the read bytes
   */
  private byte[] readBuffer( DataInputStream datainputstream, int length ) throws IOException
  {
    // A negative length throws NegativeArraySizeException.
    byte[] buffer = new byte[length];
    int readBytes = datainputstream.read( buffer );
    if ( readBytes != length )
    {
      // if less bytes can be read, than expected, throw exception
      throw new IOException( "Tried to read " + length + " bytes, only " + readBytes + "could be read" );
    }
    return buffer;
  }

  /**
   * Reads the next four bytes from the Inputstream and returns them as a
   * number, low byte first.
   * 
   * @param datainputstream
   *            the Inputstream the answer is read from
   * @throws IOException
   * @returns int with the read number
   */
  private int readNumber( DataInputStream datainputstream ) throws IOException
  {
    byte[] buffer = new byte[4];
    int readBytes = datainputstream.read( buffer );
    if ( readBytes != 4 )
    {
      // if less bytes can be read, than expected, throw exception
      throw new IOException( "Tried to read 4 bytes, only " + readBytes + "could be read" );
    }
    // Values of 2^31 and above wrap to negative ints.
    return (int)ByteArrayToLong( buffer );
  }

  /**
   * converts a long into a four byte array, low byte first, as specified in
   * the Interface Guide
   * 
   * @param number
   * @return the lower four bytes of number
   */
  private byte[] LongToByteArray( long number )
  {
    // Only the low four bytes are kept, so a value of 2^32 or more is truncated. For example, 258
    // becomes {2, 1, 0, 0}.
    byte[] b = new byte[4];

    long sum = number;
    for ( int i = 0; i < b.length; i++ )
    {
      Long mylong = new Long( sum & 0xffL );
      b[i] = mylong.byteValue();
      sum >>= 8;
    }
    return b;
  }

  /**
   * converts an array of bytes, representing a long with the low byte first,
   * into a long
   * 
   * @param b
   *            array of bytes
   * @return the number represented by b
   */
  private long ByteArrayToLong( byte[] b )
  {
    // starting with the highest byte, the number is shifted left by 8 bits
    // and the next byte is added as unsigned value

    long number = 0;
    for ( int i = b.length - 1; i >= 0; i-- )
    {
      number <<= 8; // shift number with filling 0
      // Bytes are signed in Java, so a negative byte gets 256 added to restore its unsigned value.
      // For example, -1 becomes 255.
      if ( b[i] >= 0 )
      {
        number += b[i]; // if byte is >= 0, just add it to
        // number
      }
      else
      {
        number += b[i] + 256; // if byte is < 0, just add 256 to byte
        // and add it to number
      }
    }
    return number;
  }

  private String[] getConfigurationData() throws TrexException
  {
    TrexConfigManager conf = TrexFactory.getTrexConfigManager();

    String host = conf.getProperty( "contentserver", "host" );
    String portAsString = conf.getProperty( "contentserver", String.valueOf( "port" ) );
    String timeoutAsString = conf.getProperty( "contentserver", String.valueOf( "timeout" ) );

    if ( ( host == null ) || ( host.length() == 0 ) )
    {
      throw new TrexException( 7214, "contentserver", "host" );
    }

    if ( ( portAsString == null ) || ( portAsString.length() == 0 ) )
    {
      throw new TrexException( 7214, "contentserver", "port" );
    }

    // A missing timeout defaults to 1000, while a missing host or port is an error.
    if ( ( timeoutAsString == null ) || ( timeoutAsString.length() == 0 ) )
    {
      timeoutAsString = "1000";
    }

    String[] data = { host, portAsString, timeoutAsString };
    return data;
  }

  private int getPort( String portAsString )
  {
    int port;
    try
    {
      port = Integer.parseInt( portAsString );
    }
    catch ( NumberFormatException e )
    {
      // A non-numeric port falls back to 25; an empty port has already been rejected earlier.
      log.infoT( "No valid entry for port found in config file, taking default value 25" );
      port = 25;
    }
    return port;
  }

  private int getTimeout( String timeoutAsString )
  {
    int timeout;
    try
    {
      timeout = Integer.parseInt( timeoutAsString );
    }
    catch ( NumberFormatException e )
    {
      log.infoT( "No valid entry for timeout found in config file, taking default value 1000" );
      timeout = 1000;
    }
    return timeout;
  }
}
