/*
 * Pools Request objects per host and port for the process through a lazily created singleton. Each
 * "host:port" key maps to a list of requests lent out and a list of idle ones. getPooledRequest
 * moves a request from idle to lent, or creates one while the total stays under the channel limit,
 * and putPooledRequest ends a returned request and moves it back to idle. removePooledRequest
 * closes a broken request and raises a per-key reset counter, so idle requests stamped with an
 * older counter are closed instead of reused. Every public method is synchronized on the instance.
 */
package com.torberel.trex.core.net;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.TrexConfigManager;
import com.torberel.trex.core.TrexFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class RequestPoolManager
{


	
	
	private static RequestPoolManager itsRequestPoolManager = null;

	/**
	 * Idle requests keyed by host:port, each list used as a stack.
	 */
	private HashMap _notUsedRequestsMap = new HashMap();
	private HashMap _usedRequestsMap = new HashMap();
	private long _itsLastCreation = System.currentTimeMillis();
	/**
	 * Default limit, kept when configuration cannot be read.
	 */
	private int _maxChannels = 50;

	/**
	 * Per host:port generation number held as a Long; a missing entry counts as 0.
	 */
	private HashMap _resetCounters = new HashMap();


	private static Location log = Location.getLocation(RequestPoolManager.class.getName());

	private RequestPoolManager()
	{
		_itsLastCreation = System.currentTimeMillis();
		TrexConfigManager config = null;
		try {
			config = TrexFactory.getTrexConfigManager();
			_maxChannels = config.getMaxChannels();
		}
		catch (TrexException trex) {
			log.errorT("caught TrexException in RequestPoolManager: " + trex.extractCallstack());
		}

	}

	public static synchronized RequestPoolManager getInstance()
	{
		if (itsRequestPoolManager == null)
			itsRequestPoolManager = new RequestPoolManager();
		return itsRequestPoolManager;
	}

	/**
	 * Closes every pooled request of this instance and swaps in a fresh singleton. Callers holding
	 * the old instance keep using its now empty maps.
	 */
	public synchronized void reset()
	{
		if (itsRequestPoolManager != null)
		{
			log.infoT("RequestPoolManager reset is called, invalidating/closing pooled request");
			removeAllPooledRequests();
			itsRequestPoolManager = new RequestPoolManager();
		}

	}

	/**
	 * For example "localhost" and 30000 give "localhost:30000". Names are not resolved, so a host
	 * name and its address are pooled separately.
	 */
	private String generateKey(String host, int port)
	{
		String key = "";
		key = host + ":" + String.valueOf(port);
		return key;
	}

	private synchronized boolean isKnownHostPort(String hp)
	{
		boolean bRet = getTotalConnectionsCount(hp) != 0;
		return bRet;
	}

	private synchronized int getTotalConnectionsCount(String hp)
	{
		int ret = getUsedRequestsCount(hp) + getNotUsedRequestsCount(hp);
		return ret;
	}

	private synchronized int getUsedRequestsCount(String hp)
	{
		int ret = 0;
		ArrayList conns = (ArrayList) _usedRequestsMap.get(hp);
		if (conns != null)
			ret = conns.size();
		return ret;
	}

	private synchronized int getNotUsedRequestsCount(String hp)
	{
		int ret = 0;
		ArrayList conns = (ArrayList) _notUsedRequestsMap.get(hp);
		if (conns != null)
			ret = conns.size();
		return ret;
	}

	/**
	 * Takes the most recently returned idle request. A request stamped with an older reset counter
	 * is closed and replaced by a new, unopened Request with the current counter, so the caller
	 * must check isOpen; either way the result is recorded as lent. For example, after one
	 * removePooledRequest the counter is 1, so an idle request stamped 0 is replaced.
	 */
	private synchronized Request getPooledRequestFromNotUsed(String hp)
	{
		Request req = null;
		ArrayList notUsedConns = (ArrayList) _notUsedRequestsMap.get(hp);
		ArrayList usedConns = (ArrayList) _usedRequestsMap.get(hp);
		if (notUsedConns != null && notUsedConns.size() > 0)
		{
			int lastPos = notUsedConns.size() - 1;
			req = (Request) notUsedConns.get(lastPos);
			notUsedConns.remove(lastPos);
			if (req.getResetCounter() != getResetCounter4HP(hp)) {
				log.debugT("closing request differs in resetCounter, so close it (do not put it back into pool) " + req.getResetCounter() + " != " + getResetCounter4HP(hp) + "(host = " + hp + ")");
				closeRequest(req);
				req = null;
				// added to the used list below, only once
				req = new Request(getResetCounter4HP(hp));
			}
			if (usedConns == null)
				usedConns = new ArrayList();
			usedConns.add(req);
			_usedRequestsMap.put(hp, usedConns);
		}
		else {
			// Reached only when called without an idle request, and then null is returned.
			log.infoT("how can this be? there are no used connections");
		}
		return req;
	}

	private void closeRequest(Request req)
	{
		try {
			req.close();
		}
		catch (java.io.IOException ioEx) {
			log.errorT("caught ex when trying to close Request: " + TrexException.extractCallstack(ioEx));
		}
		catch (StreamTypeException ex) {
			log.errorT("caught ex when trying to close Request: " + TrexException.extractCallstack(ex));
		}
		catch (Exception ex) {
			log.errorT("caught ex when trying to close Request: " + TrexException.extractCallstack(ex));
		}
	}
	
	private synchronized void addRequest(HashMap conns,  String hp, Request req)
	{
		if (conns != null)
		{
			ArrayList arReq = (ArrayList) conns.get(hp);
			if (arReq == null)
				arReq = new ArrayList();
			arReq.add(req);
			conns.put(hp, arReq);
		}
		
	}

	/**
	 * Returns true whenever a list exists for the key, whether or not the request was in it.
	 */
	private synchronized boolean removeRequest(HashMap conns, String hp, Request req)
	{
		boolean bRet = false;
		if (conns != null)
		{

			ArrayList arReq = (ArrayList) conns.get(hp);
			if (arReq != null)
			{
				arReq.remove(req);
				conns.put(hp, arReq);
				bRet = true;
		   }
	   }
	   return bRet;

	}


	/**
	 * The new request is not yet connected; its stamp ties it to the current generation.
	 */
	private synchronized Request getAndAddNewRequest(String hp)
	{
		Request req = new Request(getResetCounter4HP(hp));
		if (req != null)
		{
			addRequest(_usedRequestsMap, hp, req);
		}
		return req;
	}

	/**
	 * Throws TrexException 7274 when no idle request exists and the lent plus idle count has
	 * reached maxChannels. For example, with a limit of 50 and 50 lent, the 51st call fails until
	 * one is returned. The read timeout is applied to every request handed out, which also stops
	 * open from taking the configured read timeout.
	 */
	public synchronized Request getPooledRequest(String host, int port, int readTimeOut) throws TrexException
	{
		Request req = null;
		String hp = generateKey(host, port);
		if (getNotUsedRequestsCount(hp) > 0)
		{
			req = getPooledRequestFromNotUsed(hp);
		}
		else {

			if (getTotalConnectionsCount(hp) >= _maxChannels) {
				log.errorT("maxChannels reached: " + _maxChannels);
				throw new TrexException(7274, String.valueOf(_maxChannels));
			}
			req = getAndAddNewRequest(hp);
		}

		if (req != null)
		{
			req.setSoTimeout(readTimeOut);
	   }

	   return req;
	}

	/**
	 * A request with no lent list for its key is closed instead of pooled. One that is still open
	 * is drained by end and made idle, or closed if end fails; one already closed is simply
	 * dropped from the lent list.
	 */
	public synchronized void putPooledRequest(String host, int port, Request req)
	{
		String hp = generateKey(host, port);
		boolean bRet = removeRequest(_usedRequestsMap, hp, req);

		if (!bRet) {
			closeRequest(req);
		}
		else {
			if (req.isOpen())
			{
				try {
					req.end();
					addRequest(_notUsedRequestsMap, hp, req);

				}
				catch (java.io.IOException ioEx) {
					log.errorT("req.end: " + TrexException.extractCallstack(ioEx));
					closeRequest(req);
				}
				catch (StreamTypeException ex) {
					log.errorT("req.end: " + TrexException.extractCallstack(ex));
					closeRequest(req);
				}
			}
		}

	}

	/**
	 * Raising the counter marks every idle request of this key as stale, so each is closed on its
	 * next checkout rather than reused.
	 */
	public synchronized void removePooledRequest(String host, int port, Request req)
	{
		String hp = generateKey(host, port);
		closeRequest(req);
		removeRequest(_usedRequestsMap, hp, req);
		increaseResetCounter(hp);
	}
    
    private synchronized long getResetCounter4HP(String hp) {
		Long cnt = (Long)_resetCounters.get(hp);
		if(cnt == null)
			return 0L;
		else
			return cnt.longValue();
	}
	
	protected synchronized void increaseResetCounter(String hp) {
		Long cnt = (Long)_resetCounters.get(hp);
		if(cnt == null)
			cnt = new Long(1);
		else
			cnt = new Long(cnt.longValue() + 1);
		_resetCounters.put(hp, cnt);
		log.debugT("increase reset counter to " + cnt + " for connection: " + hp);
	}
	
	/**
	 * Every key with idle requests also has a lent list. A request only becomes idle after its
	 * lent list exists, and lent lists are removed only here, so sweeping the lent keys reaches
	 * both maps.
	 */
	private synchronized void removeAllPooledRequests()
	{
		if (_usedRequestsMap != null)
		{
			Set keyset = _usedRequestsMap.keySet();
			if (keyset != null)
			{
				// iterate over a copy, the map is modified in the loop
				Iterator it = new ArrayList(keyset).iterator();
				while (it.hasNext())
				{
					String hp = (String) it.next();
					log.debugT("close and remove pooled requests for server= " + hp);
					removeAllPooledRequests4Host(_notUsedRequestsMap, hp);
					removeAllPooledRequests4Host(_usedRequestsMap, hp);
				}
			}
		}
	}


	/**
	 * Closes each request in the key's list and then drops the key, even when it had no list.
	 */
	private synchronized void removeAllPooledRequests4Host(HashMap conns, String hp)
	{
		if (conns != null)
		{
			ArrayList old = (ArrayList) conns.get(hp);
			if (old != null)
			{
				Iterator it = old.iterator();
				while (it.hasNext())
				{
					closeRequest((Request) it.next());
				}
			}
			conns.remove(hp);
		}
	}
}
