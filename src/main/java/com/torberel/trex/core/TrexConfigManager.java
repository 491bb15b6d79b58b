/*
 * Loads the client's runtime configuration and keeps it in one shared instance. Values come either
 * from a file-backed property store when the instance is built, or from a flat Properties map
 * passed in later through setServiceProperties. Raw strings are parsed once into typed fields
 * (flags, timeouts, pool sizes, retry counts), and the getters then return those fields without
 * further lookups. Name-server addresses go into two maps keyed by namespace: one master per
 * namespace, and an ordered list of backup servers that setMasterNS4BackupMode reorders on a
 * switch. getInstance hands out the instance and rebuilds it whenever TrexFactory reports a
 * configuration change.
 */
package com.torberel.trex.core;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.net.RequestPoolManager;
import com.torberel.trex.core.util.SSLConfigurationManager;
import com.torberel.trex.util.cache.CacheManager;
import com.torberel.trex.util.cache.WrappedCache;
import com.torberel.trex.util.config.ConfigurationManager;
import com.torberel.trex.util.config.IPropertyStore;
import com.torberel.trex.util.config.PropertyStoreFactory;
import com.torberel.trex.util.logging.LoggingInitializer;
import com.torberel.trex.util.string.StrUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Every read and write of the two name-server maps runs in a method synchronized on the instance.
 * The simple getters read the parsed fields without locking.
 */
public class TrexConfigManager {
	// values for predefined protected configuration sections
	public final static String CFG_SECTION_DEFAULT = "default";
	public final static String CFG_SECTION_INDEX = "index";
	public final static String CFG_SECTION_NAMESERVER = "nameserver";
	public final static String CFG_SECTION_CACHE = "cache";
	public final static String CFG_SECTION_QUERIES = "queries";
	public final static String CFG_SECTION_ADMIN_HTTPSERVER = "admin.httpserver";
	public final static String CFG_SECTION_ADMIN_INDEXSERVER = "admin.indexserver";
	public final static String CFG_SECTION_ADMIN_QUEUESERVER = "admin.queueserver";
	public final static String CFG_SECTION_CONTENTSERVER = "contentserver";
	public final static String CFG_SECTION_COMMUNICATION = "communication";

	// values for predefined protected configuration keys
	public final static String CFG_INDEX_MODE = "mode";
	public final static String CFG_INDEX_SEARCHENGINE = "searchengine";
	public final static String CFG_INDEX_HTTPSERVER = "httpserver";

	public final static String CFG_DEFAULT_HTTPSERVER = "httpserver";
    public final static String CFG_DEFAULT_SSLPATH = "sslapplicationpath";
    public final static String CFG_DEFAULT_JARM = "usejarm";
	public final static String CFG_DEFAULT_KEYSTORE_VIEW = "keystore";
	public final static String CFG_DEFAULT_TRUSTSTORE_VIEW = "truststore";
	public final static String CFG_DEFAULT_RETRIES = "retries";
    /**
     * These private keys are read only by the constructor and by setServiceProperties.
     */
    private final static String CFG_INIT_LOGGING = "initlogging";
	private final static String CFG_DEFAULT_CACHEHTTPSERVER = "cachehttpserver";
	private final static String CFG_DEFAULT_USEOLDCACHE = "useoldcache";
	private final static String CFG_DEFAULT_CREATECACHEBYXML = "createcachebyxml";

	public final static String CFG_USE_CACHE = "usecache";
	public final static String CFG_CACHE = "cache";
	public final static String CFG_CACHE_HTTPSERVERS = "cachehttpservers";    
	public final static String CFG_USE_NAMESERVER = "usenameserver";
	public final static String CFG_NAMESERVER_ADDRESS = "address";
	public final static String CFG_NAMESERVER_BACKUP_LIST = "backupserverlist";
	public final static String CFG_REFRESHCOUNT = "refreshcount";
	public final static String CFG_USE_CONTENTSERVER = "usecontentserver";
	public final static String CFG_CONTENTSERVER_HOST = "host";
	public final static String CFG_CONTENTSERVER_PORT = "port";
	public final static String CFG_CONTENTSERVER_TIMEOUT = "timeout";

	public final static String CFG_ADMIN_ADDRESS = "address";
	public final static String CFG_ADMIN_ISACTIVE = "isactive";
	public final static String CFG_ADMIN_ACCESSCOUNT = "accesscount";
	
	public final static String CFG_COMMUNICATION_BUFFERSIZE = "buffersize"; 
	public final static String CFG_COMMUNICATION_MAXCHANNELS = "maxchannels";
	public final static String CFG_COMMUNICATION_MAXENDPOINTS = "maxendpoints";
  public final static String CFG_COMMUNICATION_ISSECURE = "issecure";
      public final static String CFG_COMMUNICATION_NONPROXYHOSTS = "nonproxyhosts";

	public final static String CFG_COMMUNICATION_ALLOWDBPROC = "allowdbproc";
	public final static String CFG_COMMUNICATION_DBPROC_HOST = "dbproc_host";
	public final static String CFG_COMMUNICATION_DBPROC_PORT = "dbproc_port";
      private final static String CFG_COMMUNICATION_DBPROC_USER = "dbproc_user";
      private final static String CFG_COMMUNICATION_DBPROC_PW = "dbproc_pw";
    	public final static String CFG_COMMUNICATION_DBPROC_POOLSIZE = "dbproc_poolsize";
    	public final static String CFG_COMMUNICATION_DBPROC_ALWAYS_CLOSE_CONN = "dbproc_alwayscloseconn";

	public final static String CFG_COMMUNICATION_READTIMEOUT = "readtimeout";
	public final static String CFG_COMMUNICATION_SOCONNECTTIMEOUT = "soconnecttimeout";
	public final static String CFG_COMMUNICATION_SOTIMEOUT = "sotimeout";
	public final static String CFG_COMMUNICATION_SOLINGER = "solinger";
	public final static String CFG_COMMUNICATION_USEPOOLING = "usepooling";


	// protected configClasses
	private final static String CONFIG_CLASS_NAMESERVER = "nameserver";
	private final static String CONFIG_CLASS_QUERIES = "queries";
	private final static String CONFIG_CLASS_COMMUNICATION = "communication";

