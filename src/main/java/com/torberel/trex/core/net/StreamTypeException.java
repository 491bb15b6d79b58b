package com.torberel.trex.core.net;

/**
 * The binary stream holds another type than the one read.
 */
@SuppressWarnings("serial")
public class StreamTypeException extends Exception
{
	/**
	 * The callers put the expected and found tag and the byte position within the message into the
	 * message text.
	 */
	public StreamTypeException(String theMessage)
	{
		super(theMessage);
	}
}
