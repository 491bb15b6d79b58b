/*
 * Defines the operations each cache offers: adding entries with an optional time to live and size,
 * lookup, removal by key or key prefix, enumeration, clearing and refresh. It also holds default
 * configuration values.
 */
package com.torberel.trex.util.cache;

import com.torberel.trex.TrexException;

import java.util.Enumeration;
import java.util.Set;

public interface ICache {
	
	static final String DEFAULT_CACHE_TYPE = CacheFactory.CFG_MEMORY_KEY;
	
	static final String DEFAULT_CACHE_CLASS = "com.torberel.trex.util.cache.memory.MemoryLRUCache";
	
  	static final int DEFAULT_CAPACITY = 1000;
	
	static final long DEFAULT_MAX_CACHE_SIZE = 0L;
	
	static final long DEFAULT_MAX_ENTRY_SIZE = 0L;
	
	static final long DEFAULT_AVG_ENTRY_SIZE = 0L;
	
	static final int DEFAULT_TIME_TO_LIVE = 300;
	
	static final boolean DEFAULT_CLEAR_CACHE_ON_INIT = true;
	
	/**
	 * CacheFactory.isSingleton falls back to this value when a cache's settings have no singleton
	 * key, so such caches are shared by default.
	 */
	static final boolean DEFAULT_SINGLETON = true;
		
	static final boolean DEFAULT_AUTO_DELAY_EXPIRATION = true;	
	
	public String getID();
	
	public void addEntry(ICacheEntry entry) throws TrexException;

	public void addEntry(String key, Object value) throws TrexException;
	
	public void addEntry(String key, Object value, int timeToLive) throws TrexException;
	
	public void addEntryAutoDelay(String key, Object value, int timeToLive) throws TrexException;
	
	public void addEntry(String key, Object value, int timeToLive, long entrySize) throws TrexException;	
	
	public void addEntryAutoDelay(String key, Object value, int timeToLive, long entrySize) throws TrexException;
	
	public ICacheEntry getEntry(String key) throws TrexException;
	
	public boolean removeEntry(ICacheEntry entry) throws TrexException;
	
	public boolean removeEntry(String key) throws TrexException;
	
	public boolean removeEntriesStartingWith(String prefix) throws TrexException;	
	
	public boolean containsEntry(String key) throws TrexException;
	
	public Enumeration keys() throws TrexException;
	
	public Set keySet() throws TrexException;
	
	public CacheEntryList elements() throws TrexException;
	
	public void clearCache() throws TrexException;
	
	/**
	 * CacheFactory's refresh thread calls this on each registered cache about every 300 seconds.
	 * An exception thrown here is logged and does not stop the other caches from being refreshed.
	 */
	public void refresh() throws TrexException;
	
	int getCapacity();
	long getMaxEntrySize();
}
