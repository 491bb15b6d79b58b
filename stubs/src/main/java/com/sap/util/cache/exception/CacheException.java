package com.sap.util.cache.exception;

/**
 * Stand-in for outside code: the checked exception of the cache library the client was written
 * against.
 */
public class CacheException extends Exception {

  public CacheException(String msg) {
    super(msg);
  }
}
