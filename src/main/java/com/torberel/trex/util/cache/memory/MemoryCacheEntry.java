/*
 * Holds one cached object with its key, size and timing, with public reads and protected setters.
 * An expiration time of zero means the entry never expires. Otherwise isExpired compares it with
 * the current clock in milliseconds, and delayExpiration pushes it forward by the time to live,
 * counted in seconds.
 */
package com.torberel.trex.util.cache.memory;

import com.torberel.trex.util.cache.ICacheEntry;

import java.util.Date;

public class MemoryCacheEntry implements ICacheEntry
{
   private String m_key                   = null;
   private Object m_object                = null;
   private long   m_timeToLive            = 0;
   private long   m_expirationTime        = 0;
   private long   m_modificationTime;
   private long   m_size                  = 0;
   private boolean m_autoDelay            = false;
   /**
    * Position supplied at construction and only readable through getIndex.
    */
   private int    m_index                 = 0;


   protected MemoryCacheEntry(int index)
   {
      m_index = index;
      // Creation counts as the first modification.
      updateModificationTime();
   }
   public String getKey()
   {
      return m_key;
   }
   public Object getObject()
   {
      return m_object;
   }
   public long getSize()
   {
      return m_size;
   }
   public long getTimeToLive()
   {
      return m_timeToLive;
   }
   public long getExpirationTime()
   {
      return m_expirationTime;
   }
   public long getModificationTime()
   {
      return m_modificationTime;
   }
   public boolean isExpired()
   {
      // Expiration 5000 with clock 6000 gives true, while equal values are not yet expired.
      return (m_expirationTime == 0 ? false : m_expirationTime < new Date().getTime());
   }
   public boolean isAutoDelaying()
   {
      return m_autoDelay;
   }
   protected void setKey(String key)
   {
      m_key = key;
   }
   protected void setObject(Object object)
   {
      m_object = object;
   }
   protected void setSize(long size)
   {
      m_size = size;
   }
   protected void setTimeToLive(long timeToLive)
   {
      m_timeToLive = timeToLive;
   }
   protected void setExpirationTime(long expirationTime)
   {
      m_expirationTime = expirationTime;
   }
   protected void updateModificationTime()
   {
      m_modificationTime = (new Date()).getTime();
   }
   protected int getIndex()
   {
      return m_index;
   }
   protected void setAutoDelay(boolean newState)
   {
      m_autoDelay = newState;
      return;
   }
   protected boolean delayExpiration()
   {
      if (m_expirationTime == 0)
      {
         return false;
      }
      else
      {
         // A time to live of 30 adds 30000 ms, and a zero time to live leaves the time unchanged
         // but still returns true.
         m_expirationTime += m_timeToLive*1000;
         return true;
      }
   }
}
