/*
 * Creates and hands out memory LRU caches configured either from trexcache.properties or from the
 * TREX configuration manager, and keeps them refreshed. One shared factory is built lazily by
 * getInstance or getInstancePropsService. Its constructor reads the cache and template lists,
 * validates each listed cache's merged settings, and only then starts a daemon refresh thread.
 * getCache merges a cache's own settings with its template, builds a MemoryLRUCache, and registers
 * it in m_allCaches and, for singletons, in m_singletonCaches. The refresh thread calls refresh on
 * every cache registered with the current shared factory about every five minutes, until
 * resetFactory or finalize stops it.
 */
package com.torberel.trex.util.cache;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.TrexConfigManager;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.util.cache.memory.MemoryLRUCache;
import com.torberel.trex.util.config.ConfigurationManager;
import com.torberel.trex.util.string.StrUtil;
import com.torberel.trex.util.uuid.UUID;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
* This class builds caches with respect to its class configuration file.
* The default cache is built.
* After construction, a refresh thread periodically refreshes all caches.
*/
public class CacheFactory {

   private static final String CFG_INCLUDE = "include";

   	/**
   	 * Loaded by readConfiguration and readTemplateConfiguration, which split its keys by the
   	 * prefixes below into cache settings and template settings.
   	 */
   	public static final String CFG_FILE_NAME = "trexcache.properties";
	public static final String CFG_KEY_PREFIX = "cache";
	public static final String CFG_KEY_TEMPLATE_PREFIX = "template";
	
	/**
	 * A comma-separated list of cache IDs. Each listed cache must pass checkProperties, or
	 * construction of the factory fails.
	 */
	public static final String CFG_CACHES_KEY = "caches";
	/**
	 * A comma-separated list of template names. A cache may reference, through its template key,
	 * only a name that appears here.
	 */
	public static final String CFG_TEMPLATES_KEY = "templates";
	public static final String CFG_TEMPLATE_KEY = "template";

   public static final String CFG_CAPACITY_KEY = "capacity";

   public static final String CFG_MAX_CACHE_SIZE_KEY = "maxsize";

   public static final String CFG_AVERAGE_ENTRY_SIZE_KEY = "averageentrysize";

   public static final String CFG_MAX_ENTRY_SIZE_KEY = "maxentrysize";

   public static final String CFG_CLEAR_CACHE_ON_INIT_KEY = "clearcacheoninit";

   public static final String CFG_MEMORY_KEY = "memory";

   public static final String CFG_DEFAULT_TIME_TO_LIVE_KEY = "defaulttimetolive";

   public static final String CFG_SINGLETON_KEY = "singleton";

   private static final int CFG_MAX_READ_RECURSION_LEVEL = 10;
   
   private static Location s_log = Location.getLocation( CacheFactory.class.getName() );

   /**
    * Assigned only while it is null, so both getInstance methods return the first factory built
    * until resetFactory clears it.
    */
   private static CacheFactory s_cacheFactory = null;

   private Properties m_properties = null;
   
   private Properties m_templateProperties = null;
   
   private Set m_configuredCaches = null;

   private Set m_configuredTemplates = null;

   /**
    * Caches that are returned again for the same trimmed ID instead of being built anew.
    */
   private Hashtable m_singletonCaches = null;

   /**
    * Every cache this factory built, keyed by ID. The refresh thread walks this table, and
    * getAllCaches hands it out directly.
    */
   private Hashtable m_allCaches = null;

   private RefreshThread m_refreshThread = null;

   /**
    * Throws NullPointerException when properties is null. A failing cache check throws before the
    * thread is created, so a factory that fails to build leaves no refresh thread behind.
    */
   private CacheFactory(Properties templateProperties, Properties properties) throws ClassNotFoundException, TrexException
  	{
      if (properties == null)
         throw new NullPointerException();
      m_properties = properties;
      m_templateProperties = templateProperties;
     	String configuredTemplates = (String)properties.get(CFG_TEMPLATES_KEY);
      if (configuredTemplates != null)
         m_configuredTemplates = StrUtil.extractStringComponentsToSet(configuredTemplates, ',', true);
      String configuredCaches = (String)properties.get(CFG_CACHES_KEY);
    	// Without a caches list no cache is validated up front, but caches are still built on
    	// request from whatever settings exist.
    	if (configuredCaches == null)
    		s_log.infoT("no supported cache list - check TREX Cache configuration");
      else {
      	m_configuredCaches = StrUtil.extractStringComponentsToSet(configuredCaches, ',', true);
      	if (m_configuredCaches == null || m_configuredCaches.isEmpty())
    			s_log.infoT("supported cache list is empty -  check TREX Cache configuration");
      	else
      		checkConfiguredCachesProperties();  
      }
      m_singletonCaches = new Hashtable();    	
      m_allCaches = new Hashtable();
      m_refreshThread = new RefreshThread();
      m_refreshThread.setName("SAPEngine_TREXRefreshCache_0");      
      // A daemon, so a program using the client can end while the thread sleeps.
      m_refreshThread.setDaemon(true);
      startRefreshThread();
  	}
	
