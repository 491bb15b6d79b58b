package com.torberel.trex.tns;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.TrexConfigManager;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.admin.ServerInfo;
import com.torberel.trex.core.net.BufferedInput;
import com.torberel.trex.core.net.BufferedOutput;
import com.torberel.trex.core.net.Request;
import com.torberel.trex.core.net.SAP_STRING;
import com.torberel.trex.core.net.StreamTypeException;
import com.torberel.trex.util.cache.CacheManager;
import com.torberel.trex.util.cache.WrappedCache;
import com.torberel.trex.util.cache.WrappedCacheEntry;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class TNSClient {

	public static final String		TNS_COMMAND_GETSERVER								= "getserver";
	public static final String		TNS_COMMAND_GETSERVERS								= "getservers";
	public static final String		TNS_COMMAND_SETACTIVE								= "setactive";
	public static final String		TNS_COMMAND_SETINACTIVE								= "setinactive";
	public static final String		TNS_COMMAND_EXECUTETREEQUERY						= "executetreequery";
	public static final int			TNS_SERVICETYPE_CLIENT								= 0;															// Services
																																																		// to
																																																		// get
																																																		// host
																																																		// and
																																																		// ports
																																																		// from
																																																		// nameserver
	public static final int			TNS_SERVICETYPE_INDEXSERVER							= 1;
	public static final int			TNS_SERVICETYPE_QUEUESERVER							= 2;
	public static final int			TNS_SERVICETYPE_PREPROCESSOR						= 3;
	public static final int			TNS_SERVICETYPE_NAMESERVER							= 4;
	public static final int			TNS_SERVICETYPE_HTTPSERVER							= 5;
	public static final int			TNS_SERVICETYPE_RFCSERVER							= 6;
	public static final int			TNS_SERVICETYPE_ALLSERVERS							= 7;

	public static final int			TNS_SERVICEMODE_ANYMODE								= 0;															// Services
																																																		// with
																																																		// different
																																																		// modes
	public static final int			TNS_SERVICEMODE_SEARCHMODE							= 1;
	public static final int			TNS_SERVICEMODE_INDEXMODE							= 2;

	public static final int			TNS_QUERYMODE_QUERYAND								= 0;															// Logical
																																																		// operators
																																																		// for
																																																		// TreeQueries
	public static final int			TNS_QUERYMODE_QUERYOR								= 1;

	public static final String		TNS_NSSERVICENAME_BLANK								= "";
	public static final String		TNS_NSSERVICENAME_INDEXSERVER						= "indexserver";
	public static final String		TNS_NSSERVICENAME_QUEUESERVER						= "queueserver";
	public static final String		TNS_NSSERVICENAME_PREPROCESSOR						= "preprocessor";
	public static final String		TNS_NSSERVICENAME_NAMESERVER						= "nameserver";
	public static final String		TNS_NSSERVICENAME_HTTPSERVER						= "httpserver";
	public static final String		TNS_NSSERVICENAME_RFCSERVER							= "rfcserver";
	public static final String		TNS_NSSERVICENAME_ALL								= "*";

	public static final String		TNS_NSGETSERVER_RESULTKEY_URL						= "url";														// Result keys
	public static final String		TNS_NSGETSERVER_RESULTKEY_SERVER					= "server";

	private static Location			log													= Location.getLocation(TNSClient.class.getName());

	private static TrexConfigManager	trexConfig										= null;

	/**
	 * Round-robin position per namespace key, with "None" used when the namespace is null. It is
	 * static, so all TNSClient instances with the same namespace share one counter. The
	 * per-instance synchronized methods do not lock across instances.
	 */
	private static HashMap<String, Integer> _mapIndexHttpServers								= new HashMap<String, Integer>();

	static {
		// The static initializer makes sure communication is initialized before any request is
		// opened.
		com.torberel.trex.core.net.Communication.initialize();
	}

	private String			_namespace												= null;

	/**
	 * Executes a tree query against the name server and returns the "result"
	 * node of the response.
	 */
	public TNode executeTreeQuery(TNode query, int mode) throws TrexException {
		Transferable request = new Transferable(TNS_COMMAND_EXECUTETREEQUERY);
		Transferable response = null;
		TNode resNode = new TNode();

		log.debugT("Start executeTreeQuery: " + query.toString());
		request.add("query", query);
		request.add("mode", mode);
		response = sendRequest(request);
		resNode = response.getTNode("result");
		return resNode;
	}

	/**
	 * Sends a tree query for the servers of the given service type (optionally
	 * including inactive ones) to the name server. The query result is not
	 * evaluated; the returned list is empty.
	 *
	 * @param serviceType
	 * @param getInactiveServers
	 * @return
	 */
	public ArrayList getServers(int serviceType, boolean getInactiveServers) throws TrexException {
		TNode tNode = new TNode();
		ArrayList serverList = new ArrayList();

		TNode query = new TNode("host/*/" + getServiceName(serviceType) + "/*");
		query.add("active", (getInactiveServers) ? "*" : "yes", 0);
		query.add("url", "*", 0);
		// Mode 1 is TNS_QUERYMODE_QUERYOR.
		tNode = executeTreeQuery(query, 1);
		return serverList;
	}

	public ArrayList getAllHttpServers() throws TrexException {
		Transferable response = null;
		ServerInfo serverinfo = null;
		ArrayList tmp = new ArrayList();
		ArrayList result = new ArrayList();

		Transferable request = new Transferable("gethttpservers");
		Hashtable m_StringParams = null;
		String key = "";

		response = sendRequest(request);
		// The response maps a status key to a list of URLs. Only the key "active" marks a server
		// active; every other key is treated as inactive. Host and port are left empty and only
		// the URL is set.
		m_StringParams = response.getStringVectorParams();
		Enumeration e = m_StringParams.keys();
		while (e.hasMoreElements()) {
			key = (String) e.nextElement();
			tmp = (ArrayList) m_StringParams.get(key);
			for (int i = 0; i < tmp.size(); i++) {
				if (key.equals("active"))
					serverinfo = new ServerInfo("", 0, true);
				else
					serverinfo = new ServerInfo("", 0, false);
				serverinfo.setURL((String) tmp.get(i));
				result.add(serverinfo);
			}
		}
		request = null;
		m_StringParams = null;
		response = null;
		tmp = null;
		serverinfo = null;
		return result;
	}

	/**
	 * Retrieves an httpServer from the cache (round-robin) or, if none is
	 * cached, the first active httpServer reported by the name server.
	 *
	 * @return
	 */
	public synchronized String getHttpServer() throws TrexException {
		String server = null;

		// First, try to get a usable httpServer from the cached servers
		server = getCachedHttpServer();
		if (server != null) {
			return server;
		}
		ArrayList serverList = null;
		// Otherwise, determine the new servers from the name server
		serverList = getActiveHttpServers();

		// Take the first of the new servers and cache the whole list
		if ((serverList != null) && (serverList.size() >= 1)) {
			server = (String) serverList.get(0);

			if (server == null) {
				throw new TrexException(7218);
			}

			if (serverList != null) {
				cacheHttpServer(serverList);
			}
		} else {
			throw new TrexException(7218);
		}
		return server;
	}

	/**
	 * Clears the cache 'trexadmin' and resets the round-robin indices.
	 *
	 * @return result boolean, was the cache deleted, true or false?
	 */
	public synchronized boolean clearHttpServerCache() {
		CacheManager mgr = CacheManager.getInstance();
		WrappedCache cache = null;
		boolean result = false;

		// set next Index to 0
		_mapIndexHttpServers = new HashMap();
		// delete Cache 'trexadmin'
		cache = mgr.getCache("trexadmin");
		try {
			cache.clearCache();
			result = true;
		} catch (Exception e) {
			log.errorT("Warning clearing cache 'trexadmin' " + e.toString() + " " +
					com.torberel.trex.TrexException.extractCallstack(e));
		}
		return result;
	}

	/**
	 * Gets the next httpServer from the cached list of the current namespace.
	 *
	 * Note: The cache entry is an ArrayList of all active httpServers of a
	 * particular namespace. The requests are distributed among all cached
	 * httpServers in a round-robin fashion via a counter. Whenever a new list is
	 * cached, the counter is reset.
	 *
	 * @return
	 */
	private synchronized String getCachedHttpServer() {
		// If the config manager cannot be obtained, caching is assumed to be on.
		boolean useCacheHttpServer = true;
		try {
			trexConfig = TrexFactory.getTrexConfigManager();
			useCacheHttpServer = trexConfig.getCacheHttpServer();
		} catch (TrexException e) {
			useCacheHttpServer = true;
		}

		CacheManager mgr = CacheManager.getInstance();
		WrappedCache cache = null;

		cache = mgr.getCache("trexadmin");
		String server = null;
		ArrayList serverList = null;

		if (useCacheHttpServer) {
			int currentIndex4HttpServers;
			String entryName = getName4CachedHttpServers();
			// try to retrieve a cached server from cache 'trexadmin'
			try {
				WrappedCacheEntry wrappedEntry = null;
				wrappedEntry = cache.getEntry(entryName);
				if (wrappedEntry != null) {
					if (wrappedEntry.getObject() != null) {
						serverList = (ArrayList) wrappedEntry.getObject();

						// The index wraps to 0 when the cached list has shrunk below the stored
						// counter. For example, index 3 with a 2-entry list restarts at entry 0,
						// then the counter becomes 1.
						currentIndex4HttpServers = getIndex4HttpServers();
						if (currentIndex4HttpServers >= serverList.size()) {
							currentIndex4HttpServers = 0;
							setIndex4HttpServers(currentIndex4HttpServers);
						}
						if (currentIndex4HttpServers < serverList.size()) {
							server = (String) serverList.get(currentIndex4HttpServers);
							log.debugT("Successfully cached HttpServer[" + currentIndex4HttpServers + "] found : "
									+ server + " from :" + entryName);
							incrementIndex4HttpServers();
							currentIndex4HttpServers = currentIndex4HttpServers + 1;
						}
					}
				}
			} catch (NullPointerException npe) {
				log.infoT("Cache object: " + entryName + " is null.");
			} catch (Exception e) {
				server = null;
				log.infoT("Could not read cache for " + entryName + ": " + e.getMessage());
			}
		}

		return server;
	}

	/**
	 * Caches the given list of active httpServers of the current namespace,
	 * replacing the previously cached list, and resets the round-robin counter.
	 *
	 * @param serverList
	 */
	private synchronized void cacheHttpServer(ArrayList serverList) {
		// getCacheFlag for httpServers from TrexConfigManager
		boolean useCacheHttpServer = true;
		try {
			trexConfig = TrexFactory.getTrexConfigManager();
			useCacheHttpServer = trexConfig.getCacheHttpServer();
		} catch (TrexException e) {
			useCacheHttpServer = true;
		}

		if (useCacheHttpServer) {
			CacheManager mgr = CacheManager.getInstance();
			WrappedCache cache = null;

			cache = mgr.getCache("trexadmin");
			String entryName = getName4CachedHttpServers();
			try {
				cache.addEntry(entryName, serverList);

				log.debugT("Added " + serverList.size() + " " + entryName + ": to Cache 'trexadmin'.");

				// Loop over all servers and output as debug
				if (log.beDebug())
					for (int i = 0; i < serverList.size(); i++) {
						log.debugT("Added HttpServer: " + (String) serverList.get(i) + " to Cache 'trexadmin': "
								+ entryName);
					}
			} catch (Exception e) {
				log.infoT("Could not cache " + entryName + ": " + e.getMessage());
			}
			// Reset cache "next counter"
			setIndex4HttpServers(0);
		}
	}

	/**
	 * Returns an Arraylist of strings of all active http servers for the
	 * current namespace.
	 *
	 * @return
	 */
	public ArrayList getActiveHttpServers() throws TrexException {
		ArrayList activeServers = new ArrayList();
		Transferable response = null;
		ArrayList tmp = new ArrayList();

		Transferable request = new Transferable("gethttpservers");
		Hashtable m_StringParams = null;
		String key = "";

		response = sendRequest(request);
		m_StringParams = response.getStringVectorParams();
		Enumeration e = m_StringParams.keys();
		while (e.hasMoreElements()) {
			key = (String) e.nextElement();
			tmp = (ArrayList) m_StringParams.get(key);
			for (int i = 0; i < tmp.size(); i++) {
				// Servers under any key other than "active" are skipped.
				if (key.equals("active")){
					activeServers.add(tmp.get(i));
				}
				}
		}
		tmp = null;
		response = null;
		m_StringParams = null;
		return activeServers;
	}

	/**
	 * Unknown types map to "", the same as the client type.
	 */
	private String getServiceName(int serviceType) {
		String serviceName;
		switch (serviceType) {
		case TNS_SERVICETYPE_CLIENT:
			serviceName = "";
			break;
		case TNS_SERVICETYPE_INDEXSERVER:
			serviceName = "indexserver";
			break;
		case TNS_SERVICETYPE_QUEUESERVER:
			serviceName = "queueserver";
			break;
		case TNS_SERVICETYPE_PREPROCESSOR:
			serviceName = "preprocessor";
			break;
		case TNS_SERVICETYPE_NAMESERVER:
			serviceName = "nameserver";
			break;
		case TNS_SERVICETYPE_HTTPSERVER:
			serviceName = "httpserver";
			break;
		case TNS_SERVICETYPE_RFCSERVER:
			serviceName = "rfcserver";
			break;
		case TNS_SERVICETYPE_ALLSERVERS:
			serviceName = "*";
			break;
		default:
			serviceName = "";
		}
		return serviceName;
	}

	/**
	 * <p>
	 * ' ': client, 1: i (index server), 2: q (queue server), 3: p
	 * (preprocessor), 4: n (name server), 5: h (http server), 6: r (rfc server)
	 *
	 * @param serviceName
	 * @return
	 */
	private int getServiceType(char serviceName) {
		// Unknown characters fall back to the client type, just like ' '.
		int serviceType;
		if (serviceName == ' ')
			serviceType = TNS_SERVICETYPE_CLIENT;
		else if (serviceName == 'i')
			serviceType = TNS_SERVICETYPE_INDEXSERVER;
		else if (serviceName == 'q')
			serviceType = TNS_SERVICETYPE_QUEUESERVER;
		else if (serviceName == 'p')
			serviceType = TNS_SERVICETYPE_PREPROCESSOR;
		else if (serviceName == 'n')
			serviceType = TNS_SERVICETYPE_NAMESERVER;
		else if (serviceName == 'h')
			serviceType = TNS_SERVICETYPE_HTTPSERVER;
		else if (serviceName == 'r')
			serviceType = TNS_SERVICETYPE_RFCSERVER;
		else
			serviceType = TNS_SERVICETYPE_CLIENT;
		return serviceType;
	}

	/**
	 * Sends the request to the configured master TNS name server and falls
	 * back to the configured backup name servers if it does not respond.
	 */
	private synchronized Transferable sendRequest(Transferable request) throws TrexException {
		String masterNS = "";
		Transferable response = null;
		InetAddress inetaddress = null;
		String hostname = null;
		String backup = null;
		List backupNS;

		try {
			inetaddress = InetAddress.getLocalHost();
			hostname = inetaddress.getHostName();
		} catch (UnknownHostException e) { // client cannot resolve own hostname
			hostname = "";
			log.errorT("caught ex in sendRequest: " + e.toString() +
					com.torberel.trex.TrexException.extractCallstack(e));
		}

		// Add client_id (hostname of client + OS-System/Version) to the Request
		String client_id_text = "JavaClient on: " + hostname + ": " + System.getProperty("os.name") + ":" +
				System.getProperty("os.version");
		log.debugT("client_id sent to name server: " + client_id_text);
		// Every outgoing request gets client_id added here, so the caller's Transferable is
		// changed. If the same request is sent again through this method, client_id is added
		// again.
		request.add("client_id", client_id_text);

		try {
			trexConfig = TrexFactory.getTrexConfigManager();
			masterNS = trexConfig.getMasterNameServer(_namespace);
		} catch (TrexException e) {
			masterNS = "";
			log.errorT("Master Nameserver Configuration Error: " + e.getCode() + ": " + e.getMsg());
			log.errorT("Use Nameserver Backup List");
		}

		try {
			backupNS = trexConfig.getSlaveNameServers(_namespace);
		} catch (TrexException e) {
			backupNS = new ArrayList();
			log.errorT("Nameserver BackupList Configuration Error: " + e.getCode() + ": " + e.getMsg());
		}

		String masterHost = "";
		int masterPort = 0;
		if (masterNS == null)
			masterNS = "";

		// At least one name server must be configured. An empty master together with a null or
		// empty backup list fails before any network access.
		if (masterNS.equals("") && ((backupNS == null) || backupNS.isEmpty())) {
			throw new TrexException(7213, "nameserver", "address", masterNS +
					", namespace = " + _namespace);
		}

		if (!masterNS.equals("")) {
			URL tempURL = null;
			try {
				tempURL = verifyNameServerAddress(masterNS);
				// hostname and port of the nameserver to be accessed
				masterHost = tempURL.getHost();
				masterPort = tempURL.getPort();
			} catch (Exception ex) {
				log.errorT("Invalid Entry for nameserver: " + masterNS + " caught Exception: " +
						com.torberel.trex.TrexException.extractCallstack(ex));
				throw new TrexException(7213, "nameserver", "address",
						masterNS, ex);
			}
		}

		// The master is tried at most five times, but the loop ends after the first attempt that
		// does not throw whenever a backup list with entries exists or the response is non-null.
		// With no backups, a null response (port could not be opened) is retried. When masterNS is
		// empty, masterHost is "" and masterPort is 0, and those values are still passed to
		// sendRequestToServer.
		for (int i = 0; i < 5; i++) {
			try {
				// Try a maximum of 5 times to send the request to the master NS
				response = sendRequestToServer(request, masterHost, masterPort);
				if ((response != null) || (backupNS == null) || (backupNS.size() > 0)) {
					break;
				}
			} catch (Exception ex) {
				log.errorT("Failed to send request to master NS: " + masterHost + ":" + masterPort + ". " + ex.getMessage());
			}
		}

		// Backups are tried in list order. The first one to answer becomes the master for this
		// namespace through setMasterNS4BackupMode. A malformed backup entry throws 7213 at once,
		// and no later entries are tried.
		if ((response == null) && (backupNS != null) && (backupNS.size() > 0)) {
			// Master NS not responding. Try to get a response
			// from one of the backup
			// NS servers.
			for (int j = 0; j < backupNS.size(); j++) {
				backup = (String) backupNS.get(j);
				String backupHost = null;
				int backupPort = 0;
				URL tempURL = null;
				try {
					tempURL = verifyNameServerAddress(backup);
					// hostname and port of the nameserver to be accessed
					backupHost = tempURL.getHost();
					backupPort = tempURL.getPort();
				} catch (Exception ex) {
					log.errorT("Invalid Entry for backup nameserver: " + backup + " caught Exception: " + ex.toString());
					throw new TrexException(7213, "nameserver",
							"backupserverlist", backup, ex);
				}

				try {
					response = sendRequestToServer(request, backupHost, backupPort);
				} catch (Exception e) {
					log.errorT("Failed to send request to backup NS: " + backupHost + ":" + backupPort + ". " + e.getMessage());
				}

				// The loop breaks whether or not switching the master succeeds, because the
				// response is already usable.
				if (response != null) {
					// Switch master-Ns to next Server in backup list
					try {
						trexConfig = TrexFactory.getTrexConfigManager();
						trexConfig.setMasterNS4BackupMode(backup, _namespace);
						break;
					} catch (TrexException e) {
						log.errorT("Error when trying to switch to backupMode of NameServer: " + backup + ", " +
								e.getCode() + ": " + e.getMsg());
						break;
					}
				}
			}
		}

		// 7217 means neither the master nor any backup produced a response.
		if (response == null) {
			throw new TrexException(7217);
		}
		return response;
	}

	/**
	 * Makes an attempt to open a port to a name server. If successful, the
	 * request is serialized and sent, and the response is deserialized.
	 */
	private synchronized Transferable sendRequestToServer(Transferable request, String host, int port) throws Exception {
		Request aRequest = new Request();
		Transferable response = new Transferable(request.getMethod());

		log.debugT("Opening TNS request. Host: " + host + ". Port: " + port);

		try {
			aRequest.open("TNS", host, port);
		} catch (Exception ex) {
			log.errorT("Error opening port to " + host + ":" + port + ". " +
					com.torberel.trex.TrexException.extractCallstack(ex));
			// A null return means the port could not be opened. sendRequest treats null as "try
			// elsewhere", not as an error.
			return null;
		}

		BufferedOutput reqOut = aRequest.out();
		// The "(OBJ)" marker is written before the serialized Transferable body.
		reqOut.write(new SAP_STRING("(OBJ)"));

		log.debugT("Start serializing request: " + request.toString());
		try {
			request.serialize(reqOut);
			reqOut.end();
			reqOut.flush();
		} catch (TrexException ex) {
			aRequest.close();
			log.errorT(ex.getCode() + ":" + ex.getMessage());
			throw ex;
		}

		log.debugT("End serializing request. Request sent.");

		if (reqOut != null) {
			log.debugT("Start deserializing response.");
			BufferedInput resIn = aRequest.in();
			// The connection is closed right after reading the response. The second close further
			// down then runs on an already closed Request, and its IOException and
			// StreamTypeException are only logged.
			boolean ret = response.deserialize(resIn);
			aRequest.close();
			if (!ret)
				throw new TrexException(7701);
		}
		log.debugT("Finished deserializing response.");

		try {
			aRequest.close();
		} catch (IOException e) {
			log.errorT("closing connection to name server " + e.getMessage());
		} catch (StreamTypeException e) {
			log.errorT("" + e.getMessage());
		}
		return response;
	}


	/** Tries to establish a TCP/IP connection to a nameserver (NS).
	 * 	@param host name of the host (name or ip address)
	 *  @param port port number of the name server.
	 *  @return returns true if connection was successful, otherwise returns false.
	 */
	public boolean checkNameServerAvailability(String host, int port) {
		// Only opening the connection is tested. The connection is always closed in finally, and
		// close errors are logged but do not change the result.
		Request aRequest = new Request();

		log.debugT("Opening TNS request. Host: " + host + ". Port: " + port);

		try {
			aRequest.open("TNS", host, port);
		} catch (Exception ex) {
			log.errorT("Error opening port to " + host + ":" + port + ". " + ex.getMessage());
			return false;
		} finally {
			try {
				aRequest.close();
			} catch (Exception ex) {
				log.errorT("Error closing port to " + host + ":" + port + ". " + ex.getMessage());
			}
		}
		return true;
	}

	/**
	 * Verifies the format of a nameserver address. Throws an exception if it is
	 * not valid, otherwise returns the URL.
	 */
	private URL verifyNameServerAddress(String ns) throws TrexException {
		URL url = null;
		if (ns != null) {
			// A value that still contains "<nameserver" is an unfilled template placeholder and is
			// rejected with its own code, 7221.
			if (ns.indexOf("<nameserver") != -1) {
				throw new TrexException(7221);
			}
		} else {
			log.errorT("nameserver address not set (is null)");
			throw new TrexException(7217);
		}

		if (ns.startsWith("tcpip://") == false) {
			log.errorT("nameserver address does not start with tcpip://  name server = " + ns);
			throw new TrexException(7217);
		} else {
			// substitute the tcpip:// string with http:// so we can use the URL
			// object
			try {
				url = new URL("http://" + (ns.trim()).substring(8));
			} catch (MalformedURLException ex) {
				log.errorT("verifyNameServerAddress: NameServer = " + ns + " caught exception: " + ex.toString());
				throw new TrexException(7217, ex);
			}
			if (url == null) {
				log.errorT("nameserver url is null - how can this be");
				throw new TrexException(7217);
			}

			// verify correct setting
			String temp = url.getHost();
			if (temp.startsWith("<")) {
				log.errorT("host is not correctly specified for nameserver : " + temp);
				throw new TrexException(7217);
			}
			// getPort() returns -1 when no port is given, so an address without an explicit port
			// is rejected.
			if (url.getPort() <= 0) {
				log.errorT("nameserver port is not specified, port: " + url.getPort());
				throw new TrexException(7217);
			}

			// OK, all nameserver settings seem to be ok
			return url;
		}
	}

// Setter and Getter Methods -----------------------------------------------------------------------------
	public void setNameSpace(String namespace) {
		this._namespace = namespace;
	}

	public String getNameSpace() {
		return this._namespace;
	}

	/**
	 * The cache key is "<namespace>:HttpServerList", or just "HttpServerList" when no namespace is
	 * set.
	 */
	private String getName4CachedHttpServers() {
		String ret = "HttpServerList";
		if (getNameSpace() != null) {
			ret = getNameSpace() + ":" + ret;
		}
		return ret;
	}

	private synchronized int getIndex4HttpServers() {
		Integer currentIndex;
		String key = "None";
		if (this._namespace != null) {
			key = this._namespace;
		}
		currentIndex = (Integer) _mapIndexHttpServers.get(key);
		log.debugT("got index: " + currentIndex + " for httpservers for namespace: " + key);
		if (currentIndex == null) {
			currentIndex = new Integer(0);
		}
		return currentIndex.intValue();
	}

	private synchronized void setIndex4HttpServers(int value) {
		String key = "None";
		if (this._namespace != null) {
			key = this._namespace;
		}
		_mapIndexHttpServers.put(key, new Integer(value));
	}

	private synchronized void incrementIndex4HttpServers() {
		int counter = getIndex4HttpServers();
		setIndex4HttpServers(++counter);
	}

}
