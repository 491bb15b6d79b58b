package com.torberel.trex.core.net;

import com.torberel.trex.TrexException;

/**
 * An object that writes itself to and reads itself from the binary stream.
 */
public interface Serializable
{
	/**
	 * This is not java.io.Serializable; objects write themselves with the typed values of
	 * BufferedOutput.
	 */
	boolean serialize(BufferedOutput theDestination) throws TrexException;

	boolean deserialize(BufferedInput theSource) throws TrexException;
}
