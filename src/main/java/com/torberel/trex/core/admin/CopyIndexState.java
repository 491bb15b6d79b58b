/*
 * Handles the response to a copy-index request. IndexID, NewIndexID and NewIndexID_DataPath have
 * empty handlers, so their values are not recorded. A Return element is bracketed by the reactor's
 * exception-return calls around a ReturnState.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class CopyIndexState extends AdminBaseState {
	private static Hashtable methodTable = null;

	public CopyIndexState(AdminResponseReactor reactor) {
		super(reactor);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	public Method findMethod(String method_name) {
		return (Method) methodTable.get(method_name);
	}

	public void start_IndexID() throws SAXException {
	}

	public void end_IndexID(Object result) throws SAXException {
	}

	public void start_NewIndexID() throws SAXException {
	}

	public void end_NewIndexID(Object result) throws SAXException {
	}

	public void start_NewIndexID_DataPath() throws SAXException {
	}

	public void end_NewIndexID_DataPath(Object result) throws SAXException {
	}

	/**
	 * The reactor is called first and only then is ReturnState begun; end_Return closes the same
	 * bracket with end_TrexReturnForException.
	 */
	public void start_Return() throws SAXException {
		reactor.start_TrexReturnForException();
		begin(new ReturnState(reactor));
	}

	public void end_Return(Object result) throws SAXException {
		reactor.end_TrexReturnForException();
	}

	public Object finish() {
		return null;
	}

}