	public static final String SERVER_TYPE_HTTPSERVER = "httpserver";
	public static final String SERVER_TYPE_QUEUESERVER = "queueserver";
	public static final String SERVER_TYPE_INDEXSERVER = "indexserver";

  public final static String CFG_CACHE_MEMORY = "memory";
  public final static String CFG_CACHE_MEMORY_AVERAGEENRYSIZE =
    "averageentrysize";
  public final static String CFG_CACHE_MEMORY_CAPACITY = "capacity";
  public final static String CFG_CACHE_MEMORY_CLASS = "class";
  public final static String CFG_CACHE_MEMORY_DEFAULTTIMETOLIVE =
    "defaulttimetolive";
  public final static String CFG_CACHE_MEMORY_MAXENTRYSIZE = "maxentrysize";
  public final static String CFG_CACHE_MEMORY_MAXSIZE = "maxsize";
  public final static String CFG_CACHE_MEMORY_SINGLETON = "singleton";
  public final static String CFG_CACHE_MEMORY_TYPE = "type";

  /**
   * StringTokenizer treats each of these characters as a separator and skips empty tokens, so both
   * "ns1, ns2" and "ns1 ns2" give two tokens.
   */
  private final static String LIST_DELIMITER = ", \t\n\r\f";


  private static Location log = Location.getLocation(TrexConfigManager.class.
      getName());
  /**
   * Replaced by internalGetInstance when a configuration change is flagged, and by
   * setServiceProperties, which installs its own instance.
   */
  private static TrexConfigManager m_configManager = null;
  /**
   * Set once in the constructor. It serves reads in file mode and takes every write.
   */
  private IPropertyStore m_propertyStore = null;
  /**
   * Flat map of "section.key" entries. It stays null until setServiceProperties runs, and while it
   * is null getProperty reads from m_propertyStore instead.
   */
  private Properties m_properties = null;

  /**
   * The null key holds the master given without a namespace. getMasterNameServer() and
   * isTREXConfigured read that entry.
   */
  private HashMap<String, String> _nameSpaceMap_masterNameServer = new HashMap<String, String>();
  /**
   * Each list keeps the order in which servers were configured or moved. The null key again stands
   * for servers without a namespace.
   */
  private HashMap<String, ArrayList> _nameSpaceMap_nameServerList = new HashMap<String, ArrayList>();

  /**
   * Keyed by the strings getCacheKey builds, either a section or "section.key". This class only
   * ever removes entries from it.
   */
  private HashMap m_cacheCount = new HashMap();
  private boolean m_usejarm = false;

  private boolean m_usecache = false;
  private String m_searchCacheName = "";
  private String m_keystore = "";
  private String m_truststore = "";
  private Properties m_cacheProperties = null;
  private boolean m_issecure = false;
  private boolean m_cacheHttpServer = true;
  private String m_nonProxyHosts = "";  
	
  private boolean m_bAllowDBProc = false;
  private String m_dbProcHost = "";
  private String m_dbProcUser = "TEST";
  private String m_dbProcPW = "TEST";
  private int m_dbProcPort = 0;
  private int m_dbProcPoolSize = 5;
  private boolean m_dbProc_alwaysCloseConn = false;
  /**
   * These stay 0 until a configured value is parsed. Values are trimmed first, and a non-numeric
   * value throws NumberFormatException out of the constructor or setServiceProperties.
   */
  private int m_readTimeout = 0;
	private int m_socketConnectTimeout = 0;
	private int m_socketReadTimeout = 0;
	private int m_soLinger = 0;
	private boolean m_usePooling = true;

  /*
   * default is true
   */
  private static boolean m_bStartedByService = true;

  /*
   * default is true
   */
  private boolean _useOldCaching = true;
  private boolean _createCacheByXML = true;

  /**
   * Set by getInstance(String) and read by the constructor to pick the property store and logging
   * source. It stays set for every later rebuild.
   */
  private static String _externalFilePath = null;
  /**
   * Static, so that in file mode logging is registered at most once across rebuilds.
   * setServiceProperties does not check it.
   */
  private static boolean _logInitialized = false;

	/**
	 * 50 channels and 5 retries apply whenever the matching key is absent.
	 */
	private int _maxChannels = 50;  //default value
  private int _indexRetries = 5;  //default value
  
