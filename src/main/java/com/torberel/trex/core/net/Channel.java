package com.torberel.trex.core.net;

import java.io.IOException;
import java.net.Socket;

/**
 * Connection to one peer, kept by <code>Communication</code> for reuse.
 */
public class Channel
{
	private final String itsPeerName;
	private final int itsPeerPort;
	private final Socket itsSocket;
	private final BufferedInput itsInput;
	private final BufferedOutput itsOutput;

	public Channel(String thePeerName, int thePeerPort) throws IOException
	{
		itsPeerName = thePeerName;
		itsPeerPort = thePeerPort;
		// Connects at once; if the peer cannot be reached an IOException is thrown and no Channel
		// is made.
		itsSocket = new Socket(thePeerName, thePeerPort);
		itsInput = new BufferedInput(itsSocket);
		itsOutput = new BufferedOutput(itsSocket);
	}

	public String getPeerName() { return itsPeerName; }
	public int getPeerPort() { return itsPeerPort; }

	/**
	 * Readies the channel for the next message: skips what is left of the last reply.
	 */
	public void clean() throws IOException, StreamTypeException
	{
		// Skips the rest of the last reply first, so the next read starts at a new message; the
		// counters then start from zero.
		itsInput.readToEOF();
		itsInput.resetCounter();
		itsOutput.resetCounter();
	}

	public void close() throws IOException
	{
		// Closing the socket also closes its input and output streams.
		itsSocket.close();
	}
}
