package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Root state for reading a data mining answer: the DMResponse body, or a Return with the return
 * code and error text of a failed request.
 */
class DMRootState extends DMBaseState {

	private static Hashtable methodTable = null;

	/**
	 * Creates a new state object for the request with the given 
	 * reactor reponse.
	 * @param reactor_ The reactor setting the content of the response.
	 */
	public DMRootState(DMResponseReactor reactor_) {
		super(reactor_);
		if ( methodTable == null ) methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	public void start_DMResponse() throws SAXException {
		begin(new DMResponseState(reactor));
	}

	public void end_DMResponse(Object data) throws SAXException {
	}

	public void start_Return() throws SAXException {
	}

	/**
	 * Runs after ReturnCode and ErrorText are read, so the error return gets both.
	 */
	public void end_Return(Object data) throws SAXException {
		reactor.setErrorCodeForException();
	}

	public void start_ReturnCode() throws SAXException {
	}

	public void end_ReturnCode(Object data) throws SAXException {
		reactor.setReturnCode((String) data);
	}

	public void start_ErrorText() throws SAXException {
	}

	public void end_ErrorText(Object data) throws SAXException {
		reactor.setErrorText((String) data);
	}
}
