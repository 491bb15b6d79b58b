package com.torberel.trex.util.cache.memory;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.util.cache.CacheEntryList;
import com.torberel.trex.util.cache.ICache;
import com.torberel.trex.util.cache.ICacheEntry;
import com.torberel.trex.util.cache.ICacheStatistics;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Fixed-capacity LRU cache kept in parallel arrays. Slots are linked by index into a doubly linked
 * in-use list, from head (most recent) to tail (least recent), and a singly linked free list
 * through m_next. Index -1 ends a list. m_cache maps each key to its slot entry.
 */
public class MemoryLRUCache implements ICache, ICacheStatistics
{

    private static Location s_log = Location.getLocation(MemoryLRUCache.class.getName());

    private final String m_id;

    /**
     * The capacity of this cache in entries.
     */
    private final int m_capacity;

    /**
     * The maximum allowed combined size of all cache entries in bytes. 0 means
     * unlimited.
     */
    private final long m_maxCacheSize;
    /**
     * The maximum allowed size of a cache entry in bytes. Larger objects will
     * never be stored in the cache and won't cause other objects to be removed.
     * 0 means unlimited.
     */
    private final long m_maxEntrySize;
    /**
     * Size assumed for entries that are added without an explicit size.
     */
    private final long m_averageEntrySize;
    /**
     * The default time to live in seconds.
     */
    private final int m_defaultTimeToLive;

    private final Map m_cache; // for fast access by key
    private final MemoryCacheEntry[] m_entries; // this is the real cache

    private final int[] m_next; // links nodes forward
    private final int[] m_prev; // links nodes backward
    private int m_head; // most recently used
    private int m_tail; // least recently used
    private int m_free; // head of free list

    private long m_size;
    private int m_entryCount;

    private long m_addCount;
    private long m_removeCount;

    private long m_getCount;
    private long m_hitCount;

    /**
     * Creates a cache configured from the given properties. Missing values
     * fall back to defaults.
     */
    public MemoryLRUCache(String cacheID, Properties properties) throws TrexException
    {

        this.m_id = cacheID;

        // set cache props
        int capacity = 1000;
        long maxCacheSize = 0;
        long maxEntrySize = 0;
        long averageEntrySize = 0;
        // Each property that is missing or unparsable keeps its default here; only an info message
        // is logged.
        int defaultTimeToLive = 300; // seconds, 5 min

        if (properties == null)
        {
            s_log.infoT("properties for cache " + cacheID + " missing in WCM configuration");
        } else
        {

            try
            {
                capacity = Integer.parseInt(properties.getProperty("capacity"));
            } catch (Exception e)
            {
                s_log.infoT("property capacity for cache " + cacheID + " missing in WCM configuration");
            }
            try
            {
                maxCacheSize = Long.parseLong(properties.getProperty("maxsize"));
            } catch (Exception e)
            {
                s_log.infoT("property maxsize for cache " + cacheID + " missing in WCM configuration");
            }
            try
            {
                maxEntrySize = Long.parseLong(properties.getProperty("maxentrysize"));
            } catch (Exception e)
            {
                s_log.infoT("property maxentrysize for cache " + cacheID + " missing in WCM configuration");
            }
            try
            {
                averageEntrySize = Long.parseLong(properties.getProperty("averageentrysize"));
            } catch (Exception e)
            {
                s_log.infoT("property averageentrysize for cache " + cacheID + " missing in WCM configuration");
            }
            try
            {
                defaultTimeToLive = Integer.parseInt(properties.getProperty("defaulttimetolive"));
            } catch (Exception e)
            {
                s_log.infoT("property defaulttimetolive for cache " + cacheID + " missing in WCM configuration");
            }
        }

        this.m_capacity = capacity;
        this.m_maxCacheSize = maxCacheSize;
        this.m_maxEntrySize = maxEntrySize;
        this.m_averageEntrySize = averageEntrySize;
        this.m_defaultTimeToLive = defaultTimeToLive;

        // Capacity must be at least 1. clearCache writes m_next[m_capacity - 1], so 0 would fail
        // with an array index error and a negative value fails at allocation.
        this.m_cache = new HashMap(m_capacity);
        this.m_entries = new MemoryCacheEntry[m_capacity];
        this.m_next = new int[m_capacity];
        this.m_prev = new int[m_capacity];

        // Builds the initial free list 0 -> 1 -> ... -> capacity-1 -> -1.
        clearCache();
        resetCounters();
    }

