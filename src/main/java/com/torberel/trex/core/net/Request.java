/*
 * Wraps one TCP or SSL socket connection used for a remote method call. open connects, applies
 * timeout and linger settings, wraps the socket in BufferedOutput and BufferedInput, and writes a
 * header naming the method. Callers then write arguments through out() and read replies through
 * in(). end drains the reply and resets the stream counters so a pooled request can be reused,
 * while close releases the streams and the socket. The reset counter is a stamp set by
 * RequestPoolManager to tell which pool generation a request belongs to.
 */
package com.torberel.trex.core.net;

import com.sap.tc.logging.Location;
import com.sap.tc.logging.LogController;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.TrexConfigManager;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.util.HttpsConnectionFactory;
import com.torberel.trex.core.util.SSLConfigurationManager;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class Request
{
	protected String itsMethod;
	/**
	 * Holds the start time in milliseconds until getDuration turns it into elapsed time.
	 */
	protected long itsDuration;
	protected Channel itsChannel = null;

	protected BufferedOutput m_output = null;
	protected BufferedInput m_input = null;

	private static Location log = Location.getLocation(Request.class.getName());

	protected Socket socket=null;

	/**
	 * Zero values mean no read timeout and a zero-second linger until open or setSoTimeout
	 * replaces them.
	 */
	private int itsSocketConnectTimeout = 0;
	private int itsSocketReadTimeout = 0;
	private int itsSoLinger = 0;
	/**
	 * Set when a caller supplies its own read timeout, so that open keeps it instead of the
	 * configured value.
	 */
	private boolean itsIgnoreConfigReadTimeOut = false;

	private boolean itsIsOpen = false;

	/**
	 * Stamp that RequestPoolManager compares against its per host:port counter.
	 */
	private long itsResetCounter = 0L;


	public Request() {}

	public Request(int timeOut) {
		itsSocketReadTimeout = timeOut;
		itsIgnoreConfigReadTimeOut = true;
	}


	protected Request(long resetCounter) {
		itsResetCounter = resetCounter;
	}


	public boolean isOpen() {
		return itsIsOpen;
	}

	/**
	 * Takes effect at once on an open socket and also on a later open, because the flag stops the
	 * configured value from replacing it. A negative value is stored but never applied to the
	 * socket.
	 */
	public void setSoTimeout(int soTimeout)
	{
		itsSocketReadTimeout = soTimeout;
		itsIgnoreConfigReadTimeOut = true;
		if (itsSocketReadTimeout >= 0) {
			if(socket != null)
				try
				{
					socket.setSoTimeout(itsSocketReadTimeout);

				}
				catch(SocketException soEx) {
					log.debugT("caught exception when trying to setSoTimeout" + TrexException.extractCallstack(soEx));
				}
		}
	}


	/**
	 * Reads security, timeouts and linger from configuration and delegates to the five-argument
	 * open without a credential file. If configuration cannot be read, the connection is plain and
	 * the timeouts keep their current values.
	 */
	public void open(String theMethodName, String theHost, int thePort) throws UnknownHostException, IOException
	{
		TrexConfigManager config = null;

		boolean isSecure = false;
		try {
			config = TrexFactory.getTrexConfigManager();
			isSecure = config.getIsSecure();
			if(!itsIgnoreConfigReadTimeOut)
				itsSocketReadTimeout = config.getSocketReadTimeout();
			itsSocketConnectTimeout = config.getSocketConnectTimeout();
			itsSoLinger = config.getSoLinger();
			log.debugT("use connect timeout: " + itsSocketConnectTimeout + ", use read timeout: " + itsSocketReadTimeout + ", soLinger= " + itsSoLinger);
		}
		catch (TrexException ex) {
			log.debugT("Error when trying to read value for isSecure: " + ex.getMessage());
		}
		config = null;
		open(theMethodName, theHost, thePort, isSecure, null);
	}

	/**
	 * Records the method and start time, then connects either directly or through the SSL
	 * connection factory.
	 */
	public void open(String theMethodName, String theHost, int thePort, boolean theSecure, String theCredFile) throws UnknownHostException, IOException
	{
		itsMethod = theMethodName;
		itsDuration = System.currentTimeMillis();

		if (theSecure == false)
			socket = new Socket(theHost, thePort);
		else {

			com.torberel.trex.core.util.SSLConfigurationManager conf = com.torberel.trex.core.util.SSLConfigurationManager.getInstance();

			com.torberel.trex.core.util.HttpsConnectionFactory factory = null;
			try
			{
				factory = conf.getHttpsConnectionFactory(null, null);

				socket = factory.createSocket(theHost, thePort);
				log.debugT("secure socket created Port: " + socket.getLocalPort());
			}
			catch (TrexException ex)
			{
				log.debugT("Error when trying to get HttpsConnectionFactory: " +
						ex.getMessage() + " " + ex.extractCallstack());
			}
			factory = null;
			conf = null;

		}


		int myPort = socket.getLocalPort();

		// Zero here means reads block without limit; a negative value leaves the socket default.
		if(itsSocketReadTimeout >= 0 )
			socket.setSoTimeout( itsSocketReadTimeout );
    
		// A non-negative value enables linger for that many seconds on close; a negative one
		// switches linger off.
		if (itsSoLinger >= 0)
			socket.setSoLinger(true, itsSoLinger);
		else
			socket.setSoLinger(false, itsSoLinger);

		// Socket details are gathered only when info logging is on, which needs the LogController
		// view of the location.
		if (((LogController)log).beInfo()) {
			log.infoT("Socket Port: " + socket.getLocalPort());

			try
			{
				log.debugT("keepAlive = " + socket.getKeepAlive() + ", soLinger= " + socket.getSoLinger() + " soTimeOut = " + socket.getSoTimeout());

			}
			catch(SocketException socEx) {

				log.errorT("caught SocketException when displaying socket info: " + TrexException.extractCallstack(socEx));
			}
		}

		m_output = new BufferedOutput(socket);
		m_input = new BufferedInput(socket);
		// The streams must exist before the header is written. A null method name opens the
		// connection without a header, so writeMethod can send one later.
		itsIsOpen = true;

		if (theMethodName != null)
			writeHeader(m_output, theMethodName);
	}

	/**
	 * Does nothing on a closed request or on one whose streams were never created.
	 */
	public void writeMethod(String theMethodName) throws IOException {

		if (!isOpen())
			return;
		if (m_output != null)
			writeHeader(m_output, theMethodName);
	}

	private void writeHeader_old(BufferedOutput theOut, String theMethod) throws IOException{
		theOut.writeIntegral(BufferedIO.TyBOF, 1);
		theOut.writeIntegral(403703808, 4);
		SAP_STRING aStringBuffer = new SAP_STRING(theMethod);
		theOut.writeM(aStringBuffer);
	}

	/**
	 * Writes the begin marker as one byte, a fixed four-byte value, the method's length, four
	 * one-byte values (1, 1, 0, 0) and then the method text. It flushes so the header leaves
	 * before any argument data.
	 */
	private void writeHeader(BufferedOutput theOut, String theMethod) throws IOException
	{
		theOut.writeIntegral(BufferedIO.TyBOF, 1);
		theOut.writeIntegral(403703808, 4);

		SAP_STRING aStringBuffer = new SAP_STRING(theMethod);
		theOut.writeMLen(aStringBuffer);

		theOut.writeIntegral(1, 1);
		theOut.writeIntegral(1, 1);
		theOut.writeIntegral(0, 1);
		theOut.writeIntegral(0, 1);

		theOut.writeM(aStringBuffer);

		theOut.flush();

	}

	/**
	 * Reading to the end consumes any reply the caller left unread, so the next call on the same
	 * socket does not see stale data.
	 */
	public synchronized void end() throws IOException, StreamTypeException
	{
		if (m_input != null) {
			m_input.readToEOF();
			m_input.resetCounter();
		}
		if (m_output != null)
			m_output.resetCounter();
	}

	/**
	 * The open flag is cleared first. Output, input and socket are each closed in their own try,
	 * so one failure does not leave the others open; only the last IOException caught is rethrown,
	 * after all three.
	 */
	public synchronized void close() throws IOException, StreamTypeException
	{
		itsIsOpen = false;
		IOException thrownEx = null;
		try {
			if (m_output != null)
			{
				m_output.close();
				m_output = null;
			}
		}
		catch(IOException ioEx) {
			thrownEx = ioEx;
		}

		try {
			if (m_input != null)
			{
				m_input.close();
				m_input = null;
			}
		}
		catch(IOException ioEx) {
			thrownEx = ioEx;
		}

		try {
			if (socket != null)
			{
				socket.close();
				socket = null;
			}
		}
		catch(IOException ioEx) {
			thrownEx = ioEx;
		}

		itsChannel = null;

		if (thrownEx != null)
			throw thrownEx;

	}

	public String getMethod()
	{
		return itsMethod;
	}

	/**
	 * Milliseconds since the last open; meaningless before open is called.
	 */
	public long getDuration()
	{
		return System.currentTimeMillis() - itsDuration;
	}

	public BufferedInput in()
	{
		return m_input;
	}

	public BufferedOutput out()
	{
		return m_output;
	}

	protected long getResetCounter() { return itsResetCounter; }


}