  /**
   * Configures fields only when the store's class is the file-backed one, compared by fully
   * qualified name and ignoring case. For any other store it just marks the instance as started by
   * service and leaves every field at its default until setServiceProperties supplies values.
   */
  private TrexConfigManager() throws TrexException {
    PropertyStoreFactory propertyStoreFactory = null;
    if (_externalFilePath != null) {
      propertyStoreFactory = PropertyStoreFactory.getInstance(
          _externalFilePath);
    }
    else {
      propertyStoreFactory = PropertyStoreFactory.getInstance();
    }
    m_propertyStore = propertyStoreFactory.getPropertyStore();
    if (m_propertyStore.getClass().getName().equalsIgnoreCase(
        "com.torberel.trex.util.config.file.PropertyStoreFile")) {
      setIsStartedByService(false);

      String nameServerNS = m_propertyStore.getProperty(CONFIG_CLASS_NAMESERVER, CFG_NAMESERVER_ADDRESS);
			// if no address was set (eg. initial inst.) a valid name-server address 
			// is expected in the list of back-up-servers 
			
			if ((nameServerNS == null) || (nameServerNS.equals("")) ) {
				log.errorT("Mandatory Property: " + CONFIG_CLASS_NAMESERVER + ": " + CFG_NAMESERVER_ADDRESS +
					"is not set correctly. Try to get a valid nameserver address from back-up-list.");
			}
                                                                                         
			// An empty address is still passed on: tokenizing "" yields no tokens, so the master
			// map is cleared and left empty.
			if (nameServerNS != null) {
	            setNameSpaceMasterNameServer(nameServerNS);
			}
			
			String tmp = m_propertyStore.getProperty(CONFIG_CLASS_NAMESERVER, CFG_NAMESERVER_BACKUP_LIST);
			// TrexException 7214 is thrown only when both the address and the backup list are
			// missing or empty. With either one present, construction continues.
			if (((tmp == null) || (tmp.equals(""))) && ((nameServerNS == null) || (nameServerNS.equals(""))) ) {
				log.infoT("Mandatory Property: " + CONFIG_CLASS_NAMESERVER + ": " + CFG_NAMESERVER_BACKUP_LIST);
				throw new TrexException(7214, CONFIG_CLASS_NAMESERVER, CFG_NAMESERVER_ADDRESS);
			}
			/*
			 *  initialize the slave/backupServers depending on namepsace
			 *  therfore clear current slaveList and add new slave servers (servers included within backup-list)
			 */

			clearSlaveServers(); 

			// The slave map was just replaced by an empty one, so each rebuild starts the list
			// fresh. For example, "ns2 ns3" appends two entries in that order.
			if (tmp != null) {
	            StringTokenizer st = new StringTokenizer(tmp, LIST_DELIMITER);
	            while (st.hasMoreTokens()) {
	            	// parameter specifies single name-server
	            	addNameServer2NameSpaceNameServerList((String) st.nextElement());
	            }
			}

			// From here on reads go through getProperty, which uses the store because m_properties
			// is still null in a new instance.
			String initLoggingStr = getProperty(CFG_SECTION_DEFAULT, CFG_INIT_LOGGING);
			if ( initLoggingStr != null ) {
				// Boolean.valueOf returns true only for "true" in any case, so any other text,
				// such as "yes", counts as false.
				boolean initLogging = Boolean.valueOf(initLoggingStr).booleanValue();
				if ( initLogging && !_logInitialized ) { // set path for logging by config-file
					LoggingInitializer loginit = null;
					if (_externalFilePath != null) {
						loginit = LoggingInitializer.getInstance(_externalFilePath);
					}
					else {
						loginit = LoggingInitializer.getInstance();
					}
		      loginit.registerConfigurationWithDefaultConfigFile();
					_logInitialized = true;
				}
			}


      // Each optional flag keeps its field default when its key is absent.
      String useOldCachingStr = getProperty(CFG_SECTION_DEFAULT, CFG_DEFAULT_USEOLDCACHE);
      if ( useOldCachingStr != null ) {
        _useOldCaching = Boolean.valueOf(useOldCachingStr).booleanValue();
      }

			String createCacheByXMLStr = getProperty(CFG_SECTION_DEFAULT, CFG_DEFAULT_CREATECACHEBYXML);
	    if ( createCacheByXMLStr != null ) {
        _createCacheByXML = Boolean.valueOf(createCacheByXMLStr).booleanValue();
	    }

      String strjarm = getProperty(CFG_SECTION_DEFAULT, CFG_DEFAULT_JARM);
			if (strjarm != null) {
				m_usejarm = Boolean.valueOf(strjarm).booleanValue();
			}

			String strcache = getProperty(CFG_SECTION_QUERIES, CFG_USE_CACHE);
			if (strcache != null) {
				m_usecache = Boolean.valueOf(strcache).booleanValue();
			}
			// Replaces the empty default with null when the key is missing.
			m_searchCacheName = getProperty(CFG_SECTION_QUERIES, CFG_CACHE);

			// getProperties also removes the "cache" entry from m_cacheCount when the section is
			// empty or missing.
			m_cacheProperties = getProperties(CFG_SECTION_CACHE);

			
			// A TrexException from the store is logged and the flag falls back to false.
			try {
				String strissecure = getProperty(CFG_SECTION_COMMUNICATION, CFG_COMMUNICATION_ISSECURE);
				if (strissecure != null) {
					m_issecure = Boolean.valueOf(strissecure).booleanValue();
				}
			}
			catch (TrexException e) {
				log.errorT( "missing Property: " + CONFIG_CLASS_COMMUNICATION + ": " + CFG_COMMUNICATION_ISSECURE + " use default : false");
				m_issecure = false;
			}

      String retries = null;
      // Only the parse failure is caught. For example, "five" is logged and _indexRetries keeps 5.
      try {
	      retries = getProperty(CFG_SECTION_DEFAULT, CFG_DEFAULT_RETRIES);
        if ( retries != null) {
          _indexRetries = Integer.valueOf(retries).intValue();
        }
      }
      catch (NumberFormatException ex) {
        log.errorT( "missing/wrong property value" + CFG_SECTION_DEFAULT + "." + CFG_DEFAULT_RETRIES + "= " + retries );
      }
      
			// A store failure is logged and the flag falls back to true.
			try {
				String cacheHttpServer = getProperty(CFG_SECTION_DEFAULT, CFG_DEFAULT_CACHEHTTPSERVER);
				if ( cacheHttpServer != null ) {
					m_cacheHttpServer = Boolean.valueOf(cacheHttpServer).booleanValue();
				}
			}
			catch (TrexException e) {
				log.errorT( "missing Property: " + CFG_SECTION_DEFAULT + ": " + CFG_DEFAULT_CACHEHTTPSERVER + " use default : true");
				m_cacheHttpServer = true;
			}

			String strAllowDBProc = getProperty(CFG_SECTION_COMMUNICATION, CFG_COMMUNICATION_ALLOWDBPROC);
			if (strAllowDBProc != null) {
				m_bAllowDBProc = Boolean.valueOf(strAllowDBProc).booleanValue();
        log.debugT("usage of DBProc is " + (m_bAllowDBProc ? "allowed" : "forbidden"));
			}

			// The host becomes null when the key is absent.
			m_dbProcHost = getProperty(CFG_SECTION_COMMUNICATION, CFG_COMMUNICATION_DBPROC_HOST);
      log.debugT("Host of DBProc-Server "  + m_dbProcHost);

			String strDBProcPort = getProperty(CFG_SECTION_COMMUNICATION, CFG_COMMUNICATION_DBPROC_PORT);
			// Port and pool size are parsed only when non-empty and are not trimmed first, so
			// surrounding spaces make Integer.valueOf throw.
			if (strDBProcPort != null && !strDBProcPort.equals("")) {
        m_dbProcPort = Integer.valueOf(strDBProcPort).intValue();
        log.debugT("Port of DBProc-Server "  + m_dbProcPort);
        }
                  // User and password take whatever the store returns, which is null when absent,
                  // and replace the field defaults.
                  m_dbProcUser =  getProperty(CFG_SECTION_COMMUNICATION, CFG_COMMUNICATION_DBPROC_USER);
                  m_dbProcPW = getProperty(CFG_SECTION_COMMUNICATION, CFG_COMMUNICATION_DBPROC_PW);
      String strDBProcPoolSize = getProperty(CFG_SECTION_COMMUNICATION, CFG_COMMUNICATION_DBPROC_POOLSIZE);
      if (strDBProcPoolSize != null && !strDBProcPoolSize.equals("")) {
        m_dbProcPoolSize = Integer.valueOf(strDBProcPoolSize).intValue();
        log.debugT("PoolSize for DBProc connections: "  + m_dbProcPoolSize);
      }
      String strDBProcAlwaysCloseConn = getProperty(CFG_SECTION_COMMUNICATION, CFG_COMMUNICATION_DBPROC_ALWAYS_CLOSE_CONN);
      if (strDBProcAlwaysCloseConn != null){
        m_dbProc_alwaysCloseConn = Boolean.valueOf(strDBProcAlwaysCloseConn).booleanValue();
        log.debugT("always close DBProc connections: " + (m_dbProc_alwaysCloseConn ? "true" : "false"));
      }
      
			String strMaxChannels = getProperty(CFG_SECTION_COMMUNICATION, CFG_COMMUNICATION_MAXCHANNELS);
			if (strMaxChannels != null && !strMaxChannels.equals("")) {
				// The value is trimmed before parsing, so " 60 " gives 60.
				_maxChannels = Integer.valueOf(strMaxChannels.trim()).intValue();
				log.debugT("max channels: " + _maxChannels);
			}

			String strReadTimeout = getProperty(CFG_SECTION_COMMUNICATION, CFG_COMMUNICATION_READTIMEOUT);
			if (strReadTimeout != null && !strReadTimeout.equals("")) {
				m_readTimeout = Integer.valueOf(strReadTimeout.trim()).intValue();
				log.debugT("ReadTimeout: " + m_readTimeout + " [ms]");
			}

			String strSocketConnectTimeout = getProperty(CFG_SECTION_COMMUNICATION, CFG_COMMUNICATION_SOCONNECTTIMEOUT);
			if (strSocketConnectTimeout != null && !strSocketConnectTimeout.equals("")) {
				m_socketConnectTimeout = Integer.valueOf(strSocketConnectTimeout.trim()).intValue();
				log.debugT("SocketConnectTimeout: " + m_socketConnectTimeout + " [ms]");
			}

			String strSocketReadTimeout = getProperty(CFG_SECTION_COMMUNICATION, CFG_COMMUNICATION_SOTIMEOUT);
			if (strSocketReadTimeout != null && !strSocketReadTimeout.equals("")) {
				m_socketReadTimeout = Integer.valueOf(strSocketReadTimeout.trim()).intValue();
				log.debugT("SocketReadTimeout: " + m_socketReadTimeout + " [ms]");
			}

			String strSoLinger = getProperty(CFG_SECTION_COMMUNICATION, CFG_COMMUNICATION_SOLINGER);
			if (strSoLinger != null && !strSoLinger.equals("")) {
				m_soLinger = Integer.valueOf(strSoLinger.trim()).intValue();
				log.debugT("SoLinger: " + m_soLinger + " [s]");
			}
                        
			String strUsePooling = getProperty(CFG_SECTION_COMMUNICATION, CFG_COMMUNICATION_USEPOOLING);
			if (strUsePooling != null) {
				m_usePooling = Boolean.valueOf(strUsePooling.trim()).booleanValue();
				log.debugT("use request pooling: " + (m_usePooling ? "true" : "false"));
			}
			
			}
      else {
        // The values are expected later through setServiceProperties, which sets this flag again.
        setIsStartedByService(true);
      }

  }


