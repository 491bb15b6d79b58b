package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for an export reply; only the Return element is handled.
 */
class exportCruiseState extends Cruiser2BaseState {
	private static Hashtable methodTable = null;

	public exportCruiseState(Cruiser2ResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	//Finds the method in the methodTable
	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	//starts an return Tag
	public void start_Return() throws SAXException {
		// The Return body is parsed by its own state, which must finish before end_Return.
		begin(new Cruiser2ReturnState(this.reactor));
	}

	//ends a Return Tag
	public void end_Return(Object data) throws SAXException {
		//get the error Code and store it into the exception
		this.reactor.setErrorCodeForException();
	}

	public Object finish() {
		return null;
	}
}
