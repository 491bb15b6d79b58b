package com.torberel.trex.core.admin;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.TrexVersion;
import com.torberel.trex.core.AttributeDefinition;
import com.torberel.trex.core.BaseManager;
import com.torberel.trex.core.ConcatAttribute;
import com.torberel.trex.core.TrexConfigManager;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.util.HttpServerURL;
import com.torberel.trex.core.util.LocationList;
import com.torberel.trex.core.util.jARM.TREXIMonitor;
import com.torberel.trex.tns.TNSClient;
import com.torberel.trex.tns.TNode;
import com.torberel.trex.util.cache.CacheManager;
import com.torberel.trex.util.cache.WrappedCache;
import com.torberel.trex.util.cache.WrappedCacheEntry;
import com.torberel.trex.util.string.StringVec;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;

/**
 * This class is the main class for all index administration relevant requests.
 * 
 */
public class AdminManager extends BaseManager {

	private String m_indexId; // the index Id
	private String m_logicalIndex;
	private String m_language; // language
	private String m_searchEngine; // search engine
	private String m_tmEngineName; // name of the Text Mining Engine
	private String m_attributeName; // attribute name
	private String m_topologypath;
	private boolean m_httpserverManuallySet = false; // false means that the TNS
														// Client was used
	private com.torberel.trex.core.util.Location indexServerLocation = null;
	private IndexLaisoList indexLaisoList = new IndexLaisoList();
	private AttributeDefinition attributeDefinition;
	private ArrayList m_indexIds = new ArrayList();
	private String mode;
	private String host;
	private int port;
	private String file;
	private String m_httpserverurl;
	private boolean exportForceFlag=false;

	private ArrayList _loadIndexList = new ArrayList();
	private boolean _followParts = true; // true means that
											// admin will be on all parts
	private boolean _followSharedParts = false;

	private String _partitionSpec = null;

	// constants for different server types
	/** Constant for unknown index server type */
	public final static int SERVER_TYPE_UNKNOWN = -1;
	/** Constant for index server type */
	public final static int SERVER_TYPE_INDEX_SERVER = 0;
	/** Constant for queue server type */
	public final static int SERVER_TYPE_QUEUE_SERVER = 1;
	/** Constant for preprocessor type */
	public final static int SERVER_TYPE_PREPROCESSOR = 2;
	/** Constant for HTTP server type */
	public final static int SERVER_TYPE_HTTP_SERVER = 3;
	/** Constant for Name server type */
	public final static int SERVER_TYPE_NAME_SERVER = 4;
	/** Constant for RFC server type */
	public final static int SERVER_TYPE_RFC_SERVER = 5;
	/** Constant for all server types */
	public final static int SERVER_TYPE_ALL_SERVERS = 6;
	/** Constant for cruiser type */
	public final static int SERVER_TYPE_CRUISER = 7;
	/** Constant for R3 Scheduler type */
	public final static int SERVER_TYPE_R3SCHEDULER = 8;

	// hardcoded method ids
	private final static int METHOD_SHOW_INDEX = 0;
	private final static int METHOD_GET_ATTR4INDEXES = 1;
	private final static int METHOD_GET_INDEXED_LANGUAGES = 2;

	
	// replication action
	public final static int REPLICATION_ACTION_TRIGGER = 2;
	public final static int REPLICATION_ACTION_ABORT = 3;

	// property  constants of TREX index
	public final static String TREX_INDEX_PROPERTY_SIZEFORDELTAINDEX = "1";
	public final static String TREX_INDEX_PROPERTY_QO_MODE = "2";
	public final static String TREX_INDEX_PROPERTY_QO_ENABLE_STRIPING = "3";
	public final static String TREX_INDEX_PROPERTY_QO_DISABLE_RANKING = "4";
	public final static String TREX_INDEX_PROPERTY_QO_NEED_EXACT_HIT_COUNT = "5";
	public final static String TREX_INDEX_PROPERTY_PRELOAD_LANGUAGE = "6";
	public final static String TREX_INDEX_PROPERTY_PRELOAD_ATTRIBUTE = "7";
	public final static String TREX_INDEX_PROPERTY_PRELOAD_LANGUAGE_DELETE = "8";
	public final static String TREX_INDEX_PROPERTY_PRELOAD_ATTRIBUTE_DELETE = "9";
	public final static String TREX_INDEX_PROPERTY_MAX_TERMFILE_SIZE = "10";
	public final static String TREX_INDEX_PROPERTY_ADD_MAPPING = "11";
	public final static String TREX_INDEX_PROPERTY_DELETE_MAPPING = "12";
	public final static String TREX_INDEX_PROPERTY_USE_DELTA_INDEX = "13";
	public final static String TREX_INDEX_PROPERTY_REMOVE_DELTA_INDEX = "14";
	public final static String TREX_INDEX_PROPERTY_ADD_FSS_ATTRIBUTE = "15";
	public final static String TREX_INDEX_PROPERTY_REMOVE_FSS_ATTRIBUTE = "16";
	public final static String TREX_INDEX_PROPERTY_OPTIMIZE_METAMODEL = "17";
	public final static String TREX_INDEX_PROPERTY_DOCS_CHANGE_LANGUAGE = "18";

	// Python Extensions
	public final static String PY_EXT_TYPE_BEFORE_HTTP = "beforeHTTP";

	public final static String PY_EXT_TYPE_BEFORE_FILTER = "beforeFILTER";

	public final static String PY_EXT_TYPE_BEFORE_LEXICON = "beforeLEXICON";

	public final static String PY_EXT_TYPE_BEFORE_HIGHLIGHT = "beforeHIGHLIGHT";

	public final static String PY_EXT_TYPE_BEFORE_WRAPPER = "beforeWRAPPER";

	public final static String PY_EXT_TYPE_BEFORE_CRAWLER = "beforeCRAWLER";

	private String _extensionName = null;

	private String _extensionPosition = null;

	// caching
	private boolean _allowCaching = false;

	// ****************************************
	// logging
	private static Location log = Location
			.getLocation(AdminManager.class.getName());

	/**
	 * sets the index ID
	 * 
	 * @param indexName
	 *            the index ID
	 * @exception TrexException
	 */
	public void setIndexId(String indexName) throws TrexException {
		m_indexId = indexName;
	}

	/**
	 * sets the index ID of the logical Index
	 * 
	 * @param logicalIndex
	 *            the logical index ID
	 * @exception TrexException
	 */
	public void setLocigalIndex(String logicalIndex) throws TrexException {
		m_logicalIndex = logicalIndex;
	}

	/**
	 * adds an Index ID & Language ID to the IndexLaisoList
	 * 
	 * @param indexId
	 *            the index ID
	 * @param language
	 *            the language ID
	 * @exception TrexException 
	 */
	public void addIndexLaiso(String indexId, String language)
			throws TrexException {
			indexLaisoList.addIndexLaiso(indexId, language);
	}


	/**
	 * sets the index ID and adds it to the list of index IDs
	 * 
	 * @param id id of an index
	 */
	public void addIndexId(String id) {
		// Also replaces the single index id used by the one-index operations, so the last id added
		// is the one they act on.
		m_indexId = id;
		m_indexIds.add(id);
	}

