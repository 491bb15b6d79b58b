/*
 * Mutable short holder starting at zero; the field is package-private, so classes in this package
 * can also read it directly.
 */
package com.torberel.trex.core.net;

public class SAP_SHORT {
	short itsValue;
	
	public SAP_SHORT() { 
		setValue((short)0);
	}
	
	public SAP_SHORT(short theValue) {
		setValue(theValue);
	}
	
	public short getValue() {
		return itsValue;
	}
	
	public void setValue(short theValue) {
		itsValue = theValue;
	}
}
