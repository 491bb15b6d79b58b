package com.sap.util.cache;

import com.sap.util.cache.exception.CacheException;

import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for outside code: the entry point of the cache library the client was written
 * against. It keeps the defined regions in memory, by name.
 */
public class CacheRegionFactory {

  private static final CacheRegionFactory instance = new CacheRegionFactory();

  private final Map<String, CacheRegion> regions = new ConcurrentHashMap<>();

  public static CacheRegionFactory getInstance() {
    return instance;
  }

  /** Defines a region; the storage and eviction plug-ins and the properties are not used here. */
  public void defineRegion(String name, String storage, String eviction, Properties props) throws CacheException {
    if (regions.putIfAbsent(name, new CacheRegion()) != null)
      throw new CacheException("region " + name + " is already defined");
  }

  /** The region of that name, or null if none is defined. */
  public CacheRegion getCacheRegion(String name) {
    return regions.get(name);
  }

  public Iterator iterateRegions() throws CacheException {
    return regions.keySet().iterator();
  }
}
