package com.sap.util.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for outside code: a region of the cache library the client was written against. Its
 * groups are made when first asked for.
 */
public class CacheRegion {

  private final Map<String, CacheGroup> groups = new ConcurrentHashMap<>();

  public CacheGroup getCacheGroup(String name) {
    return groups.computeIfAbsent(name, n -> new CacheGroup());
  }
}
