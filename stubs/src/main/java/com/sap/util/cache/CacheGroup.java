package com.sap.util.cache;

import com.sap.util.cache.exception.CacheException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for outside code: one named cache of the cache library the client was written against.
 * An entry put with the attribute "_ttl" (milliseconds, as text) expires after that time.
 */
public class CacheGroup {

  private static final class Entry {
    final Object value;
    final long expires;

    Entry(Object value, long expires) {
      this.value = value;
      this.expires = expires;
    }
  }

  private final Map<String, Entry> entries = new ConcurrentHashMap<>();

  public void put(String key, Object value, HashMap attributes) throws CacheException {
    if (key == null || value == null)
      throw new CacheException("null key or value");
    Object ttl = attributes == null ? null : attributes.get("_ttl");
    long expires = Long.MAX_VALUE;
    if (ttl != null) {
      try {
        expires = System.currentTimeMillis() + Long.parseLong(ttl.toString().trim());
      } catch (NumberFormatException ex) {
        throw new CacheException("invalid _ttl " + ttl);
      }
    }
    entries.put(key, new Entry(value, expires));
  }

  /** The value, or null if there is none or it has expired. */
  public Object get(String key) {
    Entry e = entries.get(key);
    if (e == null)
      return null;
    if (e.expires <= System.currentTimeMillis()) {
      entries.remove(key, e);
      return null;
    }
    return e.value;
  }

  public boolean containsKey(String key) throws CacheException {
    return get(key) != null;
  }

  public void remove(String key) throws CacheException {
    entries.remove(key);
  }

  public void clear() {
    entries.clear();
  }
}
