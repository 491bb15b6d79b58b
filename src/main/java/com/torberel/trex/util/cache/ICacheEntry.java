/*
 * Read-only view of one cached value: its key, object, size, lifetime timestamps, and expiry and
 * auto-delay flags.
 */
package com.torberel.trex.util.cache;

public interface ICacheEntry
{
   public String getKey();
   public Object getObject();
   public long   getSize();
   public long   getTimeToLive();
   public long   getExpirationTime();
   public long   getModificationTime();
   public boolean isExpired();
   public boolean isAutoDelaying();
   
}
