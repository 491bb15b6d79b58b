/*
 * Mutable double holder, zero by default, whose value can be replaced in place through setValue.
 */
package com.torberel.trex.core.net;

public class SAP_DOUBLE
{
private double itsValue;

public SAP_DOUBLE(){}
public SAP_DOUBLE(double theValue) { setValue(theValue); } 

public double getValue() { return itsValue; }
public void setValue(double theValue) { itsValue = theValue; }
}
