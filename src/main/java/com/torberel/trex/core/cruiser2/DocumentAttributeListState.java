/*
 * Handles a list of DocumentAttribute elements: each opens a DocumentAttributeState, and each end
 * asks the reactor to add the collected attribute to the seed URL.
 */
package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class DocumentAttributeListState extends Cruiser2BaseState {

	private static Hashtable methodTable = null;

	public DocumentAttributeListState(Cruiser2ResponseReactor reactor_) {

		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {

		return (Method) methodTable.get(methodName);
	}

	public void start_DocumentAttribute() throws SAXException {
		begin(new DocumentAttributeState(reactor));
	}

	/**
	 * Follows the start_documentAttribute call made in the DocumentAttributeState constructor.
	 */
	public void end_DocumentAttribute(Object x) throws SAXException {
		reactor.addAttributeToSeedUrl();
	}

	public Object finish() {
		return null;
	}

}
