package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for the positive fileExtension list; the negative list has its own state class with
 * the same element name.
 */
class fileExtensionListState extends Cruiser2BaseState {
	private static Hashtable methodTable = null;

	public fileExtensionListState(Cruiser2ResponseReactor reactor_) {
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
		//stores the file extension in the StartUptInformation
		this.reactor.addPosFileExtToStartupInfo((String) data);
	}

	public Object finish() {
		return null;
	}
}