  	/**
  	 * Stops the refresh thread when the factory is collected. An exception from Object.finalize is
  	 * only logged.
  	 */
  	public void finalize() {
		s_log.infoT("CacheFactory.finalize() ;should not be called");
  		stopRefreshThread();
      try {
        super.finalize();
      }
      catch(Throwable ex) {
        s_log.debugT( "finalize of CacheFactory: " + ex.toString() + "" + TrexException.extractCallstack( ex ) );
      }
  	}
  	
   /**
    * Builds the shared factory from trexcache.properties on the first call. A TrexException from
    * reading or validating leaves s_cacheFactory null, so the next call tries again.
    */
   static synchronized public CacheFactory getInstance() throws ClassNotFoundException, TrexException {
      if (s_cacheFactory == null)
         s_cacheFactory = new CacheFactory(readTemplateConfiguration(), readConfiguration());
      return s_cacheFactory;
   }
   
   /**
    * Returns an existing shared factory however it was built. Otherwise it builds one from the
    * configuration manager's cache properties with no templates, and returns null after logging
    * when those properties are null.
    */
   static synchronized public CacheFactory getInstancePropsService() throws ClassNotFoundException, TrexException {
   	if (s_cacheFactory == null) {
		   // Get cache properties from the TREX configuration manager
		   TrexConfigManager config= TrexFactory.getTrexConfigManager();
		   Properties props = config.getCacheProperties();
		   if (props != null) {
		      s_cacheFactory = new CacheFactory(readTemplateConfiguration(false), props);
		   }
		   else {
		   	s_log.errorT( "Cache properties cannot be read. -> null" );	
		   }
   	}
   	
      return s_cacheFactory;
   }

   /**
    * Because the ID is trimmed first, " a " and "a" share one cache. Any failure while building,
    * including a reference to an unlisted template, is logged and yields null rather than an
    * exception.
    */
   synchronized public ICache getCache(String cacheID) throws ClassNotFoundException, TrexException {
      if (cacheID == null)
         throw new NullPointerException();
      cacheID = cacheID.trim();
      Object cachedCache = m_singletonCaches.get(cacheID);
      if (cachedCache != null)
         return (ICache)cachedCache;
      String className = MemoryLRUCache.class.getName();
      if (className == null) {
         s_log.infoT("cache " + cacheID + " class not found - check WCM configuration");
         className = MemoryLRUCache.class.getName();
      }
      className = className.trim();
      ICache result = null;
      try {
        // AddTemplateProperties adds only keys the cache does not set itself, and it changes this
        // subset in place.
        Properties cacheProperties = AddTemplateProperties(cacheID, ConfigurationManager.getSubProperties(m_properties, cacheID));
        result = new MemoryLRUCache(cacheID, cacheProperties);
        if (result != null) {
          // getCacheType always yields memory, so only the singleton flag decides. A singleton is
          // handed out again on the next call. A non-singleton gets a fresh instance on every call.
          // Either is registered under its cacheID, replacing the previous instance, so the newest
          // one is refreshed and the map does not grow with each call.
          if (isMemory(cacheProperties) && isSingleton(cacheProperties))
            m_singletonCaches.put(cacheID, result);
          m_allCaches.put(cacheID, result);
        }
        return result;
      }
      catch (Exception e) { // ClassNotFoundException and other possible exceptions
         s_log.throwing( "can't load cache class " + className, e );
         return null;
      }
   }
   
   static public String getUniqueCacheID() {
   	return new UUID().toString();
   }
   
   /**
    * gets a cache with configuration parameters explicitly passed
    * uses the parameters passed ignoring the preconfigured ones 
    * @param cacheID
    * @param properties
    * @return the cache, or null if it cannot be created
    * @throws ClassNotFoundException
    * @throws TrexException
    */
   synchronized public ICache getCache(String cacheID, Properties properties) throws ClassNotFoundException, TrexException {
		if ((cacheID == null) || (properties == null)) {
			throw new NullPointerException();
		}
		cacheID = cacheID.trim();
		// An already registered singleton wins, so properties passed for an existing ID are
		// ignored.
		Object cachedCache = m_singletonCaches.get(cacheID);
		if (cachedCache != null) {
		 return (ICache)cachedCache;
		}
		if (m_configuredCaches != null && m_configuredCaches.contains(cacheID)) {
		 s_log.infoT("passed properties override preconfigured properties for cache " + cacheID);
		}
		ICache result = null;
      try {
         // The passed properties are used as they are, with no template merge and no
         // checkProperties validation.
         result = new MemoryLRUCache(cacheID, properties); 
         if (result != null) {
           // Registered as a singleton whatever its singleton property says, so later calls with
           // this ID return this instance.
           m_singletonCaches.put(cacheID, result);
   	       m_allCaches.put(cacheID, result);
         }
         return result;
      }
      catch (Exception e) {
         s_log.errorT( "can't load cache class " + e.toString() + TrexException.extractCallstack( e ) );
         return null;
      }
   }


