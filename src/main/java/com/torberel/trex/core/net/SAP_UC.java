/*
 * Mutable char holder that accepts only values 0 to 255 and throws UIntValueException for anything
 * else.
 */
package com.torberel.trex.core.net;

public class SAP_UC
{
  private char itsValue;

  /**
   * Zero is in range, so the swallowed exception cannot occur here.
   */
  public SAP_UC() { try {setValue((char)0); } catch (Exception e) {} }
  public SAP_UC(char theValue) throws UIntValueException { setValue(theValue); }

  public char getValue() { return itsValue; }
  /**
   * For example 'A' (65) is stored, while 256 throws and leaves the old value; char is unsigned,
   * so only the upper bound can fail.
   */
  public void setValue(char theValue) throws UIntValueException
  {
    if ((theValue < 0) || (theValue > 255))
      throw new UIntValueException();
    else
      itsValue = theValue;
  }
}
