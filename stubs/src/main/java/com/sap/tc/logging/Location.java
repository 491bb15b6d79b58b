package com.sap.tc.logging;

import java.util.logging.Level;

/**
 * Stand-in for outside code: a named trace location of the logging library the client was
 * written against. Every call hands on to java.util.logging: debug is FINE, info INFO, warning
 * WARNING, error and fatal SEVERE. A record names the location, and the sub-location if one is
 * given, as its source.
 */
public class Location extends LogController {

  private Location(String name) {
    super(name);
  }

  public static Location getLocation(String name) {
    return new Location(name);
  }

  public static Location getLocation(Class cls) {
    return new Location(cls.getName());
  }

  public boolean beDebug() {
    return logger.isLoggable(Level.FINE);
  }

  public void debugT(String msg) {
    logger.logp(Level.FINE, logger.getName(), null, msg);
  }

  public void infoT(String msg) {
    logger.logp(Level.INFO, logger.getName(), null, msg);
  }

  public void infoT(String subloc, String msg) {
    logger.logp(Level.INFO, logger.getName(), subloc, msg);
  }

  public void warningT(String msg) {
    logger.logp(Level.WARNING, logger.getName(), null, msg);
  }

  public void errorT(String msg) {
    logger.logp(Level.SEVERE, logger.getName(), null, msg);
  }

  public void errorT(String subloc, String msg) {
    logger.logp(Level.SEVERE, logger.getName(), subloc, msg);
  }

  public void fatalT(String msg) {
    logger.logp(Level.SEVERE, logger.getName(), null, msg);
  }

  public void fatalT(String subloc, String msg) {
    logger.logp(Level.SEVERE, logger.getName(), subloc, msg);
  }

  public void catching(Throwable t) {
    logger.logp(Level.FINER, logger.getName(), null, "catching", t);
  }

  public void throwing(String subloc, Throwable t) {
    logger.throwing(logger.getName(), subloc, t);
  }
}