	/**
	 * The class-level lock makes concurrent callers share one instance. The change flag is cleared
	 * before construction, so one flagged change causes one rebuild, and the next call returns
	 * that same instance.
	 */
	private static TrexConfigManager internalGetInstance() throws TrexException {
    synchronized (TrexConfigManager.class) {
      if (m_configManager == null || TrexFactory.getConfigHasChanged() ) {
        TrexFactory.setConfigHasChanged(false);
        m_configManager = new TrexConfigManager();
      }
      return m_configManager;
    }
  }

  public String getExternalFilePath() {
    return _externalFilePath;
  }

  /**
   * Returns the instance which reads its configuration from the given
   * external file path.
   * @param externalFilePath String
   * @throws TrexException
   * @return TrexConfigManager
   */
  protected static TrexConfigManager getInstance(String externalFilePath) throws TrexException {
    // The path is stored statically before the lookup. If an instance already exists and no change
    // is flagged, that instance is returned and the new path only takes effect at the next
    // rebuild.
    _externalFilePath = new String(externalFilePath);
    return internalGetInstance();
  }

  public static TrexConfigManager getInstance() throws TrexException {
    return internalGetInstance();
  }

  /**
   * Returns the store's result as it is, which may be null.
   */
  public Properties getProperties(String section) throws TrexException {
    Properties properties = null;
    properties = m_propertyStore.getProperties(section);
    if (properties == null || properties.size() == 0) {
      removeCacheCount(section,null);
    }
    return properties;
  }

  /**
   * Has two lookup modes. When m_properties is set, it reads the flat key "section.key". Otherwise
   * it returns null for a null argument and reads the lowercased section and key from the store.
   */
  public String getProperty(String section, String key) throws TrexException {
    String ret = null;

    if (m_properties != null) {
      // Section and key are used as given, so ("default", "retries") looks up "default.retries".
      ret = m_properties.getProperty(section + "." + key);
    }
    else {
			if (key == null || section == null) {
				return null;
			}
      // Locale.ENGLISH keeps the lowercasing independent of the default locale, where some locales
      // map letters such as "I" differently.
      key = key.toLowerCase(Locale.ENGLISH);
      section = section.toLowerCase(Locale.ENGLISH);
      ret = m_propertyStore.getProperty(section, key);
      if (log.beDebug())
        log.debugT("Section '" +section+"', property '" +key+"' read from local configuration, value '" +
          ret + "'");
    }

    return ret;
  }

