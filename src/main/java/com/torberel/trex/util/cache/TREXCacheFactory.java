/*
 * Lazily builds one shared handle onto a named cache region and hands out its cache groups,
 * keeping all of its state in static fields. getInstance creates the handle once. When running
 * standalone, or when the region is not configured by XML, it first defines the region in code so
 * the constructor's lookup can find it. getCache retries the lookup once if the region is missing,
 * and returns null when caching cannot work. clear4Stop drops every static reference so that the
 * next getInstance starts over, and getTimeToLive reads the entry lifetime from the configuration
 * manager unless running standalone.
 */
package com.torberel.trex.util.cache;

import com.sap.tc.logging.Location;
import com.sap.util.cache.CacheGroup;
import com.sap.util.cache.CacheRegion;
import com.sap.util.cache.CacheRegionFactory;
import com.sap.util.cache.exception.CacheException;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.TrexConfigManager;
import com.torberel.trex.core.TrexFactory;

import java.util.Iterator;
import java.util.Properties;

public class TREXCacheFactory {
    private static final String CFG_FILE_NAME = "trexcache.properties";
    private static final String CFG_TIME_TO_LIVE_KEY = "trexmemory.defaulttimetolive";
    /**
     * Set only when the singleton is created; while it is true, getTimeToLive skips the
     * configuration lookup.
     */
    private static boolean m_isStandAlone = false;
    /**
     * Returned by getTimeToLive until a configured value has been read; after that, the last value
     * read stays here for later calls.
     */
    private static String m_sTTL = "300";

    private static Location log = Location.getLocation(TREXCacheFactory.class.getName());

    private static TREXCacheFactory _cacheFactory = null;

    private static final String TREXCacheRegion = "TREXCacheRegion";

    private static CacheRegionFactory _factory = null;
    private static CacheRegion _region = null;

    /**
     * Fills the static factory and region fields. A lookup failure is only logged and leaves
     * _region null, which getCache treats as a reason to retry once.
     */
    private TREXCacheFactory() {

        _factory = CacheRegionFactory.getInstance();

        if (_factory == null) {
            log.debugT("getting Instance of CacheRegion is null");
        } else {
            try {
                _region = _factory.getCacheRegion(TREXCacheRegion);
            } catch (Exception ex) {
                log.errorT("caught exception when trying to get CacheRegion <" + TREXCacheRegion + ">" + ex.toString()
                        + TrexException.extractCallstack(ex));
            }
            if (null == _region) {
                log.debugT("TREXCacheFactory constructor: getting region <" + TREXCacheRegion
                        + "> results in null!!!");
            }
        }
    }

    protected static synchronized void clear() {
        if (_region != null) {
            // Only these two groups are emptied; any other group in the region keeps its content.
            _region.getCacheGroup("trexadmin").clear();
            _region.getCacheGroup("trexmemory").clear();
        }
    }

    /**
     * The groups are cleared before the references are dropped, because once _region is null
     * nothing can reach them. Resetting _cacheFactory makes the next getInstance rebuild
     * everything with the flags passed then.
     */
    protected static synchronized void clear4Stop() {
        if (_region != null) {
            _region.getCacheGroup("trexadmin").clear();
            _region.getCacheGroup("trexmemory").clear();
        }
        _factory = null;
        _region = null;
        _cacheFactory = null;
    }

