package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for one preProcessorExtension: a name and a position, written into the record the
 * constructor opens.
 */
class preProcessorExtensionState extends Cruiser2BaseState {
	private static Hashtable methodTable = null;

	public preProcessorExtensionState(Cruiser2ResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
		// Opens the record first, so that end_ExtName and end_ExtPos have a target.
		this.reactor.start_preProcessorExtension();
	}

	//Finds the method in the methodTable
	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	//starts an ExtName Tag
	public void start_ExtName() throws SAXException {}

	//ends an ExtName Tag
	public void end_ExtName(Object data) throws SAXException {
		this.reactor.setExtensioNameInPreproExt((String) data);
	}

	//starts an ExtPos Tag
	public void start_ExtPos() throws SAXException {}

	//ends an ExtPos Tag
	public void end_ExtPos(Object data) throws SAXException {
		// The position is passed on as the raw element text.
		this.reactor.setExtensionPosInPreproExt((String) data);
	}

	public Object finish() {
		return null;
	}
}