	/**
	 * sets the index ID and the parameters needed to create the url of the
	 * HttpServer
	 * 
	 * @param indexId
	 *            the index ID
	 * @param mode
	 *            the protocol to be used, "http" or "https"
	 * @param host
	 *            the host name of the HttpServer
	 * @param port
	 *            the port number
	 * @param file
	 *            the file path
	 * @exception TrexException
	 * @see java.net.URL
	 */
	public void setIndexId(String indexId, String mode, String host, int port,
			String file) throws TrexException {
		m_indexId = indexId;
		this.mode = mode;
		this.host = host;
		this.port = port;
		this.file = file;
		// The URL is built and stored as a string here, and parsed again for every request in
		// getNewAdminInstance.
		m_httpserverurl = HttpServerURL.getURL(mode, host, port, file)
				.toString();
		// From now on every admin instance is sent to this fixed URL instead of one found through
		// the name server.
		m_httpserverManuallySet = true;
	}

	/**
	 * sets the language
	 * 
	 * @param language
	 *            the language
	 */
	public void setLanguage(String language) {
		m_language = language;
	}

	/**
	 * sets the search engine
	 * 
	 * @param searchEngine
	 *            the search engine, valid values are "DRFUZZY", "VERITY", or
	 *            "FULCRUM", default value is "DRFUZZY"
	 * @exception TrexException
	 */
	public void setSearchEngine(String searchEngine) throws TrexException {
		// Any value other than the three listed, in exact case, quietly becomes "DRFUZZY"; a null
		// argument throws NullPointerException.
		if (!searchEngine.equals("DRFUZZY") && !searchEngine.equals("VERITY")
				&& !searchEngine.equals("FULCRUM"))
			m_searchEngine = "DRFUZZY";
		else
			m_searchEngine = searchEngine;
	}

	/**
	 * Add an Index, Language and attribute combination to the list of indexes
	 * that should be loaded to memory.
	 * 
	 * @param indexID
	 * @param language
	 * @param attrName
	 * @param tmFlag
	 */
	public void addLoadIndex(String indexID, String language, String attrName,
			boolean tmFlag) {
		LoadIndex li = new LoadIndex(indexID, language, attrName, tmFlag);

		_loadIndexList.add(li);
	}

	/**
	 * The method preloads one or more index
	 */
	public void preloadIndex() throws TrexException {
		AbstractAdmin admin = getNewAdminInstance();
		admin.setLoadIndexList(_loadIndexList);
		admin.preloadIndex();
	}

	/**
	 * The method unloads one or more Index
	 * 
	 * @throws TrexException
	 */
	public void unloadIndex() throws TrexException {
		AbstractAdmin admin = getNewAdminInstance();
		admin.setLoadIndexList(_loadIndexList);
		admin.unloadIndex();
	}

	/**
	 * delete index for a specific index id
	 *
	 * @exception TrexException when called without index Id throws TrexException
	 */
	public void deleteIndex() throws TrexException {
		TREXIMonitor monitor = new TREXIMonitor();
		try {
			monitor.startComponent("EP:KM:TREX:ADMIN");
			monitor.compAction("EP:KM:TREX:ADMIN", "delete index: "
					+ m_indexId);

			AbstractAdmin admin = getNewAdminInstance();
			// The check comes after the monitor has started and logged the id, so a missing id
			// still shows as "delete index: null" in monitoring.
			if (m_indexId == null) {
				throw new TrexException(7230);
			}
			admin.setIndexId(m_indexId);
			admin.setLanguage(m_language);
			admin.setSearchEngine(m_searchEngine);
			admin.setIndexUser(m_indexUser);
			admin.setFollowParts(_followParts);
			admin.setFollowSharedParts(_followSharedParts);
			admin.setIndexServerLocation(indexServerLocation);
			log.infoT("Delete index " + m_indexId + " started");
			try {
				admin.deleteIndex();
			} catch (TrexException e) {
				throw e;
			}
			log.infoT("Delete Index " + m_indexId + " finished");
		} finally {
			monitor.endComponent("EP:KM:TREX:ADMIN");
			monitor.endRequest();
			monitor = null;
			// Runs in finally, so the search cache is cleared even when the delete fails or the id
			// is missing.
			clearSearchCache();
		}

	}

	public void setFollowParts(boolean fp) {
		_followParts = fp;
	}

	public void setFollowSharedParts(boolean fsp) {
		_followSharedParts = fsp;
	}

	/**
	 * backup index for a specific index id
	 */
	public void backupIndex() throws TrexException {
		throw new UnsupportedOperationException(
				"Method backupIndex() not yet implemented.");
	}

	/**
	 * clear index for a specific index id
	 * 
	 * @exception TrexException
	 *                when called without index Id throws TrexException
	 */
	public void clearIndex() throws TrexException {
		TREXIMonitor monitor = new TREXIMonitor();
		try {
			monitor.startComponent("EP:KM:TREX:CLEAR");
			monitor.compAction("EP:KM:TREX:CLEAR", "clear index" + m_indexId);
			AbstractAdmin admin = getNewAdminInstance();
			if (m_indexId == null) {
				throw new TrexException(7230);
			}
			admin.setIndexId(m_indexId);
			admin.setLanguage(m_language);
			admin.setSearchEngine(m_searchEngine);
			admin.setIndexUser(m_indexUser);
			log.infoT("Clearing of Index " + m_indexId + " started");
			admin.clearIndex();
			log.infoT("Clearing of Index " + m_indexId + " finished");
		} finally {
			monitor.endComponent("EP:KM:TREX:CLEAR");
			monitor.endRequest();
			monitor = null;
			// The search cache is cleared whether or not clearing succeeded.
			clearSearchCache();
		}
	}

	/**
	 * clear index for a specific index id and index language
	 * 
	 * @exception TrexException
	 * @param cleardefinitions
	 *            the clear-definitions flag passed to the admin
	 */
	public void clearIndex(boolean cleardefinitions)
			throws TrexException {
		TREXIMonitor monitor = new TREXIMonitor();
		try {
		monitor.startComponent("EP:KM:TREX:CLEAR");
		monitor.compAction("EP:KM:TREX:CLEAR","clear index"+m_indexId);			
		AbstractAdmin admin = getNewAdminInstance();
		if (m_indexId == null)
			throw new TrexException(7230);
		admin.setIndexId(m_indexId);
		admin.setLanguage(m_language);
		admin.setSearchEngine(m_searchEngine);
		admin.setIndexUser(m_indexUser);
		admin.setClearDefinitions(cleardefinitions);
		log.infoT("Clearing  of Index " + m_indexId + " started");
		admin.clearIndex();
		log.infoT("Clearing of Index " + m_indexId + " finised");
		} finally {
			monitor.endComponent("EP:KM:TREX:CLEAR");
			monitor.endRequest();
			monitor = null;
			clearSearchCache();
		}

	}


