/*
 * Read-only counters for a cache's entries, adds, removes, gets and hits, plus a way to reset the
 * counters.
 */
package com.torberel.trex.util.cache;

public interface ICacheStatistics
{
   public long getEntryCount();
   public long getAddCount();
   public long getRemoveCount();
   public long getGetCount();
   public long getHitCount();
   public long getMaximumEntryCount();
   public void resetCounters();

}