    // Report Cache Content
    ///////////////////////////////////////////////////////////////////////////////

    public String getID()
    {
        return null;
    }

    public long getMaximumEntryCount()
    {
        return 0;
    }

    // Adding, Replacing, and Expiring Cache Entries
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Puts an object into the cache. An older object under the same key is
     * replaced. However, no entry is stored, if it exceeds the 'maxentrysize'
     * threshold.
     */
    public void addEntry(ICacheEntry entry) throws TrexException
    {
        if (entry == null) throw new NullPointerException();

        localAddEntry(entry.getKey(), entry.getObject(), entry.getTimeToLive(), entry.getExpirationTime(), entry.getSize(), entry.isAutoDelaying());
    }

    /**
     * Puts an object into the cache. The default time to live is used. An
     * older object under the same key is replaced. However, no entry is
     * stored, if it exceeds the 'maxentrysize' threshold.
     */
    public void addEntry(String key, Object object) throws TrexException
    {
        addEntry(key, object, m_defaultTimeToLive, m_averageEntrySize);
    }

    /**
     * Puts an object into the cache. The specified time to live is used. An
     * older object under the same key is replaced. However, no entry is stored,
     * if it exceeds the 'maxentrysize' threshold.
     */
    public void addEntry(String key, Object object, int timeToLive) throws TrexException
    {
        addEntry(key, object, timeToLive, m_averageEntrySize);
    }

    /**
     * Puts an object into the cache. The specified time to live is used. Every
     * time, the entry is accessed with getEntry(), its time to live is extended
     * again. An older object under the same key is replaced. However, no entry
     * is stored, if it exceeds the 'maxentrysize' threshold.
     */
    public void addEntryAutoDelay(String key, Object object, int timeToLive) throws TrexException
    {
        addEntryAutoDelay(key, object, timeToLive, m_averageEntrySize);
    }

    /**
     * Puts an object into the cache with the specified time to live and size.
     * An older object under the same key is replaced. However, no entry is
     * stored, if it exceeds the 'maxentrysize' threshold.
     */
    public void addEntry(String key, Object object, int timeToLive, long size) throws TrexException
    {
        // A time to live of 0 means an expiration time of 0. Otherwise seconds become milliseconds
        // from now, for example 300 becomes now + 300000 ms. The 1000L keeps the multiplication in
        // long.
        localAddEntry(key, object, timeToLive, timeToLive == 0 ? 0 : System.currentTimeMillis() + timeToLive * 1000L, size, false);
    }

    /**
     * Puts an object into the cache. The specified time to live is used. Every
     * time, the entry is accessed with getEntry(), its time to live is extended
     * again. An older object under the same key is replaced. However, no entry
     * is stored, if it exceeds the 'maxentrysize' threshold.
     */
    public void addEntryAutoDelay(String key, Object object, int timeToLive, long size) throws TrexException
    {
        localAddEntry(key, object, timeToLive, timeToLive == 0 ? 0 : System.currentTimeMillis() + timeToLive * 1000L, size, true);
    }

    /**
     * Retrieves an entry from the cache. If the entry is expired, it is
     * removed from the cache, and null is returned.
     */
    public ICacheEntry getEntry(String key) throws TrexException
    {
        if (s_log.beDebug())
        {
            s_log.debugT("cache " + m_id + " get " + key);
        }
        synchronized (this)
        {
            m_getCount++;

            Object cachedObject = m_cache.get(key);
            // Misses count toward m_getCount but not m_hitCount, so the ratio of the two is the
            // hit rate.
            if (cachedObject == null) return null;
            MemoryCacheEntry entry = (MemoryCacheEntry) cachedObject;

            if (entry.isExpired())
            {
                if (s_log.beDebug())
                {
                    s_log.debugT("cache " + m_id + " initiale removal " + key + " (expired)");
                }
                // An expired entry found here is removed at once and counts as a miss.
                removeEntry(entry);
                return null;
            }

            if (entry.isAutoDelaying())
            {
                if (s_log.beDebug())
                {
                    s_log.debugT("cache " + m_id + " delay " + key);
                }
                entry.delayExpiration();
            }

            // A hit makes the slot the most recently used.
            moveToFront(entry.getIndex());

            m_hitCount++;

            return entry;
        }
    }