	/**
	 * export index for a specific index id
	 *
	 * @exception TrexException when called without index Id throws TrexException
	 */
	public void exportIndex(String exportPath) throws TrexException {
		TREXIMonitor monitor = new TREXIMonitor();
		try {
		monitor.startComponent("EP:KM:TREX:EXPORT");
		// Export never clears the search cache, since the index contents do not change.
		monitor.compAction("EP:KM:TREX:EXPORT","clear index"+m_indexId);
		AbstractAdmin admin = getNewAdminInstance();
		if( m_indexId == null )
			throw new TrexException(7230);
		admin.setIndexId(m_indexId);
			// The force flag comes from setExportForceFlag and stays set for later exports on this
			// manager.
			admin.setExportForceFlag(exportForceFlag);
		log.infoT("Exporting  of Index " + m_indexId+ " to exportPath "+exportPath+" started");
			admin.exportIndex(exportPath);
			log.infoT("Exporting of Index " + m_indexId + " finished");
		}
		finally{
			monitor.endComponent("EP:KM:TREX:EXPORT");
			monitor.endRequest();
			monitor = null;
		}
	}

	public void setExportForceFlag(boolean exportForceFlag) {
		this.exportForceFlag = exportForceFlag;
	}
	/**
	 * restore index for a specific index id
	 */
	public void restoreIndex() throws TrexException {
		throw new UnsupportedOperationException(
				"Method restoreIndex() not yet implemented.");
	}

	/**
	 * move specific index id to a specific destination
	 */
	public void moveIndex(String destination) throws TrexException {
		throw new UnsupportedOperationException(
				"Method moveIndex() not yet implemented.");
	}

	/**
	 * copy specific index id to a specific destination
	 */
	public void copyIndex(String destination) throws TrexException {
		throw new UnsupportedOperationException(
				"Method copyIndex() not yet implemented.");
	}

	/**
	 * get all indices known at the server
	 * 
	 */
	public ServerIndexList getAllIndices() throws TrexException {
		TREXIMonitor monitor = new TREXIMonitor();
		try {
			monitor.startComponent("EP:KM:TREX:ADMIN");
			AbstractAdmin admin = getNewAdminInstance();
			// An empty namespace is set explicitly so results are not narrowed to any namespace.
			admin.setNameSpace(""); 
			if (indexServerLocation != null) {
				monitor.compAction("EP:KM:TREX:ADMIN", "GetAllIndices on Server "
						+ indexServerLocation.getHost() + ":"
						+ indexServerLocation.getPort());
				admin.setIndexServerLocation(indexServerLocation);
			} else {
				monitor.compAction("EP:KM:TREX:ADMIN", "GetAllIndices on all Index Servers");
			}
			admin.setHttpServerManuallySet(m_httpserverManuallySet);
			log.infoT("GetAllIndices on all indexserver started");
			ServerIndexList sil = admin.getAllIndices();
			log.infoT("GetAllIndices on all indexservers finished.");
			return sil;
		} finally {
			monitor.endComponent("EP:KM:TREX:ADMIN");
			monitor.endRequest();
			monitor = null;
		}

	}
	/**
	 * get all indices for a specific namespace known at the server
	 * 
	 */
	public ServerIndexList getAllIndices(String nameSpace) throws TrexException {
		TREXIMonitor monitor = new TREXIMonitor();
		try {
			monitor.startComponent("EP:KM:TREX:ADMIN");
			AbstractAdmin admin = getNewAdminInstance();
			// A null or empty namespace is not passed on, so the admin keeps its default.
			if (nameSpace != null && !nameSpace.equals("")){
				admin.setNameSpace(nameSpace); 
			}
			if (indexServerLocation != null) {
				monitor.compAction("EP:KM:TREX:ADMIN", "GetAllIndices on Server "
						+ indexServerLocation.getHost() + ":"
						+ indexServerLocation.getPort()+" NameSpace = "+nameSpace);
				admin.setIndexServerLocation(indexServerLocation);
			} else {
				monitor.compAction("EP:KM:TREX:ADMIN", "GetAllIndices on all Index Servers with namespace "+nameSpace);
			}
			admin.setHttpServerManuallySet(m_httpserverManuallySet);
			log.infoT("GetAllIndices started.");
			ServerIndexList sil = admin.getAllIndices();
			log.infoT("GetAllIndices for NameSpace "+nameSpace+"finished.");
			return sil;
		} finally {
			monitor.endComponent("EP:KM:TREX:ADMIN");
			monitor.endRequest();
			monitor = null;
		}

	}
	/**
	 * Returns a list of the available indexes.
	 *
	 * @return This method returns a list of ServerIndexInfo
	 * @see com.torberel.trex.core.admin.ServerIndexInfo
	 * @throws TrexException
	 */
	public ServerIndexList listIndexes() throws TrexException {
		return getAllIndices();
	}

	/**
	 * Sets the property of an index.
	 *
	 * @param name
	 *            the property name
	 * @param value
	 *            the property value
	 * @exception TrexException
	 */
	public void setIndexProperty(String name, String value)
			throws TrexException {
		TREXIMonitor monitor = new TREXIMonitor();
		// Checked before the monitor starts, so a call without an index id makes no monitoring
		// entry.
		if ((m_indexId == null) || (m_indexId.equals(""))) {
			throw new TrexException(7230);
		}
		if ((name == null) || (name.equals(""))) {
			// The property name must not be empty; the value is passed as given, null included.
			throw new TrexException(7801, name);
		}
		try {
			monitor.startComponent("EP:KM:TREX:ADMIN");
			AbstractAdmin admin = getNewAdminInstance();
			admin.setIndexId(m_indexId);
			log.infoT("SetIndexProperty of Index " + m_indexId + " started");
			admin.setPropertyName(name);
			admin.setPropertyValue(value);
			admin.setIndexProperty();
			log.infoT("SetIndexProperty of Index " + m_indexId + " finished");
		} finally {
			monitor.endComponent("EP:KM:TREX:ADMIN");
			monitor.endRequest();
			monitor = null;
		}

	}

	/**
	 * Creates a "concat" attribute.
	 *
	 * @param ccAttr
	 *            the concat attribute
	 * @exception TrexException
	 *                when index Id is null or empty throws TrexException
	 * @see com.torberel.trex.core.ConcatAttribute
	 */
	public void defineConcatAttr(ConcatAttribute ccAttr) throws TrexException {
		TREXIMonitor monitor = new TREXIMonitor();
		if ((m_indexId == null) || (m_indexId.equals("")))
			throw new TrexException(7230);
		try {
			monitor.startComponent("EP:KM:TREX:ADMIN");
			AbstractAdmin admin = getNewAdminInstance();
			admin.setIndexId(m_indexId);
			log.infoT("defineConcatAttr of Index " + m_indexId + " started");
			admin.defineConcatAttr(ccAttr);
			// The concat attribute is sent through the index-property request.
			admin.setIndexProperty();
			log.infoT("defineConcatAttr of Index " + m_indexId + " finished");
		} finally {
			monitor.endComponent("EP:KM:TREX:ADMIN");
			monitor.endRequest();
			monitor = null;
		}

	}

