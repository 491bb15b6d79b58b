package com.sap.tc.logging;

import java.util.logging.Level;

/**
 * Stand-in for outside code: severity names of the logging library the client was written
 * against, for the java.util.logging levels that Location writes.
 */
public class Severity {

  public static String toString(int severity) {
    if (severity >= Level.SEVERE.intValue())
      return "Error";
    if (severity >= Level.WARNING.intValue())
      return "Warning";
    if (severity >= Level.INFO.intValue())
      return "Info";
    return "Debug";
  }
}