    /**
     * Removes the cache entry stored under the key of the given entry.
     * Returns true if the entry was removed successfully.
     */
    public boolean removeEntry(ICacheEntry entry) throws TrexException
    {
        if (entry == null) throw new NullPointerException();

        return removeEntry(entry.getKey());
    }

    /**
     * Removes an entry from the cache. The entry is identified by the key.
     * Returns true if the entry was removed successfully.
     */
    public boolean removeEntry(String key) throws TrexException
    {
        if (s_log.beDebug())
        {
            s_log.debugT("cache " + m_id + " remove " + key);
        }
        synchronized (this)
        {
            Object cachedObject = m_cache.get(key);
            if (cachedObject == null) return false;
            MemoryCacheEntry entry = (MemoryCacheEntry) cachedObject;

            // Frees the entry's size and slot; the entry object stays in m_entries for reuse, with
            // key and object cleared.
            m_size -= entry.getSize();

            m_cache.remove(key);

            remove(entry.getIndex());

            entry.setObject(null);
            entry.setKey(null);

            m_removeCount++;

        }
        return true;
    }

    public boolean removeEntriesStartingWith(String prefix) throws TrexException
    {
        boolean result = false;

        // Keys are gathered under the lock and removed afterwards, one lock per key, so entries
        // may change between the two phases.
        LinkedList keysToRemove = new LinkedList();
        synchronized (this)
        {
            for (int i = m_head; i >= 0; i = m_next[i])
            {
                MemoryCacheEntry entry = m_entries[i];
                if (entry != null)
                {
                    String key = (String) entry.getKey();
                    if (key != null && key.startsWith(prefix))
                    {
                        keysToRemove.add(key);
                    }
                }
            }
        }

        for (Iterator iter = keysToRemove.iterator(); iter.hasNext();)
        {
            String key = (String) iter.next();
            result |= removeEntry(key);
        }

        return result;
    }

    // Retrieving all Keys or an Element List
    ///////////////////////////////////////////////////////////////////////////////

    public boolean containsEntry(String key) throws TrexException
    {
        synchronized (this)
        {
            return m_cache.containsKey(key);
        }
    }

    private class IterEnumeration implements Enumeration
    {

        private final Iterator m_iter;

        public IterEnumeration(Iterator iter)
        {
            m_iter = iter;
        }

        public boolean hasMoreElements()
        {
            return m_iter.hasNext();
        }

        public Object nextElement()
        {
            return m_iter.next();
        }
    }

    /**
     * Returns an enumeration of all keys in the cache.
     */
    public Enumeration keys() throws TrexException
    {

        synchronized (this)
        {
            // The enumeration and the set are live views of the HashMap and are used outside the
            // lock. Changing the cache while iterating them can throw
            // ConcurrentModificationException.
            return new IterEnumeration(m_cache.keySet().iterator());
        }
    }

    /**
     * Returns a live view of all keys in the cache. The returned set is not
     * thread-safe.
     */
    public Set keySet()
    {
        synchronized (this)
        {
            return m_cache.keySet();
        }
    }

    /**
     * Returns a list of all cache entries.
     */
    public CacheEntryList elements() throws TrexException
    {
        synchronized (this)
        {
            CacheEntryList list = new CacheEntryList();
            // Lists entries from most to least recently used; these are the live slot entries, not
            // copies.
            for (int i = m_head; i >= 0; i = m_next[i])
            {
                list.add(m_entries[i]);
            }
            return list;
        }
    }