  /**
   * Writes always go to the store, even in service mode. Reads served from m_properties do not see
   * them.
   */
  public void setProperty(String section, String key, String value) throws TrexException {
    section = section.toLowerCase(Locale.ENGLISH);
    key = key.toLowerCase(Locale.ENGLISH);
    String configClass = getConfigClassFromSection(section);
    m_propertyStore.setProperty(configClass, section, key, value);
  }

  /**
   * m_properties is assigned first so that later getProperty calls read the flat map. The store
   * update, with an empty class and section, is only logged on failure. The fields are then
   * parsed, the instance is installed as the shared one, and the caches, SSL configuration and
   * request pool are reset so that later connections use the new values.
   */
  public synchronized void setServiceProperties(Properties props) {
    setIsStartedByService(true);
    m_properties = props;
    try {
      m_propertyStore.setProperties("", "", props);
    }
        catch (TrexException trexEx) {
          log.errorT("PropertyStore cannot be set." + trexEx.getCode() + ":" + trexEx.getMsg());
        }
    
    String nameServerNS = props.getProperty(CFG_SECTION_NAMESERVER + "." + CFG_NAMESERVER_ADDRESS);
        // A missing address is passed on as an empty string, which clears the master map and
        // leaves it empty.
        setNameSpaceMasterNameServer(nameServerNS != null ? nameServerNS : "");
    String tmp = null;
    tmp = props.getProperty(CFG_SECTION_NAMESERVER + "." + CFG_NAMESERVER_BACKUP_LIST);
    // The backup list is rebuilt from scratch, just as in the constructor.
    clearSlaveServers(); 
    if (tmp != null) {
      StringTokenizer st = new StringTokenizer(tmp, LIST_DELIMITER);
      while (st.hasMoreTokens()) {
        addNameServer2NameSpaceNameServerList((String) st.nextElement());
      }
    }

    String initLoggingStr = props.getProperty(CFG_SECTION_DEFAULT + "." + CFG_INIT_LOGGING);
		if ( initLoggingStr != null ) {
			boolean initLogging = Boolean.valueOf(initLoggingStr).booleanValue();
			// Unlike the constructor, there is no _logInitialized check and no external path: each
			// call with this flag set registers the default configuration again.
			if (initLogging) { // set path for logging by config-service
				LoggingInitializer loginit = LoggingInitializer.getInstance();
        loginit.registerConfigurationWithDefaultConfigFile();
			}
		}

        String strUseJarm = props.getProperty(CFG_SECTION_DEFAULT + "." + CFG_DEFAULT_JARM);
        if (strUseJarm != null) {
          m_usejarm = Boolean.valueOf(strUseJarm).booleanValue();
        }

        String useOldCachingStr = props.getProperty(CFG_SECTION_DEFAULT + "." + CFG_DEFAULT_USEOLDCACHE);
        if ( useOldCachingStr != null ) {
          _useOldCaching = Boolean.valueOf(useOldCachingStr).booleanValue();
        }
        
        String createCacheByXMLStr = props.getProperty(CFG_SECTION_DEFAULT + "." + CFG_DEFAULT_CREATECACHEBYXML);
        if ( createCacheByXMLStr != null ) {
          _createCacheByXML = Boolean.valueOf(createCacheByXMLStr).booleanValue();
        }

        // The cache settings are taken from the flat map by ConfigurationManager.getSubProperties
        // for the cache section, not from the store.
        m_cacheProperties = ConfigurationManager.getSubProperties(props,
      		CFG_SECTION_CACHE); 
        
        String strcache = props.getProperty(CFG_SECTION_QUERIES + "." + CFG_USE_CACHE);
    if (strcache != null) {
      m_usecache = Boolean.valueOf(strcache).booleanValue();
    }
    m_searchCacheName = props.getProperty(CFG_SECTION_QUERIES + "." + CFG_CACHE);

    /* get attached keystores and truststores */
    m_truststore = props.getProperty(CFG_SECTION_DEFAULT + "." + CFG_DEFAULT_TRUSTSTORE_VIEW );
    // Keystore and truststore are set only here. In file mode they stay empty, and here they
    // become null when the key is absent.
    m_keystore = props.getProperty(CFG_SECTION_DEFAULT + "." + CFG_DEFAULT_KEYSTORE_VIEW );
    
        // The global caches are cleared first, then the "trexadmin" cache. Any exception from the
        // latter is logged and ignored.
        CacheManager.clear();
    
        /*
         * remove current trexadmin cache to enforce reinitialization from
         * user configuration
         */
        CacheManager cm = CacheManager.getInstance();
        WrappedCache cache = null;
        cache = cm.getCache("trexadmin");
        try {
          cache.clearCache();
        }
    catch(Exception e) {
        log.errorT("Error clearing cache 'trexadmin' " + e.getMessage());
    }

     	// A missing flag keeps its previous value, whereas missing string fields such as host,
     	// user and password become null.
     	String strissecure = props.getProperty(CFG_SECTION_COMMUNICATION + "." + CFG_COMMUNICATION_ISSECURE);
	    if (strissecure != null) {
	    	m_issecure = Boolean.valueOf(strissecure).booleanValue();
     	}

	    String retries = props.getProperty(CFG_SECTION_DEFAULT + "."+ CFG_DEFAULT_RETRIES);
      if ( retries != null) { 
        try {
          _indexRetries = Integer.valueOf(retries).intValue();
        }
        catch (NumberFormatException ex) {
          log.errorT( "missing/wrong property value" + CFG_SECTION_DEFAULT + "." + CFG_DEFAULT_RETRIES + "= " + retries );
        }
      }

      String cacheHttpServer = props.getProperty(CFG_SECTION_DEFAULT + "." + CFG_DEFAULT_CACHEHTTPSERVER);
	    if (cacheHttpServer != null) {
	      m_cacheHttpServer = Boolean.valueOf(cacheHttpServer).booleanValue();
	    }

	    // Set only here and only when present. setNonProxyHostsSysEnv later copies it into the
	    // system properties.
	    String nonProxyHosts = props.getProperty(CFG_SECTION_COMMUNICATION+"."+CFG_COMMUNICATION_NONPROXYHOSTS);
		if (nonProxyHosts != null) {
			m_nonProxyHosts = nonProxyHosts;
		}
		                    
		String strAllowDBProc = props.getProperty(CFG_SECTION_COMMUNICATION+"."+CFG_COMMUNICATION_ALLOWDBPROC);
		if (strAllowDBProc != null) {
			m_bAllowDBProc = Boolean.valueOf(strAllowDBProc).booleanValue();
		}

		// read host of dbproc-server
		m_dbProcHost = props.getProperty(CFG_SECTION_COMMUNICATION+"."+CFG_COMMUNICATION_DBPROC_HOST);
    log.debugT("Host of DBProc-Server " + m_dbProcHost);

		String strDBProcPort = props.getProperty(CFG_SECTION_COMMUNICATION+"."+CFG_COMMUNICATION_DBPROC_PORT);
		if (strDBProcPort != null && !strDBProcPort.equals("")) {
			m_dbProcPort = Integer.valueOf(strDBProcPort).intValue();
      log.debugT("Port of DBProc-Server "  + m_dbProcPort);
    }
            m_dbProcUser = props.getProperty(CFG_SECTION_COMMUNICATION+"."+CFG_COMMUNICATION_DBPROC_USER);
            m_dbProcPW = props.getProperty(CFG_SECTION_COMMUNICATION+"."+CFG_COMMUNICATION_DBPROC_PW);
    String strDBProcPoolSize = props.getProperty(CFG_SECTION_COMMUNICATION+"."+CFG_COMMUNICATION_DBPROC_POOLSIZE);
    if (strDBProcPoolSize != null && !strDBProcPoolSize.equals("")) {
			m_dbProcPoolSize = Integer.valueOf(strDBProcPoolSize).intValue();
      log.debugT("PoolSize of DBProc connections " + m_dbProcPoolSize );
    }
    String strDBProcAlwaysCloseConn = props.getProperty(CFG_SECTION_COMMUNICATION+"."+CFG_COMMUNICATION_DBPROC_ALWAYS_CLOSE_CONN);
    if (strDBProcAlwaysCloseConn != null) {
			m_dbProc_alwaysCloseConn = Boolean.valueOf(strDBProcAlwaysCloseConn).booleanValue();
    }
    
    
		String strMaxChannels = props.getProperty(CFG_SECTION_COMMUNICATION+"."+CFG_COMMUNICATION_MAXCHANNELS);
		if (strMaxChannels != null && !strMaxChannels.equals("")) {
			_maxChannels = Integer.valueOf(strMaxChannels.trim()).intValue();
			log.debugT("maxChannels: " + _maxChannels);
		}

    String strReadTimeout = props.getProperty(CFG_SECTION_COMMUNICATION+"."+CFG_COMMUNICATION_READTIMEOUT);
    if (strReadTimeout != null && !strReadTimeout.equals("")) {
    	m_readTimeout = Integer.valueOf(strReadTimeout.trim()).intValue();
			log.debugT("ReadTimeout: " + m_readTimeout + " [ms]");
		}

		String strSocketConnectTimeout = props.getProperty(CFG_SECTION_COMMUNICATION+"."+CFG_COMMUNICATION_SOCONNECTTIMEOUT);
		if (strSocketConnectTimeout != null && !strSocketConnectTimeout.equals("")) {
			m_socketConnectTimeout = Integer.valueOf(strSocketConnectTimeout.trim()).intValue();
			log.debugT("SocketTimeout: " + m_socketConnectTimeout + " [ms]");
		}

    String strSocketReadTimeout = props.getProperty(CFG_SECTION_COMMUNICATION+"."+CFG_COMMUNICATION_SOTIMEOUT);
		if (strSocketReadTimeout != null && !strSocketReadTimeout.equals("")) {
			m_socketReadTimeout = Integer.valueOf(strSocketReadTimeout.trim()).intValue();
			log.debugT("SocketTimeout: " + m_socketReadTimeout + " [ms]");
		}
    
		String strSoLinger = props.getProperty(CFG_SECTION_COMMUNICATION+"."+CFG_COMMUNICATION_SOLINGER);
		if (strSoLinger != null && !strSoLinger.equals("")) {
			m_soLinger = Integer.valueOf(strSoLinger.trim()).intValue();
			log.debugT("SocketLinger: " + m_soLinger + " [s]");
		}
    
		String strUsePooling = props.getProperty(CFG_SECTION_COMMUNICATION+"."+CFG_COMMUNICATION_USEPOOLING);
		if (strUsePooling != null) {
			m_usePooling = Boolean.valueOf(strUsePooling.trim()).booleanValue();
		}

        // getInstance now returns this instance until the next flagged change replaces it.
        m_configManager = this;

		/*
		 * reset SSL configuration
		 */
		SSLConfigurationManager conf =
				SSLConfigurationManager.getInstance();
		synchronized(conf) {
				// The SSL cache is invalidated while holding the SSL manager's own lock.
				conf.invalidateCache();
		  conf = null;
		}
    
    /*
     * reset HTTP connection pool
     */
    RequestPoolManager reqPoolMgr = RequestPoolManager.getInstance();
    // Resetting the pool keeps connections from being reused with the old settings.
    reqPoolMgr.reset();

  }