	/**
	 * Returns the live table, not a copy. Caches added later appear in it, and changes made by the
	 * caller alter what gets refreshed.
	 */
	public Hashtable getAllCaches() {
		return m_allCaches;
	}


   private static Properties readTemplateConfiguration() throws TrexException
   {
   	try {
			// Any exception while loading or splitting is rethrown as TrexException 7204, with the
			// cause attached.
			return ConfigurationManager.getSubProperties(ConfigurationManager.getInstance().loadProperties(CFG_FILE_NAME), CFG_KEY_TEMPLATE_PREFIX);
		} catch (Exception e) {
			throw new TrexException(7204, e.getMessage(), e);
		}
   }
   
   /**
    * Template properties are not loaded when the cache properties come from the configuration manager
    * @param nofile is an additional dummy parameter to differentiate between methods
    * @return always null
    * @throws TrexException
    */
   private static Properties readTemplateConfiguration(boolean nofile) throws TrexException
   {
   	return null;
   }

   private static Properties readConfiguration() throws TrexException
   {
   	try {
			return ConfigurationManager.getSubProperties(ConfigurationManager.getInstance().loadProperties(CFG_FILE_NAME), CFG_KEY_PREFIX);
		} catch (Exception e) {
			throw new TrexException(7204, e.getMessage(), e);
		}
   }

   private String getCacheType(Properties properties) {
      return CFG_MEMORY_KEY;
   }

   /**
    * Boolean parsing gives true only for "true" in any letter case, so "yes" or "1" count as
    * false. A missing key falls back to ICache.DEFAULT_SINGLETON.
    */
   private boolean isSingleton(Properties properties) {
      if (properties == null)
         throw new NullPointerException();
      Object singletonObject = properties.get(CFG_SINGLETON_KEY);
      if (singletonObject != null)
         return new Boolean(singletonObject.toString()).booleanValue();
      else
         return ICache.DEFAULT_SINGLETON;
   }

   /**
    * getCacheType returns memory for any input, so this returns true for any properties.
    */
   private boolean isMemory(Properties properties) {
      return getCacheType(properties).equalsIgnoreCase(CFG_MEMORY_KEY);
   }


   /**
    * Runs inside the constructor. The first cache that fails checkProperties aborts construction
    * with its TrexException.
    */
   private void checkConfiguredCachesProperties() throws TrexException {
   	String cacheID;
   	Iterator iterator = m_configuredCaches.iterator();
   	
   	while (iterator != null && iterator.hasNext()) {
   		cacheID = (String)iterator.next();
   		if (cacheID != null)
   		  checkProperties(cacheID, AddTemplateProperties(cacheID, ConfigurationManager.getSubProperties(m_properties, cacheID)));
   	}
   }

   /**
    * Cache settings override template settings. With cache capacity=50 and template capacity=100
    * and maxsize=0, the result has capacity=50 and maxsize=0. The same Properties object is
    * returned, changed in place.
    */
   private Properties AddTemplateProperties(String cacheID, Properties properties) throws TrexException {
   	
   	String template = properties.getProperty(CFG_TEMPLATE_KEY);
   	if (template == null)
   		return properties;		// no template reference
   	// A referenced template must appear in the templates list, or TrexException 7204 is thrown.
   	if (!m_configuredTemplates.contains(template)) {
       throw new TrexException(7204, "cache template " + template + " referenced by cache " + cacheID + " missing in WCM configuration (check templates list/template definition)");
   	}
   	Properties templateProperties = ConfigurationManager.getSubProperties(m_templateProperties, template);
   	
   	Enumeration keys = templateProperties.keys();
   	String key;
   	while (keys.hasMoreElements()) {
   		key = (String)keys.nextElement();
   		if (!properties.containsKey(key))
    		    properties.put(key, templateProperties.get(key));
   	}
   	return properties;
   }

