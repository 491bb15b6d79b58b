package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for the negative extension list; it uses the same element name as the positive
 * list.
 */
class negFileExtensionListState extends Cruiser2BaseState {
	private static Hashtable methodTable = null;

	public negFileExtensionListState(Cruiser2ResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	//Finds the method in the methodTable
	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	//starts an fileExtension Tag
	public void start_fileExtension() throws SAXException {}

	//ends an fileExtension Tag
	public void end_fileExtension(Object data) throws SAXException {
		//add the negetiv filExtension in the StartupInformation
		this.reactor.addNegFileExtToStartupInfo((String) data);
	}

	public Object finish() {
		return null;
	}
}
