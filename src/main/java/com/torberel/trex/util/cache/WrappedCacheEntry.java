/*
 * Unwraps a cache lookup result. With old caching, the held ICacheEntry yields its object;
 * otherwise the held object is returned as is, and a null entry gives null.
 */
package com.torberel.trex.util.cache;

public class WrappedCacheEntry {
	private Object m_cacheEntry = null;
	private static boolean m_useFileSystem = true;
	private boolean m_useOldCaching = true;

	/**
	 * This constructor leaves old-caching mode on.
	 */
	public WrappedCacheEntry(boolean useFileSystem, Object cacheEntry) {
		m_useFileSystem = useFileSystem;	
		m_cacheEntry = cacheEntry;
	}

	public WrappedCacheEntry(boolean useFileSystem, boolean oldCaching, Object cacheEntry) {
		m_useFileSystem = useFileSystem;
		m_useOldCaching = oldCaching;
		m_cacheEntry = cacheEntry;
	}

	public Object getObject() {
		if (m_cacheEntry == null) {
			return null;
		}
		if (m_useOldCaching) {
			return ((ICacheEntry) m_cacheEntry).getObject();
		} else {
			return m_cacheEntry;
		}
	}
}