   /**
    * Each of six settings must be present and parse as its type. A missing key fails on toString,
    * and a value such as capacity=abc fails on parsing; both are reported as TrexException 7204.
    * The singleton check fails only when the key is missing, since Boolean parsing never throws.
    */
   private Properties checkProperties(String cacheID, Properties properties) throws TrexException{
   	
   	if (properties == null) // unknown cache ID 
       throw new TrexException(7204, "properties for cache " + cacheID + " missing in WCM configuration");      
   	// check capacity
   	try {
   	  new Integer(properties.get(CFG_CAPACITY_KEY).toString()).intValue();
   	}
   	catch (Exception e) {
      throw new TrexException(7204, "property " + CFG_CAPACITY_KEY + " for cache " + cacheID + " missing in TREX configuration", e);      
   	}
   	
   	// check maxsize
   	try {
   	  new Long(properties.get(CFG_MAX_CACHE_SIZE_KEY).toString()).longValue();
   	}
   	catch (Exception e) {
      throw new TrexException(7204, "property " + CFG_MAX_CACHE_SIZE_KEY + " for cache " + cacheID + " missing in TREX configuration", e);      
   	}    	
   	
   	// check maxentrysize
   	try {
   	  new Long(properties.get(CFG_MAX_ENTRY_SIZE_KEY).toString()).longValue();
   	}
   	catch (Exception e) {
      throw new TrexException(7204, "property " + CFG_MAX_ENTRY_SIZE_KEY + " for cache " + cacheID + " missing in TREX configuration", e);      
   	}
   	
   	// check defaulttimetolive
   	try {
   	  new Integer(properties.get(CFG_DEFAULT_TIME_TO_LIVE_KEY).toString()).intValue();
   	}
   	catch (Exception e) {
      throw new TrexException(7204, "property " + CFG_DEFAULT_TIME_TO_LIVE_KEY + " for cache " + cacheID + " missing in TREX configuration", e);      
   	}
   	
   	// check averageentrysize
   	try {
   	  new Long(properties.get(CFG_AVERAGE_ENTRY_SIZE_KEY).toString()).longValue();
   	}
   	catch (Exception e) {
      throw new TrexException(7204, "property " + CFG_AVERAGE_ENTRY_SIZE_KEY + " for cache " + cacheID + " missing in WCM configuration", e);      
   	}
   	
   	// check singleton
   	try {
   	  new Boolean(properties.get(CFG_SINGLETON_KEY).toString()).booleanValue();
   	}
   	catch (Exception e) {
      throw new TrexException(7204, "property " + CFG_SINGLETON_KEY + " for cache " + cacheID + " missing in WCM configuration", e);      
   	}
   	return properties;
   }

   /**
    * A failure in one cache's refresh is logged, and the loop goes on to the next cache.
    */
   private void privateRefreshCaches() {
      Enumeration caches = m_allCaches.elements();
      ICache cache;
      while (caches != null && caches.hasMoreElements()) {
         cache = (ICache)caches.nextElement();
         if (cache != null) {
         	try {
              cache.refresh();
            }
            catch (Exception e) {
               s_log.errorT( "caught exception when trying to refresh cache: <"+cache.getID()+">, " + e.toString() + TrexException.extractCallstack( e ) );
            }
         }
      }
   }

   /**
    * Refreshes the current shared factory, not necessarily the one that owns the calling thread.
    * While s_cacheFactory is null, for example after resetFactory, a pass does nothing.
    */
   static protected void refreshCaches() {
      if (s_cacheFactory != null)
         s_cacheFactory.privateRefreshCaches();
   }
	private void startRefreshThread() {
		m_refreshThread.start();
	}

	private void stopRefreshThread() {
		m_refreshThread.terminate();
	}
	
	/**
	 * Stops this factory's refreshing and drops the shared instance, so the next getInstance call
	 * rereads the configuration. Caches already handed out stay with their holders, but this
	 * factory no longer refreshes them.
	 */
	public synchronized void resetFactory() {
		stopRefreshThread();
		s_cacheFactory = null;
	}

	/**
	 * Wakes every SLEEP seconds and refreshes once the clock reaches m_nextTime. Because
	 * m_nextTime starts at 0, the first pass runs as soon as the thread starts. After a pass at
	 * time T the next is due at T+300000 ms, and with 10-second checks it runs between 300 and 310
	 * seconds later.
	 */
	class RefreshThread extends Thread {

		private static final long REFRESH_INTERVAL = 300; // seconds;

		private static final long SLEEP = 10; // seconds;

		private long m_nextTime = 0;

		private boolean m_terminate = false;

		public void run() {
			while (!m_terminate) {
				if (new Date().getTime() >= m_nextTime) {
					refreshCaches();
					m_nextTime = new Date().getTime()
							+ (REFRESH_INTERVAL * 1000);
				}

				// An interrupt only ends the sleep early; the loop condition alone decides whether
				// to continue.
				try {
					Thread.sleep(SLEEP * 1000);
				} catch (InterruptedException e) {

				}
			}
		}

		/**
		 * The interrupt cuts the current sleep short, so the loop sees the flag without waiting up
		 * to 10 seconds.
		 */
		public void terminate() {
			m_terminate = true;
			this.interrupt();
		}
	}

}