  /**
   * The section is lowercased and mapped to its config class, while the keys inside props are
   * passed on unchanged.
   */
  public void setProperties(String section, Properties props) throws TrexException {
    section = section.toLowerCase(Locale.ENGLISH);
    String configClass = getConfigClassFromSection(section);
    m_propertyStore.setProperties(configClass, section, props);
  }

  public void removeSection(String section) throws TrexException {
    section = section.toLowerCase(Locale.ENGLISH);
    m_propertyStore.removeConfigurable(section);
  }

  /**
   * Builds the id with the fixed search engine "DRFUZZY" and language "EN", whatever the index
   * name. No configuration is read.
   */
  public IndexId getIndexId(String indexName) throws TrexException {
    IndexId id = new IndexId();
    id.setIndexName(indexName);
    id.setSearchEngine("DRFUZZY");
    id.setLanguage("EN");
    return id;
  }

  private void removeCacheCount(String section,String key) {
    // Locks on the map itself rather than on this instance.
    synchronized(m_cacheCount) {
      m_cacheCount.remove(getCacheKey(section,key));
    }
  }

  private String getCacheKey(String section,String key) {
    // For example, ("cache", null) gives "cache" and ("cache", "x") gives "cache.x".
    if (key == null) return section;
    return section + '.' + key;
  }

