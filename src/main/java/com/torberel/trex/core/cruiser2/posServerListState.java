package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for the posServer list; each server is passed to the reactor as its element closes.
 */
class posServerListState extends Cruiser2BaseState {
	private static Hashtable methodTable = null;

	public posServerListState(Cruiser2ResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	//Finds the method in the methodTable
	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	//starts an posServer Tag
	public void start_posServer() throws SAXException {}

	//ends an posServer Tag
	public void end_posServer(Object data) throws SAXException {
		//add the possible server in the startupInformation
		this.reactor.addPosServer2StartupInformation((String) data);
	}

	public Object finish() {
		return null;
	}
}
