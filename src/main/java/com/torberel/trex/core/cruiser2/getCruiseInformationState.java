package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for a cruise information reply: one startupInformation block and a Return.
 */
class getCruiseInformationState extends Cruiser2BaseState {
	private static Hashtable methodTable = null;

	public getCruiseInformationState(Cruiser2ResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	//Finds the method in the methodTable
	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	//starts an startupInformation Tag
	public void start_startupInformation() throws SAXException {
		// The nested state fills the startup information, so the end handler has nothing left to
		// do.
		this.begin(new startupInformationState(this.reactor));
	}

	//ends an startupInformation Tag
	public void end_startupInformation(Object data) throws SAXException {}

	//starts an Return Tag
	public void start_Return() throws SAXException {
		begin(new Cruiser2ReturnState(this.reactor));
	}

	//ends an Return Tag
	public void end_Return(Object data) throws SAXException {
		// Copies the code read by the Return state, so it depends on that state having finished
		// first.
		this.reactor.setErrorCodeForException();
	}

	public Object finish() {
		return null;
	}
}