    /**
     * Defines the region with hash map storage and an LRU policy. Count thresholds are 750, 950
     * and 1000, and size thresholds are 768000, 972800 and 250*1024*4 = 1024000. Failures are only
     * logged, so the constructor's later lookup then yields null.
     */
    private static synchronized void createRegionNotByXML() {
        Properties confProps = null;
        CacheRegionFactory factory = CacheRegionFactory.getInstance();
        try {
            //LRU_BASED_STORAGE_CONFIGURATION

            confProps = new Properties();
            confProps.setProperty("_REGION_SCOPE", new Integer(1).toString());
            confProps.setProperty("_COUNT_START_OF_EVICTION_THRESHOLD", "750");
            confProps.setProperty("_COUNT_UPPER_LIMIT_THRESHOLD", "950");
            confProps.setProperty("_COUNT_CRITICAL_LIMIT_THRESHOLD", "1000");
            confProps.setProperty("_SIZE_START_OF_EVICTION_THRESHOLD", new Integer(768000).toString());
            confProps.setProperty("_SIZE_UPPER_LIMIT_THRESHOLD", new Integer(972800).toString());
            confProps.setProperty("_SIZE_CRITICAL_LIMIT_THRESHOLD", new Integer(250 * 1024 * 4).toString());
            confProps.setProperty("_INVALIDATION_SCOPE", new Integer(1).toString());
            confProps.setProperty("_SYNCHRONOUS", "false");
            confProps.setProperty("_DIRECT_INVALIDATION_MODE", "false");

            confProps.setProperty("_LOGGING_MODE", "false");

            factory.defineRegion(TREXCacheRegion, "HashMapStorage", "SimpleLRU", confProps);

            for (Iterator regions = factory.iterateRegions(); regions.hasNext();) {
                String currentRegionName = (String) regions.next();
            }
        } // end of try
        catch (CacheException e) {
            log.catching(e);
        } catch (Exception ex) {
            log.catching(ex);
        }

    }

    private static synchronized void initializeStandAloneCacheFramework() {
        log.errorT("initializeStandAloneCacheFramework is not supported, you have switch to default.use_old_caching=true ");
    }

    /**
     * The flags only count on the first call, or the first call after clear4Stop; later calls
     * return the existing instance unchanged. The region has to be defined before the constructor
     * runs, since the constructor only looks it up.
     */
    public static synchronized TREXCacheFactory getInstance(boolean isStandAlone, boolean createCacheByXML) {

        if (_cacheFactory == null) {
            m_isStandAlone = isStandAlone;

            if (isStandAlone || (!createCacheByXML)) {
                if (isStandAlone)
                    initializeStandAloneCacheFramework();
                // create cache regions instead of getting them by XML
                createRegionNotByXML();
            }
            _cacheFactory = new TREXCacheFactory();
        }
        return _cacheFactory;
    }

    /**
     * A missing region triggers one more construction, which also replaces the shared singleton.
     * If the region is still null, the caller gets null and must cope without a cache.
     */
    public synchronized CacheGroup getCache(String cacheId) {
        // if the region is null, try instantiating the factory once more
        if (_region != null) {
            log.debugT("get CacheGroup: " + cacheId);
            return _region.getCacheGroup(cacheId);
        } else {
            log.debugT("region <" + TREXCacheRegion + "> results is null, try again instantiation of TREXCacheFactory!!!");
            _cacheFactory = new TREXCacheFactory();
            if (_region != null) {
                log.debugT("get CacheGroup: " + cacheId);
                return _region.getCacheGroup(cacheId);
            } else {
                log.debugT("region <" + TREXCacheRegion + "> results is still null, giving up no caching possible!!!");
                return null;
            }
        }
    }

    public CacheRegion getRegion() {
        return _region;
    }

    /**
     * A configured value gets "000" appended, so "600" becomes "600000". A lookup failure is
     * wrapped as error 7204, caught just below and logged, so the caller still gets the stored
     * value, which is "300" if nothing was ever read.
     */
    public static synchronized String getTimeToLive() {

        TrexConfigManager cfgMgr = null;

        if (m_isStandAlone == false) {

            try {
                cfgMgr = TrexFactory.getTrexConfigManager();
                try {
                    String temp = cfgMgr.getProperty("cache", CFG_TIME_TO_LIVE_KEY);
                    if (temp != null) {
                        m_sTTL = temp + "000";
                    }
                } catch (Exception e) {
                    throw new TrexException(7204, "property " + CFG_TIME_TO_LIVE_KEY + " missing in TREX configuration", e);
                }
            } catch (TrexException trEx) {
                log.errorT(trEx.toString() + trEx.extractCallstack());
            }
        }
        return m_sTTL;
    }
}
