/*
 * Handles a list of Err elements: each opens an ErrState, and each end asks the reactor to add the
 * finished error entry to its error statistics.
 */
package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ErrListState extends Cruiser2BaseState {

	private static Hashtable methodTable = null;

	public ErrListState(Cruiser2ResponseReactor reactor_) {

		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {

		return (Method) methodTable.get(methodName);
	}

	public void start_Err() throws SAXException {
		begin(new ErrState(reactor));

	}

	/**
	 * Follows the start_Err call made by the ErrState constructor.
	 */
	public void end_Err(Object x) throws SAXException {
		reactor.addErr2ErrorStatistics();
	}

	public Object finish() {
		return null;
	}
}
