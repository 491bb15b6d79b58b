package com.torberel.trex.util.uuid;

/**
 * A universally unique identifier, made at random when the object is created.
 */
public class UUID {

  /**
   * randomUUID gives a random type 4 id. It is fixed for the object's lifetime, and a new object
   * gets a new one.
   */
  private final java.util.UUID m_uuid = java.util.UUID.randomUUID();

  /**
   * Returns the identifier in its standard text form, e.g. "3f2504e0-4f89-11d3-9a0c-0305e82c3301".
   */
  public String toString() {
    return m_uuid.toString();
  }
}
