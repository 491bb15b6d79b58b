/*
 * Keeps a static, synchronized registry of Channel objects keyed by the peer's resolved address
 * and port. initialize must run first, because it creates the map that getChannel, putChannel and
 * exit read and it sets the shared buffer size. getChannel takes a registered channel out of the
 * map or opens a new one, and putChannel cleans and closes a channel handed back.
 */
package com.torberel.trex.core.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class Communication
{
	private boolean itsInited;
	private boolean itsUseSSL;
	private String itsSecDir;
	private short itsMaxChannels;
	private short itsMaxEndPoints;
	/**
	 * Static and zero until initialize sets it to 8192.
	 */
	private static short itsBufferSize;
	private static HashMap itsChannels = null;
	
	public static void initialize()
	{
		if(itsChannels == null)
		{
			itsChannels = new HashMap();
		}
		itsBufferSize = 8192;
	}
	
	public static void exit()
	{
		Set aSet = itsChannels.entrySet();
		Iterator anIterator = aSet.iterator();
		anIterator.hasNext();
	}
	
	public short getMaxEndPoints() {	return itsMaxEndPoints;	}
	public short getMaxChannels() { return itsMaxChannels; }
	public static short getBufferSize() {	return itsBufferSize;	}
	public boolean isSecure() {	return itsUseSSL;	}
	public String getSecDir() { return itsSecDir; }
	
	/**
	 * Resolves the name through DNS, so a host name and its address give the same key. The decimal
	 * port is appended straight after the address text, and an unresolvable name throws
	 * UnknownHostException.
	 */
	private static String getUniqHostId(String thePeerName, int thePeerPort) throws UnknownHostException
	{
		return (new StringBuffer().append(InetAddress.getByName(thePeerName).getHostAddress()).append(Integer.toString(thePeerPort))).toString();
	}
	
	public static synchronized Channel getChannel(String thePeerName, int thePeerPort) throws IOException
	{
		String aKey = getUniqHostId(thePeerName, thePeerPort);
		// Removing rather than getting means one registered channel is never handed to two callers
		// at once.
		Channel aChannel = (Channel)itsChannels.remove(aKey);
		if(aChannel == null)
			aChannel = new Channel(thePeerName, thePeerPort);
		return aChannel;
	}
	
	public static synchronized void putChannel(Channel theChannel) throws IOException, StreamTypeException
	{
		// clean runs before close, and an exception from either reaches the caller.
		theChannel.clean();
		String aKey = getUniqHostId(theChannel.getPeerName(), theChannel.getPeerPort());
		theChannel.close();
	}
	
}