  public static String buildIndexSection(String indexName) {
    // For example, "docs" gives "index.docs".
    return CFG_SECTION_INDEX + "." + indexName;
  }

  private String getConfigClassFromSection(String section) {
    // An exact match, so the caller has to lowercase the section first, as setProperty and
    // setProperties do.
    if (section.equals(CFG_SECTION_NAMESERVER)) {
      return CONFIG_CLASS_NAMESERVER;
    }
    else if (section.equals(CFG_SECTION_QUERIES)) {
      return CONFIG_CLASS_QUERIES;
    }
    else if (section.equals(CFG_SECTION_COMMUNICATION)) {
      return CONFIG_CLASS_COMMUNICATION;
    }
    return "";
  }

  /**
   * getMasterNameServer
   *
   * @return String
   */
  public String getMasterNameServer() {
    // Reads the entry stored under the null key, that is, the master without a namespace.
    return getMasterNameServer(null);
  }


  /**
   * Returns the slave name servers that are configured without a namespace.
   * 
   * @return List
   */
  public List getSlaveNameServers() throws TrexException {
    // Returns null when no backup servers without a namespace were configured.
    return getSlaveNameServers(null);
  }
  
  /**
   * 
   * Init the namespace based hashmaps with masterNameServer data
   * 
   *
   */
  private synchronized void setNameSpaceMasterNameServer(String masterNSfromConfig) {
    // Clears the map, then handles each token with the StrUtil helpers. When a namespace is found,
    // the server text is stored under it with the namespace removed; otherwise it is stored under
    // the null key. A later token with the same namespace overwrites an earlier one.
    String nameSpace = null;
    clearMasterNameServers();
    StringTokenizer st = new StringTokenizer(masterNSfromConfig, LIST_DELIMITER);
    while (st.hasMoreTokens()) {
    	String tmpString = StrUtil.truncateDirSeparatorFromEnd((String)st.nextElement());
  		nameSpace = StrUtil.getNamespaceFromNameServerString(tmpString);
  		if (nameSpace == null) {
  	   	_nameSpaceMap_masterNameServer.put(nameSpace, tmpString);
  		}
  		else {
  			  tmpString = StrUtil.truncateNamespaceFromNameServer(tmpString);
  		    _nameSpaceMap_masterNameServer.put(nameSpace, tmpString);
  		}
  	}
  }
  
  public synchronized String getMasterNameServer(String namespace) {
  	String nameserver = null;

  	nameserver =  (String) _nameSpaceMap_masterNameServer.get(namespace);
  	return nameserver;
  }
  
  private synchronized void addNameServer2NameSpaceNameServerList(String nameserver) {
  	String nameSpace = null;
  	String tmpString = StrUtil.truncateDirSeparatorFromEnd(nameserver);
  	nameSpace = StrUtil.getNamespaceFromNameServerString(tmpString);
  	/* 
  	 * get already valid slave servers of requested name-space
  	 */
  	ArrayList  namespaceNameServerList = _nameSpaceMap_nameServerList.get(nameSpace);
  	if (namespaceNameServerList == null){
  		namespaceNameServerList = new ArrayList();
  	} 
  	if (nameSpace != null) {
  		tmpString = StrUtil.truncateNamespaceFromNameServer(tmpString);    		
  	}
  	namespaceNameServerList.add(tmpString);
  	_nameSpaceMap_nameServerList.put(nameSpace, namespaceNameServerList);
  }

  
  /**
   * 
   * Clear the whole nameSpaceMap
   *
   */
  private synchronized void clearMasterNameServers(){
  	// The map is replaced rather than cleared, so a key set returned earlier by
  	// getSetOfKnownNamespaces still shows the old map.
  	_nameSpaceMap_masterNameServer = new HashMap<String, String>();
  }
  
  /**
   * 
   * Clear the whole slave server map
   *
   */
  private synchronized void clearSlaveServers(){
  	_nameSpaceMap_nameServerList = new HashMap<String, ArrayList>();
  }
  
  
  /**
   * 
   * Get back all slave servers (not consisting the master)
   *
   */
  public synchronized List getSlaveNameServers(String namespace) throws TrexException {
  	List nameServerList = new ArrayList();
  	// Returns the stored list itself, not a copy, or null for an unknown namespace.
  	nameServerList =  (List) _nameSpaceMap_nameServerList.get(namespace);
  	return nameServerList;
  }
  