    // Clear Cache
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Completely clears the cache.
     */
    public void clearCache() throws TrexException
    {
        if (s_log.beDebug())
        {
            s_log.debugT("cache " + m_id + " cleared");
        }
        synchronized (this)
        {
            m_cache.clear();
            m_size = 0;
            m_entryCount = 0;
            m_head = -1;
            m_tail = -1;
            m_free = 0;
            // Relinks every slot into the free list. Entry objects in m_entries are kept and
            // reused by later adds.
            for (int i = 0; i < m_capacity; i++)
            {
                m_next[i] = i + 1;
            }
            m_next[m_capacity - 1] = -1;
        }
    }

    // Miscellaneous Maintenance
    ///////////////////////////////////////////////////////////////////////////////

    public void refresh() throws TrexException
    {
        // Expired entries are collected under the lock and removed afterwards.
        LinkedList entriesToRemove = new LinkedList();
        synchronized (this)
        {
            for (int i = m_head; i >= 0; i = m_next[i])
            {
                MemoryCacheEntry entry = m_entries[i];
                if (entry != null && entry.getKey() != null && entry.isExpired())
                {
                    entriesToRemove.add(entry);
                }
            }
        }
        for (Iterator iter = entriesToRemove.iterator(); iter.hasNext();)
        {
            ICacheEntry entry = (ICacheEntry) iter.next();

            if (s_log.beDebug())
            {
                s_log.debugT("cache " + m_id + " initiale removal " + entry.getKey() + " (expired)");
            }
            removeEntry(entry);
        }
    }

    // Get/Set Cache Size
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Returns the capacity of this cache in entries.
     */
    public int getCapacity()
    {
        return m_capacity;
    }

    /**
     * Returns the maximum allowed size of a cache entry in bytes. 0 means
     * unlimited.
     */
    public long getMaxEntrySize()
    {
        return m_maxEntrySize;
    }

    // Fill / Statistics
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Returns the number of entries currently held in the cache. This number is
     * always less or equal than the capacity of the cache.
     */
    public long getEntryCount()
    {
        return m_entryCount;
    }

    /**
     * Returns the number of times, objects were added into the cache since its
     * reset.
     */
    public long getAddCount()
    {
        return m_addCount;
    }

    /**
     * Returns the number of times, objects were removed from the cache since
     * its reset.
     */
    public long getRemoveCount()
    {
        return m_removeCount;
    }

    /**
     * Returns the number of times, the cache has been queried for objects since
     * its reset.
     */
    public long getGetCount()
    {
        return m_getCount;
    }

    /**
     * Returns the number of times, a query for an object has actually returned
     * an object (a cache hit). Dividing getHitCount() by getGetCount() gives
     * the (overall) cache efficiency.
     */
    public long getHitCount()
    {
        return m_hitCount;
    }

    /**
     * Resets all counters (getAddCount(), getRemoveCount(), getGetCount(), and
     * getHitCount() to 0).
     */
    public void resetCounters()
    {
        m_addCount = 0;
        m_removeCount = 0;
        m_getCount = 0;
        m_hitCount = 0;
    }

    // Implementation Details
    ///////////////////////////////////////////////////////////////////////////////