	/**
	 * Gets detailed information about an index (creation date, status, reserved
	 * space, number of indexed objects, supported languages...).
	 *
	 *
	 * @return the information object
	 * @see com.torberel.trex.core.admin.AdminIndex
	 * @exception TrexException
	 */
	public AdminIndex showIndex() throws TrexException {
		TREXIMonitor monitor = new TREXIMonitor();
		try {
			monitor.startComponent("EP:KM:TREX:ADMIN");
			AbstractAdmin admin = getNewAdminInstance();
			admin.setIndexId(m_indexId);
			admin.setHttpServerManuallySet(m_httpserverManuallySet);
			if (indexServerLocation != null)
				admin.setIndexServerLocation(indexServerLocation);
			log.infoT("ShowIndex of Index " + m_indexId + " started");
			
			AdminIndex a = null;
			boolean cacheEnabled = false;
			boolean executeRequest = true;
			HttpAdmin ha = new HttpAdmin();
			ha.setIndexId(m_indexId);
			String resultKey = "";
			WrappedCache cache = getCache();


			// Caching needs three things: a cache enabled in config, a request key, and
			// setAllowCaching() having been called on this manager.
			if (cache != null) {
				// The key is the XML form of a show-index request built on a separate HttpAdmin
				// holding only the index id, so two calls for the same id share one entry.
				resultKey = getStringRepresentationOfRequest(ha,METHOD_SHOW_INDEX);
				if (resultKey != null)
					cacheEnabled = true;
				if (!_allowCaching)
					cacheEnabled = false;
			}

			// A missing entry, a null object or a wrong type all throw or yield null here and are
			// treated as a cache miss, not as an error.
			if (cacheEnabled) {
							try {
								WrappedCacheEntry cacheEntry = cache.getEntry(resultKey);							
								a = (AdminIndex) cacheEntry.getObject();	
							} catch (Exception e) {
								a = null;
							}
				
				if (a == null) {
					executeRequest = true;
					log.debugT("ShowIndex request not in cache");


				} else {
					executeRequest = false;
					log.debugT("ShowIndex request found in cache");
					// The caller gets a copy so it cannot change the object held in the cache.
					a = new AdminIndex(a); // cloning
						}
			}

			// if not in cache or caching not enabled
			if (executeRequest) {
			// Taken on a miss, or always when caching is off, which also means when no key could
			// be built.
			a = admin.showIndex();

				// add the result to cache, if possible
				if (cacheEnabled) {
					// A null result is never cached, so the next call asks the server again.
					if (a != null) // only if data valid
						try {
							// A copy is stored so later changes to the returned object do not
							// reach the cache; a failed store is logged and the result is still
							// returned.
							cache.addEntry(resultKey, new AdminIndex(a));
							log.debugT("ShowIndex is added to cache");

						} catch (Exception e) {
							log.debugT("ShowIndex could not be added to cache. Reason: "
									+ e.getMessage());
						}

				}

			}

			log.infoT("ShowIndex of Index " + m_indexId + " finished");
			return a;

		} finally {
			monitor.endComponent("EP:KM:TREX:ADMIN");
			monitor.endRequest();
			monitor = null;
		}
	}


	/**
	 * get the attributes of the indexes added by addIndexId
	 *
	 */
	public Attr4IndexList getAttr4Indexes() throws TrexException {
		AbstractAdmin admin = getNewAdminInstance();
		admin.setHttpServerManuallySet(m_httpserverManuallySet);

		boolean cacheEnabled = false;
		boolean executeRequest = true;
		Attr4IndexList attr4IndexList = null;
		HttpAdmin ha = new HttpAdmin();
		// The key covers the whole list of ids added by addIndexId, in the order added, so the
		// same ids in another order give a different cache entry.
		ha.setIndexIdList(m_indexIds);
		String resultKey = "";
		WrappedCache cache = getCache();


		if (cache != null) {
			resultKey = getStringRepresentationOfRequest(ha, METHOD_GET_ATTR4INDEXES);
			if (resultKey != null)
				cacheEnabled = true;
			if (!_allowCaching)
				cacheEnabled = false;
		}

		if (cacheEnabled) {
			try {
				WrappedCacheEntry cacheEntry = cache.getEntry(resultKey);							
				attr4IndexList = (Attr4IndexList) cacheEntry.getObject();	
		} catch (Exception e) {
				attr4IndexList = null;
		}
			if (attr4IndexList == null) {
				executeRequest = true;
				log.debugT("getAttr4Indexes request not in cache");

			} else {
				executeRequest = false;
				log.debugT("getAttr4Indexes request found in cache");
				// Hit path: a copy is returned so the cached list cannot be changed through it.
				attr4IndexList = new Attr4IndexList(attr4IndexList); // cloning
			}
		}
		//
		// if not in cache or caching not enabled
		if (executeRequest) {
			log.infoT("getAttr4Indexes started");

			admin.setIndexIdList(m_indexIds);
			attr4IndexList = admin.getAttr4Indexes();
			log.infoT("getAttr4Indexes ended");

			if (cacheEnabled) {
				if (attr4IndexList != null) // only if data valid
					try {
						// Stores a copy for the same reason; only non-null results are cached.
						cache.addEntry(resultKey, new Attr4IndexList(
								attr4IndexList));
						log.debugT("getAttr4Indexes is added to cache");

					} catch (Exception e) {
						log.debugT("getAttr4Indexes could not be added to cache. Reason: "
								+ e.getMessage());
					}

			}
		}


		return attr4IndexList;
	}

	public ArrayList<IndexExistsInfo> indexExists() throws TrexException {
		ArrayList<IndexExistsInfo> result = new ArrayList<IndexExistsInfo>();
		AbstractAdmin admin = getNewAdminInstance();
		admin.setIndexIdList(m_indexIds);
		log.infoT("indexExists started.");
		admin.setHttpServerManuallySet(m_httpserverManuallySet);

		result = admin.indexExists();
		log.infoT("indexExists finished.");
	
		return result;
	}

	/**
	 * get version information of the trex search and classification server
	 *
	 */
	public IndexServerVersionReturn getIndexServerVersion() throws TrexException {
		TREXIMonitor monitor = new TREXIMonitor();

		try {
			monitor.startComponent("EP:KM:TREX:ADMIN");
			// indexServerLocation must have been set with setIndexServerLocation first, or this
			// line throws NullPointerException.
			monitor.compAction("EP:KM:TREX:ADMIN",
					"get version from index server: "
							+ indexServerLocation.getHost() + ":"
							+ indexServerLocation.getPort());
			AbstractAdmin admin = getNewAdminInstance();
			admin.setIndexServerLocation(indexServerLocation);
			admin.setHttpServerManuallySet(m_httpserverManuallySet);
			log.infoT("GetIndexServerVersion started");
			IndexServerVersionReturn isvr = admin.getIndexServerVersion();
			log.infoT("GetIndexServerVersion ended");
			return isvr;
		} finally {
			monitor.endComponent("EP:KM:TREX:ADMIN");
			monitor.endRequest();
			monitor = null;
		}

	}