  public synchronized Set<String> getSetOfKnownNamespaces(){
  	Set<String> ret = null;
  	// A live view of the current master map. It can contain the null key.
  	ret =  (Set<String>) _nameSpaceMap_masterNameServer.keySet();
  	return ret;
  }

  
  /**
   * Makes nameServer the master of nameSpace and reorders the backups. For example, with master
   * ns1 and backups [ns2, ns3], switching to ns2 gives master ns2 and backups [ns3, ns1]. A null
   * nameServer changes nothing.
   */
  public synchronized void setMasterNS4BackupMode(String nameServer, String nameSpace) {    
   String previousNS = getMasterNameServer(nameSpace);
   if (nameServer != null) {
     if (!nameServer.equals(previousNS)) {
       _nameSpaceMap_masterNameServer.put(nameSpace, nameServer); 
       //add previous master name server as slave
       ArrayList listNS4NameSpace = _nameSpaceMap_nameServerList.get(nameSpace);
       // When the namespace has no backup list, the master still changes, but no list is created
       // and the previous master is not kept anywhere.
       if (listNS4NameSpace != null) {
    	  String temp = null;
    	   ArrayList locNameServerList4BackupMode = new ArrayList();
    	   Iterator it = listNS4NameSpace.iterator();
    	   while(it.hasNext()) {
    		   temp = (String)it.next();
    	     // The old and new masters are filtered out here so that the old master, appended
    	     // below, appears exactly once at the end.
    	     if (!temp.equals(previousNS) && !temp.equals(nameServer)) {
    	    	 locNameServerList4BackupMode.add(temp);
       		}
    	   }
    	   // previousNS can be null when there was no master, and then nothing is added to the list.
    	   if (previousNS != null) {
    	     locNameServerList4BackupMode.add(previousNS);
    	   }
    	   _nameSpaceMap_nameServerList.put(nameSpace, locNameServerList4BackupMode);
    	   if ( log.beInfo() ) {
    	     log.infoT("switch to backupMode : new masterNameServer : " + getMasterNameServer(nameSpace) + " for namespace: " + nameSpace);
    	     // Reads the list back to log the new state.
    	     listNS4NameSpace = _nameSpaceMap_nameServerList.get(nameSpace);
    	     for (Iterator it2 = listNS4NameSpace.iterator(); it2.hasNext();) {
    	    	 log.infoT("backupNS for namespace: " + nameSpace + " are: " + (String)it2.next());
    	     }
           }
       }
      }
      else {
    	  log.infoT("already switched to backupMode(nothing to do) : new masterNameServer:  "  + getMasterNameServer(nameSpace));
    	  
      }
    }
  }

  public boolean getUseJarm() {
    return m_usejarm;
  }
  public boolean getUseCache() {
    return m_usecache;
  }
	public String getCacheName() {
		return m_searchCacheName;
	}
	public Properties getCacheProperties() {
		return m_cacheProperties;
	}
  public String getKeyStore() {
    return m_keystore;
  }
  public String getTrustStore() {
	  return m_truststore;
  }

  public boolean getIsSecure() {
    return m_issecure;
  }

  public boolean getUseOldCaching() {
    return _useOldCaching;
  }
  
  public boolean getCreateCacheByXML() {
    return _createCacheByXML;
  }

  /**
   * The flag is static, so every instance shares it.
   */
  public synchronized boolean getIsStartedByService() {
    return m_bStartedByService;
  }

  protected synchronized void setIsStartedByService(boolean bIsStartedByService) {
    m_bStartedByService = bIsStartedByService;
  }

  public String getNonProxyHosts() {
  	return m_nonProxyHosts;
  }
	
	/**
	 * If the system environment variable http.nonProxyHosts is not set, this value will be set to
   * a pipe delimited list. Otherwise the vallue of http.nonProxyHosts will be amended by the value read from
   * the configuration.
   */
  public synchronized void setNonProxyHostsSysEnv () {

	  String nonProxy = getNonProxyHosts();

  	// Applied only when a non-empty value was configured, and then to both the http and https
  	// keys.
  	if (nonProxy != null && !nonProxy.equals("")) {
  	  setNonProxyHostsSysEnv("http.nonProxyHosts", nonProxy);
  	  setNonProxyHostsSysEnv("https.nonProxyHosts", nonProxy);
    }
  	nonProxy =  null;
  }

  private synchronized void setNonProxyHostsSysEnv(String key, String value) {

    // Only the two proxy keys may be changed; any other key is just logged.
    if ( ("http.nonProxyHosts".equals(key)) || ("https.nonProxyHosts".equals(key)) ) {
		String envNonProxyHosts = System.getProperty(key);
		if (envNonProxyHosts != null) {
    	log.infoT("current system property: " + key+"= " + envNonProxyHosts);
    }
	
		String newNonProxyHosts = envNonProxyHosts;

		if (value == null) {
			return;
		}

		// For example, with an existing value "a|b", the value "c" gives "a|b|c", while "b" leaves
		// it unchanged because indexOf finds it as a substring. With no existing value or an empty
		// one, the configured value is used alone.
		if ( (envNonProxyHosts!=null) && (!envNonProxyHosts.equals("")) ) {
			if (envNonProxyHosts.indexOf(value)== -1) {
				newNonProxyHosts += "|"+ new String(value);
			}
		}
		else {
			newNonProxyHosts = new String(value);
		}
	
	    try {
			if (newNonProxyHosts != null) {
				log.infoT("try to set: " + key+"= " + newNonProxyHosts);
				System.setProperty(key, newNonProxyHosts);
			}
	    }
		catch (SecurityException ex) {
	        log.errorT("environment cannot be set for: " + key+"= " + newNonProxyHosts + "because following exception caught: " + ex.getMessage());
        }
		newNonProxyHosts = null;
		envNonProxyHosts = null;
	} else {
		log.infoT("environment property " + key + " is not allowed to be changed by this function");
	}
  }    
    
    public boolean getCacheHttpServer() {
    	return m_cacheHttpServer;
    }

	public boolean getAllowDBProc() {
		return m_bAllowDBProc;
	}
  public String getDBProcHost() {
     return m_dbProcHost;
  }
  public int getDBProcPort() {
     return m_dbProcPort;
  }
         public int getDBProcPoolSize() {
     return m_dbProcPoolSize;
  }

         public String getDBProcUser() {
     return m_dbProcUser;
  }

         public String getDBProcPW() {
     return m_dbProcPW;
  }

         public boolean getDBProcAlwaysCloseConn() {
     return m_dbProc_alwaysCloseConn;
  }

  public int getReadTimeout() {
  	return m_readTimeout;
  }

  public int getSocketConnectTimeout() {
  	return m_socketConnectTimeout;
  }

  public int getSocketReadTimeout() {
  	return m_socketReadTimeout;
  }
  
  public int getSoLinger() {
  	return m_soLinger;
  }

	public int getMaxChannels() {
		return _maxChannels;
	}
                
  public boolean getUsePooling() {
  	return m_usePooling;
  }

  public int getIndexRetries() {
    return _indexRetries;
  }
  
  
  public boolean isTREXConfigured () {
	  boolean ret = false;
  	String ns = getMasterNameServer(null);
  	// True only when a master without a namespace exists and does not contain the literal text
  	// "<nameserver". For example, "<nameserver>" counts as not configured.
  	if ( ns != null && ns.indexOf("<nameserver") == -1) ret = true;
    return ret;
  }
}
