/*
 * Chooses which cache factory serves cache requests and wraps the caches it returns. The private
 * constructor reads stand-alone mode, old or new caching, and XML region creation from the TREX
 * configuration manager, and forces old caching in stand-alone mode. getCache then lazily creates
 * one of two factories and wraps the requested cache in a WrappedCache. With old caching it uses a
 * CacheFactory, built from the properties file when useFileSystem finds it and from the
 * configuration service otherwise; with new caching it uses a TREXCacheFactory. All state is
 * static and shared by the instance from getInstance, and clear rebuilds that instance.
 */
package com.torberel.trex.util.cache;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.TrexConfigManager;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.util.string.StrUtil;

import java.io.File;
import java.io.FileInputStream;

public class CacheManager
{

    private static CacheManager m_instance = null;
    /**
     * Set by getCache before it builds a CacheFactory, and passed to each WrappedCache around that
     * factory's caches.
     */
    private static boolean m_useFileSystem = true;
    private static Object m_cacheFactory = null;
    private static TREXCacheFactory m_TREXCacheFactory = null;
    private static String CONFIG_FILE = "trexcache.properties";
    /**
     * Its length plus one sizes the buffer that useFileSystem reads the config file into.
     */
    public static String CONTENTS = "configManager=com.torberel.trex.util.config.fwk.CfwPropertyStore";
    private static Location log = Location.getLocation(CacheManager.class.getName());
    /**
     * These defaults stay in force when the constructor cannot reach the configuration manager:
     * old caching on, not stand-alone.
     */
    private static boolean m_useOldCaching = true;
    private static boolean m_createCacheByXML = false;
    private static boolean m_isStandAlone = false;
    private static String m_externalFilePath = null;
    
    /**
     * Any exception is logged and leaves the static flags as they were.
     */
    private CacheManager()
    {
        try {
	        TrexConfigManager cfgMgr =  TrexFactory.getTrexConfigManager();
	        if (cfgMgr != null) {	
	        	m_externalFilePath = cfgMgr.getExternalFilePath();
	        	m_isStandAlone = !cfgMgr.getIsStartedByService();
		        log.debugT(m_isStandAlone?"TREX runs in a stand alone scenario, no caching via Cacheframework!":"TREX runs in a engine scenario");
	            m_useOldCaching = cfgMgr.getUseOldCaching();
	            if( m_isStandAlone && (m_useOldCaching == false))  {
	               m_useOldCaching = true;
	               log.debugT("TREX runs in a stand alone scenario, no caching via Cacheframework => switch to oldCaching!!!");
	            }
	            log.debugT(m_useOldCaching?"old caching is used":"new caching is used");
	            
	            m_createCacheByXML = cfgMgr.getCreateCacheByXML();        
	            log.debugT(m_createCacheByXML?"create cache region via XML":"create cache region programmatically");
	        }
	        else 
	        	log.errorT("cfgMgr is null: how can this happen?!?");
        } catch (Exception ex) {
        	log.catching(ex);
        }
    }

    
    /**
     * Drops both factory references so the next getCache recreates them, then builds a fresh
     * instance and creates the trexadmin cache at once. CacheFactory.getInstance still returns its
     * existing shared factory unless that factory was reset.
     */
    public static synchronized void clear()
    {
        m_cacheFactory = null;        
        m_TREXCacheFactory = null;
        TREXCacheFactory.clear();
        m_instance = new CacheManager();
        m_instance.getCache("trexadmin");
    }
    
    /**
     * Calls TREXCacheFactory.clear4Stop first, then does everything clear does, including
     * recreating the trexadmin cache.
     */
    public static synchronized void clear4Stop() {
    	TREXCacheFactory.clear4Stop();
    	clear();
    	
    }
    