	/**
	 * get version information of TREX queue server
	 *
	 */
	public String getQueueServerVersion(com.torberel.trex.core.util.Location queueServerLocation)
			throws TrexException {
		TREXIMonitor monitor = new TREXIMonitor();
		try {
			monitor.startComponent("EP:KM:TREX:ADMIN");
			// queueServerLocation must not be null; it is read for the monitor text before any
			// request.
			monitor.compAction("EP:KM:TREX:ADMIN",
					"get version from queue server: "
							+ queueServerLocation.getHost() + ":"
							+ queueServerLocation.getPort());
			AbstractAdmin admin = getNewAdminInstance();
			admin.setQueueServerLocation(queueServerLocation);
			admin.setHttpServerManuallySet(m_httpserverManuallySet);
			log.infoT("GetQueueServerVersion started");
			String qsv = admin.getQueueServerVersion();
			log.infoT("GetQueueServerVersion ended");
			return qsv;
		} finally {
			monitor.endComponent("EP:KM:TREX:ADMIN");
			monitor.endRequest();
			monitor = null;
		}

	}

	/**
	 * get version information from the HttpServer.
	 *
	 * @return the version information of the HttpServer
	 * @exception TrexException
	 */
	public String getHTTPServerVersion(com.torberel.trex.core.util.Location httpServerLocation)
			throws TrexException {
		TREXIMonitor monitor = new TREXIMonitor();

		try {
			monitor.startComponent("EP:KM:TREX:ADMIN");
			monitor.compAction("EP:KM:TREX:ADMIN",
					"get version from HTTP server: "
							+ httpServerLocation.getHost() + ":"
							+ httpServerLocation.getPort());

			AbstractAdmin admin = getNewAdminInstance();

			admin.setHttpServerManuallySet(m_httpserverManuallySet);
			admin.setHttpServerLocation(httpServerLocation);
			log.infoT("Start of GetHTTPServerVersion");
			String hsv = admin.getHttpServerVersion();
			log.infoT("End of GetHTTPServerVersion");
			return hsv;
		} finally {
			monitor.endComponent("EP:KM:TREX:ADMIN");
			monitor.endRequest();
			monitor = null;
		}

	}

	public TrexVersion getHTTPServerVersion2(URL httpServerURL)
			throws TrexException {
		TREXIMonitor monitor = new TREXIMonitor();

		try {
			monitor.startComponent("EP:KM:TREX:ADMIN");
			monitor.compAction("EP:KM:TREX:ADMIN",
					"get version from HTTP server: "
							+ httpServerURL.getHost() + ":"
							+ httpServerURL.getPort());

			AbstractAdmin admin = getNewAdminInstance(httpServerURL);

			log.infoT("Start of GetHTTPServerVersion");
			TrexVersion version = admin.getHttpServerVersion2();
			log.infoT("End of GetHTTPServerVersion");
			return version;
		} catch (TrexException e) {
			// error 2981 yields an empty version
			if (e.getCode() == 2981) {
				TrexVersion version = new TrexVersion();
				return version;
			} else {
				throw e;
			}
		} finally {
			monitor.endComponent("EP:KM:TREX:ADMIN");
			monitor.endRequest();
			monitor = null;
		}

	}

	public TrexVersion getTREXVersionInfo(URL httpServerURL)
			throws TrexException {
		TREXIMonitor monitor = new TREXIMonitor();

		try {
			monitor.startComponent("EP:KM:TREX:ADMIN");
			// A null URL is allowed here because only the monitor text reads it; the admin ignores
			// the URL anyway.
			if ( httpServerURL != null ) {
				monitor.compAction("EP:KM:TREX:ADMIN",
					"get version from HTTP server: "
							+ httpServerURL.getHost() + ":"
							+ httpServerURL.getPort());
			} else {
				monitor.compAction("EP:KM:TREX:ADMIN",
					"get version from HTTP server: URL is null" );
			}

			AbstractAdmin admin = getNewAdminInstance(httpServerURL);

			log.infoT("Start of GetHTTPServerVersion");
			TrexVersion version = admin.getHttpServerVersion2();
			log.infoT("End of GetHTTPServerVersion");
			return version;
		} catch (TrexException e) {
			// error 2981 yields an empty version
			if (e.getCode() == 2981) {
				TrexVersion version = new TrexVersion();
				return version;
			} else {
				throw e;
			}
		} finally {
			monitor.endComponent("EP:KM:TREX:ADMIN");
			monitor.endRequest();
			monitor = null;
		}

	}

	public TrexVersion getTREXVersionInfo() throws TrexException {
		TREXIMonitor monitor = new TREXIMonitor();

		try {
			monitor.startComponent("EP:KM:TREX:ADMIN");
			monitor.compAction("EP:KM:TREX:ADMIN",
					"get version from any HTTP server");

			AbstractAdmin admin = getNewAdminInstance();

			log.infoT("Start of GetHTTPServerVersion2");
			TrexVersion version = admin.getHttpServerVersion2();
			log.infoT("End of GetHTTPServerVersion2");
			return version;
		} catch (TrexException e) {
			// error 2981 yields an empty version
			if (e.getCode() == 2981) {
				TrexVersion version = new TrexVersion();
				return version;
			} else {
				throw e;
			}

		} finally {
			monitor.endComponent("EP:KM:TREX:ADMIN");
			monitor.endRequest();
			monitor = null;
		}

	}

	public TrexVersion getTREXVersionInfo(com.torberel.trex.core.util.Location serverLocation)
			throws TrexException {
		TREXIMonitor monitor = new TREXIMonitor();

		try {
			monitor.startComponent("EP:KM:TREX:ADMIN");
			monitor.compAction("EP:KM:TREX:ADMIN",
					"get version from TREX server: " + serverLocation.getHost()
							+ ":" + serverLocation.getPort());

			AbstractAdmin admin = getNewAdminInstance();
			admin.setServerLocation(serverLocation);
			admin.setHttpServerManuallySet(m_httpserverManuallySet);
			log.infoT("Start of getTREXVersionInfo");
			// Asks the given server directly; error 2981 below again gives an empty version.
			TrexVersion version = admin.getTREXVersionInfo(false);
			log.infoT("End of getTREXVersionInfo");
			return version;
		} catch (TrexException e) {
			// error 2981 yields an empty version
			if (e.getCode() == 2981) {
				TrexVersion version = new TrexVersion();
				return version;
			} else {
				throw e;
			}
		}

		finally {
			monitor.endComponent("EP:KM:TREX:ADMIN");
			monitor.endRequest();
			monitor = null;
		}
	}

	/**
	 * get the valid MIME types supported by the TREX server.
	 *
	 * @return the supported MIME types
	 * @exception TrexException
	 */
	public StringVec getValidMimeTypes() throws TrexException {
		StringVec result = new StringVec();
		AbstractAdmin admin = getNewAdminInstance();
		result = admin.getValidMimeTypes();
		return result;
	}

