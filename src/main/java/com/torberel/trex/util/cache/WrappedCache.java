/*
 * Offers one cache API over either the legacy ICache or a CacheGroup, chosen by which constructor
 * was used, and every method branches on that choice. In CacheGroup mode, each stored object
 * carries a "_ttl" attribute taken from TREXCacheFactory.getTimeToLive. Also in that mode,
 * refresh, elements, getCapacity and getMaxEntrySize only log and return nothing, null, 0 or -1.
 */
package com.torberel.trex.util.cache;

import com.sap.tc.logging.Location;
import com.sap.util.cache.CacheGroup;
import com.sap.util.cache.exception.CacheException;
import com.torberel.trex.TrexException;

import java.util.HashMap;

public class WrappedCache {
    private Object m_cache = null;
    /**
     * Static, so each old-caching construction sets the value that every instance passes on to the
     * entries it returns.
     */
    private static boolean m_useFileSystem = true;
    private boolean m_oldCaching = true;

    private static Location log = Location.getLocation(WrappedCache.class.getName());

    public WrappedCache(CacheGroup cGrp) {
        m_oldCaching = false;
        m_cache = cGrp;
        log.debugT("TREX using new caching");
    }

    public WrappedCache(boolean useFileSystem, Object cache) {
        m_oldCaching = true;
        m_useFileSystem = useFileSystem;
        m_cache = cache;
        log.debugT("TREX using old caching"); 
    }
    
    /**
     * With a CacheGroup, an existing key is removed and the object put again while holding the
     * group's monitor, so other code locking the same group cannot interleave with the two steps.
     * A CacheException is only logged at debug level, and a null group stores nothing, so callers
     * cannot tell whether the add took effect.
     */
    public void addEntry(String key, Object object) throws Exception {
        if (m_oldCaching) {
            ((ICache) m_cache).addEntry(key, object);
        } else {
            if (m_cache != null) {
                HashMap attributes = new HashMap();
                attributes.put("_ttl", TREXCacheFactory.getTimeToLive());

                log.debugT("added Property: _ttl = " + TREXCacheFactory.getTimeToLive() + " to cached object.");
                try {
                    synchronized (((CacheGroup) m_cache)) {
                        if (((CacheGroup) m_cache).containsKey(key)) {
                            ((CacheGroup) m_cache).remove(key);
                        }
                        ((CacheGroup) m_cache).put(key, object, attributes);
                    }
                } catch (CacheException cex) {
                    log.debugT("caught: " + cex.toString() + TrexException.extractCallstack(cex));
                }
            }
        }

    }

    /**
     * Always returns a wrapper, even on a miss or a null group, so callers must test getObject()
     * for null to detect absence.
     */
    public synchronized WrappedCacheEntry getEntry(String key) throws Exception {
        Object entry = null;
        if (m_oldCaching) {
        	entry = ((ICache) m_cache).getEntry(key);
        } else {
            if (m_cache != null) {
            	entry = ((CacheGroup) m_cache).get(key);
            } else {
            	log.debugT("cache is null");
            }
        }
        return new WrappedCacheEntry(m_useFileSystem,m_oldCaching, entry);
    }

    public boolean containsEntry(String key) throws Exception {
        if (m_oldCaching) {
            return ((ICache) m_cache).containsEntry(key);
        } else {
            return ((CacheGroup) m_cache).containsKey(key);
        }
    }

    public synchronized void clearCache() throws Exception {
        if (m_oldCaching) {
            ((ICache) m_cache).clearCache();
        } else
        	 ((CacheGroup) m_cache).clear();
    }

    public void refresh() throws Exception {
        if (m_oldCaching) {
            ((ICache) m_cache).refresh();
        } else {
        	log.infoT("refresh is not supported with new caching");
        }
    }
    
    /**
     * Returns null in CacheGroup mode, so callers must check the result before iterating.
     */
    public CacheEntryList elements() throws Exception {
        if (m_oldCaching) {
        	return ((ICache) m_cache).elements();
        } else {
        	log.infoT("elements is not supported with new caching");
        	return null;
        }
    }
    
    public int getCapacity() throws Exception {
        if (m_oldCaching) {
        	return ((ICache) m_cache).getCapacity();
        } else {
        	log.infoT("getCapacity is not supported with new caching");
        	return 0;
        }
    }
    
    public long getMaxEntrySize() throws Exception {
        if (m_oldCaching) {
        	return ((ICache) m_cache).getMaxEntrySize();
        } else {
        	log.infoT("getMaxEntrySize is not supported with new caching");
        	return -1L;
        }
    }

}
