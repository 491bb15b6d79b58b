/*
 * Copies the fields of one document attribute onto the reactor: each end_ handler casts its result
 * to String and passes it to the matching reactor setter. Start handlers do nothing and no state
 * is kept in this object, so all values live on the reactor between the list state's start and end
 * calls.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DocAttributeState extends AdminBaseState {
	private static Hashtable methodTable = null;

	public DocAttributeState(AdminResponseReactor reactor) {
		super(reactor);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	public Method findMethod(String method_name) {
		return (Method) methodTable.get(method_name);
	}

	public void start_Name() throws SAXException {}

		/**
		 * Name and DefaultWeight use setters named OfDocAttribute, while Type, Group and the two
		 * flags use setters named OfAdminDocAttribute; these are separate reactor methods.
		 */
		public void end_Name(Object result) throws SAXException {
			reactor.setNameOfDocAttribute((String)result);
		}

		public void start_Type() throws SAXException {}

		public void end_Type(Object result) throws SAXException {
			reactor.setTypeOfAdminDocAttribute((String)result);
		}

		public void start_Group() throws SAXException {}

		public void end_Group(Object result) throws SAXException {
			reactor.setGroupOfAdminDocAttribute((String)result);
		}

		public void start_ClassifyFlag() throws SAXException {}

		/**
		 * The flag stays text here; no conversion to boolean happens, the raw string goes to the
		 * reactor.
		 */
		public void end_ClassifyFlag(Object result) throws SAXException {
			reactor.setClassifyFlagOfAdminDocAttribute((String)result);
		}

		public void start_TextMiningFlag() throws SAXException {}

		public void end_TextMiningFlag(Object result) throws SAXException {
			reactor.setTextMiningFlagOfAdminDocAttribute((String)result);
		}

		public void start_DefaultWeight() throws SAXException {}

		/**
		 * The weight is also passed on as a string; any parsing is left to the reactor.
		 */
		public void end_DefaultWeight(Object result) throws SAXException {
			reactor.setDefaultWeightOfDocAttribute((String)result);
		}

		public void start_ImplementationFlags() throws SAXException {}

		public void end_ImplementationFlags(Object result) throws SAXException {
			reactor.setImplementationFlagsOfDocAttribute((String)result);
		}

		public void start_ImplementationParams() throws SAXException {}

		public void end_ImplementationParams(Object result) throws SAXException {
			reactor.setImplementationParamsOfDocAttribute((String)result);
		}

		public void start_ImplementationParam() throws SAXException {}

		/**
		 * The singular ImplementationParam feeds the same setter as ImplementationParams, so if
		 * both appear the reactor gets two calls in document order.
		 */
		public void end_ImplementationParam(Object result) throws SAXException {
			reactor.setImplementationParamsOfDocAttribute((String)result);
		}

	public Object finish() {
		return null;
	}
}
