/*
 * Mutable boolean holder, false by default, so a value can be passed in and filled in place.
 */
package com.torberel.trex.core.net;


public final class SAP_BOOL {

	private boolean itsValue;

	public SAP_BOOL() {
		setValue(false);
	}
	
	public SAP_BOOL(boolean theValue)
	{
		setValue(theValue);
	}

	public boolean getValue() {
		return itsValue;
	}
  
	public void setValue(boolean theValue) {
		itsValue = theValue;
	}
}
