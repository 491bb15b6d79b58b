package com.torberel.trex.core.net;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Typed binary output over a socket, in the format of <code>BufferedIO</code>. Each value goes out
 * as soon as it is written, since a caller may wait for the answer without flushing first
 * (PingService).
 */
public class BufferedOutput
{
	private final DataOutputStream itsOut;

	public BufferedOutput(Socket theSocket) throws IOException
	{
		// A configured size that is not positive falls back to 8192 bytes.
		itsOut = new DataOutputStream(new BufferedOutputStream(theSocket.getOutputStream(), Communication.getBufferSize() > 0 ? Communication.getBufferSize() : 8192));
	}

	/**
	 * Writes the lowest theBytes bytes of theValue, big-endian, without type tag.
	 */
	public void writeIntegral(long theValue, int theBytes) throws IOException
	{
		integral(theValue, theBytes);
		itsOut.flush();
	}

	/** Writes the length of the string's UTF-8 bytes, 4 bytes, without type tag. */
	public void writeMLen(SAP_STRING theString) throws IOException
	{
		// Counts UTF-8 bytes, not characters, e.g. "é" gives 2; a null string gives 0 here, where
		// write() sends -1.
		writeIntegral(bytes(theString).length, 4);
	}

	/** Writes the string's UTF-8 bytes alone, without type tag or length. */
	public void writeM(SAP_STRING theString) throws IOException
	{
		itsOut.write(bytes(theString));
		itsOut.flush();
	}

	public void write(SAP_STRING theValue) throws IOException
	{
		integral(BufferedIO.TySTRING, 1);
		if (theValue.getValue() == null)
			integral(-1, 4);
		else
		{
			byte[] aBytes = bytes(theValue);
			integral(aBytes.length, 4);
			itsOut.write(aBytes);
		}
		itsOut.flush();
	}

	public void write(SAP_INT theValue) throws IOException
	{
		integral(BufferedIO.TyINT, 1);
		// writeIntegral flushes, so the buffered tag goes out together with its value.
		writeIntegral(theValue.getValue(), 4);
	}

	public void write(SAP_UINT theValue) throws IOException
	{
		integral(BufferedIO.TyUINT, 1);
		// Only the lowest 4 bytes go out, e.g. 4294967295 becomes four 0xFF bytes.
		writeIntegral(theValue.getValue(), 4);
	}

	public void write(SAP_BOOL theValue) throws IOException
	{
		integral(BufferedIO.TyBOOL, 1);
		writeIntegral(theValue.getValue() ? 1 : 0, 1);
	}

	public void write(SAP_LLONG theValue) throws IOException
	{
		integral(BufferedIO.TyLLONG, 1);
		writeIntegral(theValue.getValue(), 8);
	}

	/** Ends the message. */
	public void end() throws IOException
	{
		// The EOF tag is written alone, with no value.
		writeIntegral(BufferedIO.TyEOF, 1);
	}

	public void flush() throws IOException
	{
		itsOut.flush();
	}

	/** Starts the next message; the output keeps no count of its own, so nothing is reset. */
	public void resetCounter()
	{
	}

	public void close() throws IOException
	{
		itsOut.close();
	}

	private void integral(long theValue, int theBytes) throws IOException
	{
		// Highest byte first, e.g. 258 in 4 bytes goes out as 00 00 01 02.
		for (int i = theBytes - 1; i >= 0; i--)
			itsOut.write((int)(theValue >>> (8 * i)));
	}

	private static byte[] bytes(SAP_STRING theString)
	{
		// A null value gives no bytes, not an error.
		return theString.getValue() == null ? new byte[0] : theString.getValue().getBytes(StandardCharsets.UTF_8);
	}
}
