/*
 * Mutable string holder, empty by default; Request wraps method names in it before writing them.
 */
package com.torberel.trex.core.net;


public class SAP_STRING
{
	private String itsValue;

	public SAP_STRING() { setValue(""); }
	public SAP_STRING(String theValue) { setValue(theValue); }

	public String getValue() { return itsValue; }
	public void setValue(String theValue) { itsValue = theValue;}
}
