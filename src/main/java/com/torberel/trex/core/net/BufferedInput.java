package com.torberel.trex.core.net;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Typed binary input over a socket, in the format of <code>BufferedIO</code>. Each read checks the
 * type tag of the value and throws StreamTypeException if the stream holds another type.
 */
public class BufferedInput
{
	private final DataInputStream itsIn;
	/** Bytes read since the start of the current message. */
	private long itsCounter = 0L;

	public BufferedInput(Socket theSocket) throws IOException
	{
		// A configured size that is not positive falls back to 8192 bytes.
		itsIn = new DataInputStream(new BufferedInputStream(theSocket.getInputStream(), Communication.getBufferSize() > 0 ? Communication.getBufferSize() : 8192));
	}

	public void read(SAP_STRING theValue) throws IOException, StreamTypeException
	{
		expect(BufferedIO.TySTRING);
		theValue.setValue(readString());
	}

	public void read(SAP_INT theValue) throws IOException, StreamTypeException
	{
		expect(BufferedIO.TyINT);
		theValue.setValue(readInt());
	}

	public void read(SAP_UINT theValue) throws IOException, StreamTypeException, UIntValueException
	{
		expect(BufferedIO.TyUINT);
		// The mask gives the unsigned value, e.g. the bits of -1 read as 4294967295.
		theValue.setValue(readInt() & 0xFFFFFFFFL);
	}

	public void read(SAP_BOOL theValue) throws IOException, StreamTypeException
	{
		expect(BufferedIO.TyBOOL);
		// Any nonzero byte counts as true.
		theValue.setValue(readByte() != 0);
	}

	public void read(SAP_LLONG theValue) throws IOException, StreamTypeException
	{
		expect(BufferedIO.TyLLONG);
		itsCounter += 8;
		theValue.setValue(itsIn.readLong());
	}

	/**
	 * Reads a string value and returns its UTF-8 bytes as a stream; a reply of the XML server comes
	 * so.
	 */
	public InputStream getByteArrayInputStream() throws IOException, StreamTypeException
	{
		expect(BufferedIO.TySTRING);
		String aText = readString();
		// A null string (length -1) yields an empty stream.
		return new ByteArrayInputStream(aText == null ? new byte[0] : aText.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Skips the rest of the message up to and including its end tag, or to the end of the stream.
	 */
	public void readToEOF() throws IOException, StreamTypeException
	{
		while (true)
		{
			int aTag = itsIn.read();
			// A negative value marks the end of the stream, which ends the skip without error,
			// like the EOF tag.
			if (aTag < 0 || aTag == BufferedIO.TyEOF)
				return;
			itsCounter++;
			switch (aTag)
			{
				case BufferedIO.TyBOOL: readByte(); break;
				case BufferedIO.TyINT:
				case BufferedIO.TyUINT: readInt(); break;
				case BufferedIO.TyLLONG: itsIn.readLong(); itsCounter += 8; break;
				case BufferedIO.TySTRING: readString(); break;
				// The size of a value with an unknown tag is not known, so skipping cannot go on.
				default: throw new StreamTypeException("unknown type tag " + aTag + " at byte " + itsCounter + " of the message");
			}
		}
	}

	/** Starts counting the next message. */
	public void resetCounter()
	{
		itsCounter = 0L;
	}

	public void close() throws IOException
	{
		itsIn.close();
	}

	private void expect(int theTag) throws IOException, StreamTypeException
	{
		int aTag = readByte();
		// The found tag has already been counted, so the position in the message points past it.
		if (aTag != theTag)
			throw new StreamTypeException("expected type tag " + theTag + ", found " + aTag + " at byte " + itsCounter + " of the message");
	}

	private int readByte() throws IOException
	{
		int aByte = itsIn.read();
		if (aByte < 0)
			throw new EOFException("end of stream at byte " + itsCounter + " of the message");
		itsCounter++;
		return aByte;
	}

	private int readInt() throws IOException
	{
		// Counted before reading, so the position in an error message includes these 4 bytes.
		itsCounter += 4;
		return itsIn.readInt();
	}

	private String readString() throws IOException
	{
		int aLength = readInt();
		// Any negative length reads as null; a length of 0 gives the empty string.
		if (aLength < 0)
			return null;
		byte[] aBytes = new byte[aLength];
		itsIn.readFully(aBytes);
		itsCounter += aLength;
		return new String(aBytes, StandardCharsets.UTF_8);
	}
}
