/*
 * Stores a return code and error text, then on request turns them into a TrexReturn external
 * error.
 */
package com.torberel.trex.core.cruiser;

import com.torberel.trex.TrexReturn;

/**
 * Collects the return code and error text of a cruiser response.
 */
public class CruiserResponseReactor   {

    private TrexReturn returnForException = null;

    private int returnCode;
    private String errorText;
   
  public CruiserResponseReactor() {
  }

    /**
     * Returns null until setErrorCodeForException has been called.
     */
    public TrexReturn getExceptionReturn() {
	return returnForException;
    }


    public void setErrorCodeForException() {

	// Uses the values set at call time: returnCode is 0 and errorText is null if their setters
	// never ran.
	TrexReturn ret = TrexReturn.createExternalError(returnCode, errorText);
	returnForException = ret;
    }

    public void setReturnCode(String code) {
	// A non-numeric code such as "abc" throws NumberFormatException.
	returnCode = Integer.parseInt(code);
    }
    
    public void setErrorText(String eText) {
	errorText = eText;
    }
    


}
