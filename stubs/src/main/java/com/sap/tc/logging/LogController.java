package com.sap.tc.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for outside code: the base of the logging controllers of the logging library the
 * client was written against. It hands on to a java.util.logging logger of the same name.
 */
public abstract class LogController {

  protected final Logger logger;

  protected LogController(String name) {
    logger = Logger.getLogger(name);
  }

  /** Whether messages of severity info are written. */
  public boolean beInfo() {
    return logger.isLoggable(Level.INFO);
  }
}
