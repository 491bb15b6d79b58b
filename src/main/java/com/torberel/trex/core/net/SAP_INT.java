/*
 * Mutable int holder starting at zero, letting a callee replace the value in place.
 */
package com.torberel.trex.core.net;

public class SAP_INT
{
  private int itsValue;

  public SAP_INT() { setValue(0); }
  public SAP_INT(int theValue) { setValue(theValue); }

  public int getValue() { return itsValue; }
  public void setValue(int theValue) { itsValue = theValue; }
}
