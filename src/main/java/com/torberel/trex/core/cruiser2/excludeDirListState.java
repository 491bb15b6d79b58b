package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for an excludeDir list; each directory is passed to the reactor as its element
 * closes.
 */
class excludeDirListState extends Cruiser2BaseState {
	private static Hashtable methodTable = null;

	public excludeDirListState(Cruiser2ResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	//Finds the method in the methodTable
	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	//starts an excludeDir Tag
	public void start_excludeDir() throws SAXException {}

	//ends an excludeDir Tag
	public void end_excludeDir(Object data) throws SAXException {
		//stores the excluded directory in the startupInfo
		this.reactor.addExcludeDirToStartupInfo((String) data);
	}

	public Object finish() {
		return null;
	}
}