	public LocationList showIndexServer() throws TrexException {
		LocationList result = new LocationList();
		ServerInfo s = null;
		// false requests servers regardless of active state; showServers passes this on as the
		// active flag.
		ServerInfoList sl = showServers(SERVER_TYPE_INDEX_SERVER, false);
		// Walks the list with its first/next cursor: the first item comes from getFirstServerInfo,
		// and each later one from getNextServerInfo.
		for (int i = 0; i < sl.countServerInfos(); i++) {
			if (i == 0)
				s = sl.getFirstServerInfo();
			else
				s = sl.getNextServerInfo();
			com.torberel.trex.core.util.Location l = s.getServerLocation();
			result.addLocationToServerLocationList(l);
		}
		return result;
	}

	public LocationList showQueueServer() throws TrexException {
		LocationList result = new LocationList();

	   ServerInfoList sl = showServers(SERVER_TYPE_QUEUE_SERVER, false);
	   ServerInfo s = null;
	   for (int i = 0;i<sl.countServerInfos();i++){
		  if (i == 0) {
				  s = sl.getFirstServerInfo();
			  } else {
				  s = sl.getNextServerInfo();
			  }
			com.torberel.trex.core.util.Location l = s.getServerLocation();
			result.addLocationToServerLocationList(l);
	   }
	   return result;
	}

	/**
	 * @param servertype
	 * @param isActive
	 * @return
	 * @throws TrexException
	 */
	public ServerInfoList showServers(int servertype, boolean isActive)
			throws TrexException {
		AbstractAdmin admin = getNewAdminInstance();
		admin.setServerType(servertype);
		admin.setActive(isActive);
		return admin.showServers();
	}

	public ArrayList showHttpServer() throws TrexException {
		ArrayList result = new ArrayList();
		// The server list comes straight from the name-server client, so a manually set URL has no
		// effect on it.
		TNSClient client = new TNSClient();
		AbstractAdmin admin = getNewAdminInstance();
		admin.setHttpServerManuallySet(m_httpserverManuallySet);
		client.setNameSpace(getNameSpace4NameServers());
		result = client.getAllHttpServers();
		return result;
	}

	/**
	 * The method returns the path of the Data and Backup directory set by a
	 * previous call of setPath
	 *
	 * @return the method returns the paths of the Data and Backup directory set
	 *         by a previous call of setPath
	 * @throws TrexException
	 */

	public GetPathReturn getPath() throws TrexException {
		throw new UnsupportedOperationException(
				"Method getPath() not yet implemented.");
	}

	/**
	 * This method sets a directory of the Text Mining Engine for the
	 * classification data, and a directory for the backup data
	 *
	 * @param tmEngineName
	 *            the logical name of the Text Mining Engine
	 * @param dataPath
	 *            the directory of the Text Mining Engine Data
	 * @param backupPath
	 *            the directory for the backup data
	 * @throws TrexException
	 */

	public void setPath(String tmEngineName, String dataPath, String backupPath)
			throws TrexException {
		throw new UnsupportedOperationException(
				"Method setPath() not yet implemented.");
	}

	/**
	 * This method sets the description of a document attribute
	 *
	 * @param attributeName
	 *            the name of the attribute
	 * @param attributeType
	 *            the type of the attribute
	 * @param textMiningRelevant
	 *            True if the attribute contains the document content
	 */

	public void setDocumentAttribute(String attributeName,
			String attributeType, boolean textMiningRelevant) {
		attributeDefinition = new AttributeDefinition(attributeName,
				attributeType, textMiningRelevant);
	}

	/**
	 * This method sets the description of a document attribute
	 *
	 * @param attributeName
	 *            the name of the attribute
	 * @param attributeType
	 *            the type of the attribute
	 * @param textMiningRelevant
	 *            True if the attribute contains the document content
	 * @param defaultWeight
	 *            weight factor for the attribute
	 * @param implementationFlags
	 * @param implementationParams
	 */

	public void setDocumentAttribute(String attributeName,
			String attributeType, boolean textMiningRelevant,
			float defaultWeight, int implementationFlags,
			String implementationParams) {
		// Builds a new definition each call, replacing any definition set earlier.
		attributeDefinition = new AttributeDefinition(attributeName,
				attributeType, textMiningRelevant);
		attributeDefinition.setDefaultWeight(defaultWeight);
		attributeDefinition.setImplementationFlags(implementationFlags);
		attributeDefinition.setImplementationParameters(implementationParams);
	}

	/**
	 * This method sets the description of a document attribute
	 *
	 * @param attributeDefinition
	 *            the specification of the attribute
	 */

	public void setDocumentAttribute(AttributeDefinition attributeDefinition) {
		this.attributeDefinition = attributeDefinition;
	}

	/**
	 * This method defines a document attribute
	 *
	 */

	public void defineAttribute() throws TrexException {
		TREXIMonitor monitor = new TREXIMonitor();
		try {
			monitor.startComponent("EP:KM:TREX:ADMIN");
			// attributeDefinition must have been set through setDocumentAttribute, or this throws
			// NullPointerException before the id check.
			monitor.compAction("EP:KM:TREX:ADMIN",
					"define attribute: " + attributeDefinition.getName()
							+ " type: " + attributeDefinition.getType()
							+ " for index: " + m_indexId);
			AbstractAdmin admin;
			admin = getNewAdminInstance();
			if (m_indexId == null || m_indexId.equals("")) {
				throw new TrexException(7230);
			}
			admin.setIndexId(m_indexId);
			admin.setDocAttribute(attributeDefinition);
			log.infoT("DefineAttribute " + attributeDefinition.getName()
					+ " started");
			admin.defineAttribute();
			log.infoT("DefineAttribute " + attributeDefinition.getName()
					+ " ended");
		} finally {
			monitor.endComponent("EP:KM:TREX:ADMIN");
			monitor.endRequest();
			monitor = null;
		}

	}

	/**
	 * This method sets the index servers location
	 *
	 */

	public void setIndexServerLocation(String host, int port) {
		indexServerLocation = new com.torberel.trex.core.util.Location(host, port);
	}

	/**
	 * This method sets the name of the TextMining Engine
	 *
	 */
	public void setTMEngineName(String tmEngineName) {
		m_tmEngineName = tmEngineName;
	}

	/**
	 * Gets TREX global settings.
	 * 
	 * @return the settings for this TREX instance
	 */
	public TrexSettings getSettings() throws TrexException {
		AbstractAdmin admin = getNewAdminInstance();
		// Sends null when no index server location was set, and the admin decides what that means.
		admin.setIndexServerLocation(indexServerLocation);
		log.infoT("Getting TREX settings started");
		TrexSettings settings = admin.getSettings();
		log.infoT("Getting TREX settings finished");
		return settings;
	}

	/**
	 * Sets TREX global settings.
	 * 
	 * @param settings
	 *            the settings for this TREX instance
	 */
	public void setSettings(TrexSettings settings) throws TrexException {
		AbstractAdmin admin = getNewAdminInstance();
		admin.setIndexServerLocation(indexServerLocation);
		log.infoT("Setting TREX settings started");
		admin.setSettings(settings);
		log.infoT("Setting TREX settings finished");

	}
	
