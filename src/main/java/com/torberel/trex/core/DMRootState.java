package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Root state for reading a data mining answer: the DMResponse body, or a Return with the return
 * code and error text of a failed request.
 */
class DMRootState extends DMBaseState {

	/**
	 * Built by the first instance and shared by all.
	 */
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

	/**
	 * Everything inside DMResponse is read by DMResponseState.
	 */
	public void start_DMResponse() throws SAXException {
		begin(new DMResponseState(reactor));
	}

	public void end_DMResponse(Object data) throws SAXException {
	}

	/**
	 * The return code and error text are read by their own state.
	 */
	public void start_Return() throws SAXException {
		begin(new DMReturnState(reactor));
	}

	/**
	 * Runs after DMReturnState has read the return code and error text, so the error return gets
	 * both.
	 */
	public void end_Return(Object data) throws SAXException {
		reactor.setErrorCodeForException();
	}
}