    /**
     * Returns null when no factory could be built or the lookup fails. Every exception is logged
     * at debug level and not passed on.
     */
    public synchronized WrappedCache getCache(String cacheId)
    {
        WrappedCache cache = null;
        try
        {
        	// Create the old or the new cache factory on first use
            if(m_cacheFactory == null && (m_useOldCaching || m_isStandAlone)) {
                m_useFileSystem = useFileSystem();
                try 
                {
                    if (m_useFileSystem)
                    {
                        m_cacheFactory = CacheFactory.getInstance();
                    }
	                else 
	                {
	                	m_cacheFactory = CacheFactory.getInstancePropsService();
	                }
                	log.debugT("Used CacheFactory: " + m_cacheFactory.getClass());
                }
                catch (Exception e)
                {
                    log.debugT("Cannot get CacheFactory. Reason: " + e.toString() + TrexException.extractCallstack( e ));
                }
            } else if(m_TREXCacheFactory == null &&  m_useOldCaching == false) {
            	m_TREXCacheFactory = TREXCacheFactory.getInstance(m_isStandAlone, m_createCacheByXML);
                log.debugT("Used CacheFactory: " + m_TREXCacheFactory.getClass());
            }
            Object tmpcache = null;
            // m_cacheFactory is used if the old caching behaviour is active
            if (m_cacheFactory != null &&  m_useOldCaching){
                try
                {
                    tmpcache = ((CacheFactory) m_cacheFactory).getCache(cacheId);                    
                    cache = new WrappedCache(m_useFileSystem, tmpcache);
                }
                catch (Exception e)
                {
                    log.debugT("Cannot get Cache. Reason: " + e.toString() + " " + TrexException.extractCallstack( e ));
                }
            } else {            
            	if(m_TREXCacheFactory != null && (m_useOldCaching == false)) {
            		cache = new WrappedCache(m_TREXCacheFactory.getCache(cacheId));
            	}
            }
        }
        catch (Exception ex)
        {
            cache = null;
            log.debugT("caught ex"+ ex.toString() + TrexException.extractCallstack( ex ));
        }
        return cache;
    }

    public static synchronized CacheManager getInstance()
    {
        if (m_instance == null)
        {
            m_instance = new CacheManager();
        }
        return m_instance;
    }
    
    protected boolean getIsStandAlone() {
    	return m_isStandAlone;
    }
    
    protected boolean getUseOldCaching() {
    	return m_useOldCaching;
    }
    
    /**
     * Picks the config file location in this order: the external path if set; else the parent
     * directory of the class location, retried with %20 decoded as a space; else the working
     * directory. Returns true when that file exists, even if reading it fails and only logs an
     * error.
     */
    protected synchronized boolean useFileSystem()
    {
        boolean useFileSystem = false;
        String path = getClassPath(getClass());
        File f;
        if( m_externalFilePath != null ) {
  		   	f = new File(new File(m_externalFilePath), CONFIG_FILE);
        }
        else if (path != null)
        {
            f = new File(new File(path).getParent(), CONFIG_FILE);            
            if ( ! f.exists())
            {
                /* Workaround for URL-encoded spaces in the path */
                path = StrUtil.replace(path, "%20", " ", true);
                f = new File(new File(path).getParent(), CONFIG_FILE);
            }
        }
        else
        {
            f = new File(CONFIG_FILE);            
        }
        if (f.exists())
        {
            byte[] buffer = new byte[CONTENTS.length() + 1];
            try
            {
                FileInputStream fs = new FileInputStream(f);
                fs.read(buffer);
                fs.close();
            }
            catch (Exception e)
            {
                log.errorT("caught exception when trying to write file: " + f.getAbsolutePath() + ": " + e.toString());
            }
            useFileSystem = true;
        }
        return useFileSystem;
    }

    /**
     * Returns the jar or file path the class was loaded from, or null for other URL schemes or on
     * any exception. For "jar:file:/srv/lib/t.jar!/com/x/C.class" it cuts the 9-character prefix,
     * the resource name and the 2 characters "!/", leaving "/srv/lib/t.jar".
     */
    private static String getClassPath(Class cls)
    {
        try
        {
            ClassLoader cl = cls.getClassLoader();
            String rsrc = cls.getName().replace('.', '/') + ".class";
            String url = cl.getResource(rsrc).toString();
            if (url.startsWith("jar:file:"))
            {
                return url.substring(9, url.length() - rsrc.length() - 2);
            }
            else if (url.startsWith("file:"))
            {
                // Stripping "file:" (5 chars) keeps the leading slash, so
                // "file:/opt/c/p/C.class" yields "/opt/c/p/C.class".
                return url.substring(5);
            }
            return null;
        }
        catch (Exception ie)
        {
            return null;
        }
    }
    
  
}
