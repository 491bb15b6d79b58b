package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for an import reply; only the Return element is handled.
 */
class importCruiseState extends Cruiser2BaseState {
	private static Hashtable methodTable = null;

	public importCruiseState(Cruiser2ResponseReactor reactor_) {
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
		begin(new Cruiser2ReturnState(this.reactor));
	}

	//ends an return Tag
	public void end_Return(Object data) throws SAXException {
		//set the error code for a possible exception
		this.reactor.setErrorCodeForException();
	}

	public Object finish() {
		return null;
	}
}
