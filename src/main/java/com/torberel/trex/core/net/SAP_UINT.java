/*
 * Mutable holder for a non-negative value kept in a long but limited to 0 through 2147483647, the
 * largest int.
 */
package com.torberel.trex.core.net;

public final class SAP_UINT
{
  private long itsValue;
  
  /**
   * Zero is in range, so the swallowed exception cannot occur here.
   */
  public SAP_UINT() { try {setValue(0L);} catch (Exception e) {} }
  public SAP_UINT(long theValue) throws UIntValueException { setValue(theValue); }
  
  public long getValue() { return itsValue; }
  /**
   * For example 2147483648L or -1 throws UIntValueException and keeps the previous value.
   */
  public void setValue(long theValue) throws UIntValueException
  {
    if ((theValue < 0) || (theValue > 2147483647L))
      throw new UIntValueException();
    else
       itsValue = theValue;
  }
}
