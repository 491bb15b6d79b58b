package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for an error statistics reply: an ErrList block and a Return.
 */
class getErrorStatisticsState extends Cruiser2BaseState {
	private static Hashtable methodTable = null;

	public getErrorStatisticsState(Cruiser2ResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	//Finds the method in the methodTable
	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	//starts an ErrList Tag
	public void start_ErrList() throws SAXException {
		// ErrListState handles the entries, so end_ErrList does nothing.
		begin(new ErrListState(this.reactor));
	}

	//ends an ErrList Tag
	public void end_ErrList(Object data) throws SAXException {}

	//starts an Return Tag
	public void start_Return() throws SAXException {
		begin(new Cruiser2ReturnState(this.reactor));
	}

	//ends an Return Tag
	public void end_Return(Object data) throws SAXException {
		// Uses the code read by the nested Return state.
		this.reactor.setErrorCodeForException();
	}

	public Object finish() {
		return null;
	}
}
