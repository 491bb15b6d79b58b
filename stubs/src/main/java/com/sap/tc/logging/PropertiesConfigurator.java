package com.sap.tc.logging;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.LogManager;

/**
 * Stand-in for outside code: configures logging from properties, as the configurator of the
 * logging library the client was written against. configure() hands the properties on to the
 * java.util.logging LogManager.
 */
public class PropertiesConfigurator {

  private Properties properties;

  public PropertiesConfigurator(Properties properties, ClassLoader loader) {
    this.properties = properties;
  }

  public void setProperties(Properties properties) {
    this.properties = properties;
  }

  /** Milliseconds between checks for changed settings; nothing here watches a file, so unused. */
  public void setPeriodicity(int periodicity) {
  }

  public void configure() {
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      properties.store(out, null);
      LogManager.getLogManager().readConfiguration(new ByteArrayInputStream(out.toByteArray()));
    } catch (IOException ex) {
      throw new IllegalArgumentException(ex);
    }
  }
}
