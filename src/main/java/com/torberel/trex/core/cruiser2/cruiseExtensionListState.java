package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for a cruiseExtension list; each cruiseExtension element's text is passed to the
 * reactor as it closes.
 */
class cruiseExtensionListState extends Cruiser2BaseState {
	/**
	 * Shared by every instance and filled on first construction; lookups go by the handler method
	 * name.
	 */
	private static Hashtable methodTable = null;

	public cruiseExtensionListState(Cruiser2ResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	//Finds the method in the methodTable
	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	//starts an cruiseExtension Tag
	public void start_cruiseExtension() throws SAXException {}

	//ends an cruiseExtension Tag
	public void end_cruiseExtension(Object data) throws SAXException {
		//store the CruiseExtension in the StartUpInformation
		this.reactor.addCruiseExtensionToStartupInfo((String) data);
	}

	/**
	 * Nothing is collected here, since each entry went straight to the reactor; always returns
	 * null.
	 */
	public Object finish() {
		return null;
	}
}
