package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for the seedUrlInfo list; each entry is filled by seedUrlInfoState, then stored
 * here.
 */
class seedUrlInfoListState extends Cruiser2BaseState {
	private static Hashtable methodTable = null;

	public seedUrlInfoListState(Cruiser2ResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	//Finds the method in the methodTable
	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	//starts an seedUrlInfo Tag
	public void start_seedUrlInfo() throws SAXException {
		//proccesses the seed Url Information
		begin(new seedUrlInfoState(this.reactor));
	}

	//ends an seedUrlInfo Tag
	public void end_seedUrlInfo(Object data) throws SAXException {
		//add the seedUrlInformation in the StartupInformation
		this.reactor.addSeedUrlInfoToStartupInfo();
	}

	public Object finish() {
		return null;
	}
}
