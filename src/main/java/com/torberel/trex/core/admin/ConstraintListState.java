/*
 * Handles a list of Constr elements: each one is passed to begin as a fresh ConstrState, and this
 * state records nothing itself.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ConstraintListState extends AdminBaseState {
	/**
	 * Shared by every instance: makeMethodTable fills it on the first construction, and later
	 * instances reuse it.
	 */
	private static Hashtable methodTable = null;

	public ConstraintListState(AdminResponseReactor reactor) {
		super(reactor);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	/**
	 * Hashtable.get returns null for a name with no entry and throws NullPointerException for a
	 * null name.
	 */
	public Method findMethod(String method_name) {
		return (Method) methodTable.get(method_name);
	}

	public void start_Constr() throws SAXException {
		begin(new ConstrState(reactor));
	}

	/**
	 * The result of the finished Constr is dropped here.
	 */
	public void end_Constr(Object result) throws SAXException {

	}

	public Object finish() {
		return null;
	}
}
