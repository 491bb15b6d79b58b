package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for the preprocessor extension list; each entry is built by its own state and
 * stored here when it ends.
 */
class preProcessorExtensionListState extends Cruiser2BaseState {
	private static Hashtable methodTable = null;

	public preProcessorExtensionListState(Cruiser2ResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	//Finds the method in the methodTable
	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	//starts an preProcessorExtension Tag
	public void start_preProcessorExtension() throws SAXException {
		// The nested state opens the extension record when it is built.
		begin(new preProcessorExtensionState(this.reactor));
	}

	//ends an preProcessorExtension Tag
	public void end_preProcessorExtension(Object data) throws SAXException {
		//store the preProcessorExtension in the StartupInformation
		this.reactor.addPreproExtToStartupInfo();
	}

	public Object finish() {
		return null;
	}
}
