/*
 * Handles a list of DocKeyConv elements: each one opens a DocKeyConvState, and when it ends the
 * reactor is told to add the finished conversion to its startup info.
 */
package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DocKeyConvListState extends Cruiser2BaseState {

	private static Hashtable methodTable = null;

	public DocKeyConvListState(Cruiser2ResponseReactor reactor_) {

		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {

		return
			(Method) methodTable.get(methodName);
	}

	public void start_DocKeyConv() throws SAXException {

		begin(new DocKeyConvState(reactor));

	}

	/**
	 * Pairs with the startDocKeyConv call made when DocKeyConvState is built.
	 */
	public void end_DocKeyConv(Object x) throws SAXException {

		reactor.addDocKeyConvToStartupInfo();

	}

	public Object finish() {
		return null;
	}
}