	/**
	 * Calls replicate index on the index server.
	 * @throws TrexException
	 */ 
		public void replicateIndices() throws TrexException{
			
			  AbstractAdmin admin = getNewAdminInstance();
			  admin.setLogicalIndex(m_logicalIndex);
			  admin.setIndexLaisoList(indexLaisoList);
			  log.infoT( "ReplicatedIndices started" );
			  admin.replicateIndices();
			  log.infoT( "ReplicatedIndices finished" );	
			}
		
		/**
		 * Calls deleted replicated indexes on the index server.
		 * @throws TrexException
		 */
			public void deleteReplicatedIndices() throws TrexException{
					AbstractAdmin admin = getNewAdminInstance();
					admin.setLogicalIndex(m_logicalIndex);
					admin.setIndexLaisoList(indexLaisoList);
					log.infoT( "DeleteReplicatedIndices started" );
					admin.deleteReplicatedIndices();
					log.infoT( "DeleteReplicatedIndices finished" );
			};
			
			/**
			 * modifies to transactonental replication trigger on the index 
			 * @param action ABORT or TRIGGER
			 * @param sync (true if synchronous replication is in action
			 * @throws TrexException
			 */
		public String modifyIndexReplication(int action, boolean sync) throws TrexException{
			String id;
			AbstractAdmin admin = getNewAdminInstance();
			admin.setIndexIdList(m_indexIds);
			
			log.infoT( "modifyIndexReplication started." );
			// The action is REPLICATION_ACTION_TRIGGER or REPLICATION_ACTION_ABORT; it is passed
			// both as a parameter and directly to the call.
			admin.setModifyIndexReplicationParam(action, sync);
			id = admin.modifyIndexReplication(action, sync);
			log.infoT( "modifyIndexReplication finished." );
			return id;
		}
		
		
		
		/**
		 * deletes an attribute
		 * @throws TrexException
		 */
		public void deleteIndexAttribute() throws TrexException{
					AbstractAdmin admin = getNewAdminInstance();
					admin.setIndexId(m_indexId);
					// Deletes the attribute named by setAttributeName; the index id is not checked
					// here.
					admin.setDocAttributeName(m_attributeName);
							

					
					log.infoT( "DeleteIndexAttribute started." );
					
							admin.deleteIndexAttribute();
									
					log.infoT( "DeleteIndexAttribute finished." );
		
		
		}

		/**
		 * Sets the name of the attribute to be deleted
		 * @param name attribute name
		 */
		public void setAttributeName(String name){
					m_attributeName = name;
				}

		public void setExtensionName(String name) {
			_extensionName = name;
		}

		public void setExtensionPosition(String extPos) {
			_extensionPosition = extPos;
		}

		/**
		 * 
		 * @param path
		 */
		public void setTopologyPath (String path) {
			m_topologypath = path;
		}

		/** 
		 * 
		 * @return topology structure
		 * @throws TrexException
		 */
		public TNode getTopology() throws TrexException{
			AbstractAdmin admin = getNewAdminInstance();
			TNode node = null;
			admin.setTopologyPath(m_topologypath);
			admin.setHttpServerManuallySet(m_httpserverManuallySet);
			log.infoT("GetTopology started.");
			node = admin.getTopology();
			log.infoT("GetTopology finished.");
			return node;

		}
	
 /**  
 * gets the languages belonging to the index IDs added by addIndexId
 * @return the indexed languages
 */
public IndexedLanguagesResult getIndexedLanguages() throws TrexException {
	AbstractAdmin admin = getNewAdminInstance();
	IndexedLanguagesResult il = null;
	admin.setIndexIdList(m_indexIds);
	admin.setHttpServerManuallySet(m_httpserverManuallySet);

	boolean cacheEnabled = false;
	boolean executeRequest = true;
	HttpAdmin ha = new HttpAdmin();
	// The key is built from the same id list that is sent to the server, so one entry stands for
	// exactly one list of ids.
	ha.setIndexIdList(m_indexIds);
	String resultKey = ""; // key to distinguish different results
	WrappedCache cache = getCache();

	if (cache != null) {
		resultKey = getStringRepresentationOfRequest(ha,
				METHOD_GET_INDEXED_LANGUAGES);
		if (resultKey != null)
			cacheEnabled = true;
		if (!_allowCaching)
			cacheEnabled = false;
	}

	if (cacheEnabled) {
		try {
			WrappedCacheEntry cacheEntry = cache.getEntry(resultKey);							
			il = (IndexedLanguagesResult) cacheEntry.getObject();						} catch (Exception e) {
			il = null;
			}
		if (il == null) {
			executeRequest = true;
			log.debugT("getIndexedLanguages request not in cache");

		} else {
			executeRequest = false;
			log.debugT("getIndexedLanguages request found in cache");
			// A copy of the cached result is returned so the entry stays unchanged.
			il = new IndexedLanguagesResult(il); // cloning
		}
	}

	// if not in cache or caching not enabled
	if (executeRequest) {	
		log.infoT("GetIndexedLanguages started.");
		il = admin.getIndexedLanguages();
		log.infoT("GetIndexedLanguages finished.");

		if (cacheEnabled) {
			if (il != null) // only if data valid
			try {
				// Only non-null results are cached, and as a copy; a store failure is logged at
				// debug level and not rethrown.
				cache.addEntry(resultKey, new IndexedLanguagesResult(il));
				log.debugT("GetIndexedLanguages is added to cache");

			} catch (Exception e) {
				log
						.debugT("GetIndexedLanguages could not be added to cache. Reason: "
								+ e.getMessage());
			}
		}
	}

	return il;
}

	public void activatePythonExtension() throws TrexException {

		AbstractAdmin admin = getNewAdminInstance();

		if (m_indexId == null) {
			throw new TrexException(7230);
		}
		admin.setIndexId(m_indexId);
		log.debugT("Activate PythonExtension index " + m_indexId + ": " + "extName: " + _extensionName+ ", "  + "extPos: " + _extensionPosition);
		try {
			// Name and position come from setExtensionName and setExtensionPosition and may still
			// be null.
			admin.activatePythonExtension(_extensionName, _extensionPosition);
		} catch (TrexException e) {
			throw e;
		}

	}

	/**
	 * 
	 * @throws TrexException
	 */
	public void deactivatePythonExtension() throws TrexException {

		AbstractAdmin admin = getNewAdminInstance();
		if (m_indexId == null) {
			throw new TrexException(7230);
		}
		admin.setIndexId(m_indexId);
		log.debugT("Deactivate PythonExtension index " + m_indexId + ": " + "extName: " + _extensionName);
		try {
	        admin.deactivatePythonExtension(_extensionName);
		} catch (TrexException e) {
			throw e;
		}

	} // end deactivate...

	/**
	 * 
	 * @throws TrexException
	 */
	public void mergeDeltaIndex () throws TrexException {

		AbstractAdmin admin = getNewAdminInstance ();
		
		if (m_indexId == null) {
			throw new TrexException(7230);
		}
		admin.setIndexId(m_indexId);
		admin.setLanguage(m_language);
		log.debugT("merge delta index  " + m_indexId + ": " + "language: " + m_language);
		try {
			admin.mergeDeltaIndex ();
		}	catch (TrexException e) {
			throw e;
		}	finally {
			log.debugT("merge delta index finished " + m_indexId + ": " + "language: " + m_language);
		}
	} // end merge delta ...

