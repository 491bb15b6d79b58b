package com.torberel.trex.core.util;

import java.io.Serializable;

/**
 * Host and port of a TREX server.
 */
@SuppressWarnings("serial")
public class Location implements Serializable {

  /**
   * Defaults to empty host and port 0. The port is never range-checked.
   */
  private String m_host;
  private int m_port;

  /**
   * Creates a location with empty host and port 0.
   */
  public Location() {
    this("", 0);
  }

  /**
   * Copy constructor; a null location gives empty host and port 0.
   * @param location the location to copy.
   */
  public Location(Location location) {
    // this() sets the defaults first, so a null argument leaves empty host and port 0.
    this();
    if (location != null) {
      m_host = location.getHost();
      m_port = location.getPort();
    }
  }

  /**
   * Both values are stored as given; a null host is kept as null.
   */
  public Location(String host, int port) {
    m_host = host;
    m_port = port;
  }

  public String getHost() {
    return m_host;
  }

  public void setHost(String host) {
    m_host = host;
  }

  public int getPort() {
    return m_port;
  }

  public void setPort(int port) {
    m_port = port;
  }
}