    private void localAddEntry(String key, Object object, long timeToLive, long expirationTime, long size, boolean autoDelay)
            throws TrexException
    {
        if (key == null) throw new NullPointerException();

        synchronized (this)
        {
            // An entry larger than maxentrysize is dropped silently and evicts nothing. The check
            // applies only when the limit is positive.
            if (m_maxEntrySize > 0 && size > m_maxEntrySize) return;

            Object cachedObject = m_cache.get(key);
            if (cachedObject != null)
            {
                if (s_log.beDebug())
                {
                    s_log.debugT("cache " + m_id + " add " + key + " (exists)");
                }
                MemoryCacheEntry entry = (MemoryCacheEntry) cachedObject;
                // On replacement, the old size is subtracted here and the new size is added after
                // the branches, so m_size stays equal to the sum of entry sizes.
                m_size -= entry.getSize();
                entry.setObject(object);
                entry.setTimeToLive(timeToLive);
                entry.setExpirationTime(expirationTime);
                entry.updateModificationTime();
                entry.setSize(size);
                entry.setAutoDelay(autoDelay);
                moveToFront(entry.getIndex());
            } else
            {
                // m_free >= 0 means a slot is unused; when the cache is full the least recently
                // used tail slot is reused.
                if (m_free >= 0)
                {
                    if (s_log.beDebug())
                    {
                        s_log.debugT("cache " + m_id + " add " + key + " (new)");
                    }
                    int index = m_free;
                    m_free = m_next[m_free];
                    insertAtHead(index);
                    // Entry objects are created lazily, once per slot, and keep their index for
                    // the slot's lifetime.
                    if (m_entries[m_head] == null) m_entries[m_head] = new MemoryCacheEntry(m_head);
                } else
                {
                    if (s_log.beDebug())
                    {
                        s_log.debugT("cache " + m_id + " add " + key + " replacing " + m_entries[m_tail].getKey());
                    }
                    m_size -= m_entries[m_tail].getSize();
                    m_cache.remove(m_entries[m_tail].getKey());
                    // The tail slot is moved to the head, and the code below overwrites it with
                    // the new key, so the entry count stays unchanged.
                    moveToFront(m_tail);
                }
                m_entries[m_head].setKey(key);
                m_entries[m_head].setObject(object);
                m_entries[m_head].setTimeToLive(timeToLive);
                m_entries[m_head].setExpirationTime(expirationTime);
                m_entries[m_head].updateModificationTime();
                m_entries[m_head].setSize(size);
                m_entries[m_head].setAutoDelay(autoDelay);
                m_cache.put(key, m_entries[m_head]);
            }
            m_size += size;
            if (m_maxCacheSize > 0)
            {
                // Evicts from the tail until the total fits. If the new entry alone is larger than
                // maxsize, it is evicted too once it becomes the tail. Each eviction increments
                // the remove count.
                while (m_size > m_maxCacheSize)
                {
                    if (s_log.beDebug())
                    {
                        s_log.debugT("cache " + m_id + " initiale removal " + m_entries[m_tail].getKey() + " (cache full)");
                    }
                    removeEntry(m_entries[m_tail].getKey());
                }
            }

            m_addCount++;
        }
    }

    /**
     * Inserts a node as head into the double linked list.
     */
    private void insertAtHead(int index)
    {
        if (m_head < 0)
        {
            m_head = m_tail = index;
            m_next[index] = m_prev[index] = -1;
            m_entryCount = 1;
        } else
        {
            m_next[index] = m_head;
            m_prev[m_head] = index;
            m_prev[index] = -1;
            m_head = index;
            m_entryCount++;
        }
    }

    /**
     * Moves a node from the double linked list to the front of the list.
     */
    private void moveToFront(int index)
    {
        // The node must already be in the in-use list; calling this on a free slot corrupts both
        // lists.
        if (m_head != index)
        {
            int previndex = m_prev[index], nextindex = m_next[index];
            if (previndex >= 0)
            {
                m_next[previndex] = nextindex;
                // The tail moves only when the node has a predecessor. A node that is both head
                // and tail is caught by the outer check.
                if (m_tail == index) m_tail = previndex;
            }
            if (nextindex >= 0) m_prev[nextindex] = previndex;
            if (m_head >= 0) m_prev[m_head] = index;
            m_prev[index] = -1;
            m_next[index] = m_head;
            m_head = index;
        }
    }

    /**
     * Appends a node at the tail of the double linked list. UNUSED
     */
    private void append(int index)
    {
        if (m_head < 0)
        {
            m_head = m_tail = index;
            m_prev[index] = m_next[index] = -1;
            m_entryCount = 1;
        } else
        {
            m_next[index] = -1;
            m_next[m_tail] = index;
            m_prev[index] = m_tail;
            m_tail = index;
            m_entryCount++;
        }
    }

    /**
     * Removes a node from the double linked list and contained pointers from
     * head and tail.
     */
    private void remove(int index)
    {
        // After unlinking, the slot is pushed onto the free list head, so the next new entry
        // reuses it first.
        int previndex = m_prev[index], nextindex = m_next[index];
        if (previndex >= 0) m_next[previndex] = nextindex;
        if (nextindex >= 0) m_prev[nextindex] = previndex;
        if (m_head == index) m_head = nextindex;
        if (m_tail == index) m_tail = previndex;
        // return node to free list
        m_next[index] = m_free;
        m_free = index;
        m_entryCount--;
    }
}