	public void updateTicket () throws TrexException {

		AbstractAdmin admin = getNewAdminInstance ();
	
		if (m_indexId == null) {
			throw new TrexException(7230);
		}
		admin.setIndexId(m_indexId);
		// m_ticket is a field inherited from BaseManager.
		admin.setTicket (m_ticket);
		log.debugT("updateTicket  " + m_indexId);
		try {
			admin.updateTicket ();
		}	catch (TrexException e) {
			throw e;
		}	finally {
			log.debugT("updateTicket finished:  " + m_indexId);
		}
		
	} // end updateTicket

	public void splitIndex (String partitionSpec) throws TrexException {

		AbstractAdmin admin = getNewAdminInstance ();
	
		if (m_indexId == null) {
			throw new TrexException(7230);
		}
		admin.setIndexId(m_indexId);
		admin.setTicket (m_ticket);
		// The partition spec is passed as given; the _partitionSpec field is not used here.
		admin.setPartitionSpec (partitionSpec);
		log.debugT("splitIndex  " + m_indexId);
		try {
			admin.splitIndex ();
		}	catch (TrexException e) {
			log.debugT("caught exception: " + e.extractCallstack());
			throw e;
		}	finally {
			log.debugT("splitIndex finished:  " + m_indexId);
		}
		
	} // end split index

	public String executeCommand (String host, String path, String cmd) throws TrexException {

		String result = "";

		AbstractAdmin admin  = getNewAdminInstance ();

		log.debugT("executeCommand started: host: " + host +", path: " + path + ", cmd: " + cmd);
		try {
			result = admin.executeCommand (host, path, cmd);
		}	catch (TrexException e) {
			log.debugT("caught exception: " + e.extractCallstack());
			throw e;
		}	finally {
			// Logs the current index id, which the command itself does not use.
			log.debugT("executeCommand finished:  " + m_indexId);
		}
		return result;

	} // end executeCommand

	/**
	 * new Instance of new admin class
	 * 
	 * @return
	 */
	private AbstractAdmin getNewAdminInstance() throws TrexException {

		// Every operation gets a fresh HttpAdmin carrying the DB-proc flag and name-server
		// namespace; nothing is shared between calls.
		HttpAdmin httpadmin = null;
			httpadmin = new HttpAdmin();
			httpadmin.setUseDBProc(m_bUseDBProc);
			httpadmin.setNameSpace4NameServers(getNameSpace4NameServers());

			// Only when setIndexId(id, mode, host, port, file) was called is the fixed server URL
			// applied; otherwise the admin finds servers on its own.
			if (m_httpserverManuallySet) {
				httpadmin.setHttpServerManuallySet(m_httpserverManuallySet);
				try {
					httpadmin.setUrl(HttpServerURL.getURL(m_httpserverurl));
					// setting the URL does not validate the server
					log.infoT("URL manually set to: '" + m_httpserverurl + "'");
				} catch (TrexException e1) {
					log.errorT("URL: '" + m_httpserverurl
							+ "' is not a valid URL: " + e1.getMessage());
					// A stored URL that no longer parses fails the whole operation with error 7219
					// before any request is sent.
					throw new TrexException(7219, m_httpserverurl, e1);
				}
			}
			
			return httpadmin;
	}
	
	
	/**
	 * creates an HTTP admin instance that sends its requests to the given HTTP server; with a
	 * null URL the admin finds a server on its own
	 * @param httpServerURL 
	 * @return AdminAbstract implementation
	 * @throws TrexException
	 */
	private AbstractAdmin getNewAdminInstance(URL httpServerURL) throws TrexException {
		HttpAdmin httpadmin = new HttpAdmin();
			httpadmin.setUseDBProc(m_bUseDBProc);
			httpadmin.setNameSpace4NameServers(getNameSpace4NameServers());
			if (httpServerURL != null) {
				httpadmin.setHttpServerManuallySet(true);
				httpadmin.setUrl(httpServerURL);
			}
			return httpadmin;
	}

	/**
	 * 
	 * @return list of active Http
	 * @throws TrexException
	 */
	public ArrayList getActiveHttpServers() throws TrexException {
		TNSClient client = new TNSClient();
		client.setNameSpace(getNameSpace4NameServers());
		return client.getActiveHttpServers();
	}
	
		
    /**
     * returns the an exact string representaition of the data contained in the admin object and method
     * 
     * @param admin
     * @return a String representation of this object
     */
    private String getStringRepresentationOfRequest(HttpAdmin admin, int method) {
        // Returns null when the XML cannot be built, so callers testing for null do not cache
        // such a request.
        String ret = null;
        StringBuffer sbuf = null;
        sbuf = getXMLAsStringBuffer(admin,method);

        if (sbuf != null) {
            ret = sbuf.toString();
        }
        return ret;
    }

    /**
     * gets the internal body data as xml formatted stringbuffer
     *
     * @return the internal body data as xml formatted stringbuffer
     */
    private StringBuffer getXMLAsStringBuffer(HttpAdmin admin, int method){

    	StringBuffer ret = null;
    	 StringWriter stringWriter = new StringWriter();
    	    XMLWriter w = new XMLWriter();

    	if (w != null){
    	    w.setOutput(stringWriter);

    	    try {
            switch (method){
            case METHOD_SHOW_INDEX: admin.formatShowIndexRequest(w);
            	break;
            case METHOD_GET_ATTR4INDEXES: admin.formatgetAttr4Indexes(w);
            	break;
            case METHOD_GET_INDEXED_LANGUAGES: admin.formatGetIndexedLanguages(w);
            	break;
            // An unknown method id yields no key at all.
            default: return null;
            }
    	    } catch (Exception e) {
                 log.debugT("Can not get request as xml. Exception: "
                		 + e.getMessage() + " " + TrexException.extractCallstack(e));
        	        return null;
    	    }
           
            // Returns the writer's live buffer, not a copy; it is turned into a String at once by
            // the only caller.
            ret = stringWriter.getBuffer();
    	}
		return ret;
	}
    
    
    /**
     * gets WrappedCache only if enabled in TrexConfigMngr  Admininstration
     */
   private WrappedCache getCache() throws TrexException{
    	 CacheManager cm = CacheManager.getInstance();
         WrappedCache cache = null;

    	 TrexConfigManager conf = TrexFactory.getTrexConfigManager();
    
		 // The cache is used only when the global config turns it on; otherwise null is returned
		 // and every caller skips caching entirely.
		 if (conf.getUseCache())
        	cache = cm.getCache("trexadmin");
 
        return cache;
    
    }
    
	/**
	 * Caching can only be switched on; no method switches it off again on this instance.
	 */
	public void setAllowCaching(){
		_allowCaching = true;			
					}
	
	public boolean getAllowCaching(){
				return _allowCaching;			
			}

}
