/*
 * Mutable long holder starting at zero; PingService has the input stream fill one in place.
 */
package com.torberel.trex.core.net;

public class SAP_LLONG
{
  private long itsValue;

  public SAP_LLONG() { setValue(0); }
  public SAP_LLONG(long theValue) { setValue(theValue); }

  public long getValue() { return itsValue; }
  public void setValue(long theValue) { itsValue = theValue; }
}
