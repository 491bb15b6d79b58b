package com.torberel.trex.util.cache;

import java.util.ArrayList;

/**
 * List of cache entries, as returned by <code>ICache.elements()</code>.
 */
@SuppressWarnings("serial")
public class CacheEntryList extends ArrayList<ICacheEntry>
{
}
