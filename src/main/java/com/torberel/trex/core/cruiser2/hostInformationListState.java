package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for the host information list; each entry is built by hostInformationState, then
 * stored here.
 */
class hostInformationListState extends Cruiser2BaseState {
	private static Hashtable methodTable = null;

	public hostInformationListState(Cruiser2ResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	//Finds the method in the methodTable
	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	//starts an hostInformation Tag
	public void start_hostInformation() throws SAXException {
		// The nested state opens a new host record in the reactor when it is built.
		begin(new hostInformationState(this.reactor));
	}

	//ends an hostInformation Tag
	public void end_hostInformation(Object data) throws SAXException {
		//store the hostInformation in the startupInformaion
		this.reactor.addHostInfoToStartupInfo();
	}

	public Object finish() {
		return null;
	}
}
