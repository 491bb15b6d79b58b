package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for a URL info reply; each urlInfo element is read by its own state.
 */
class getUrlsInfosState extends Cruiser2BaseState {
	private static Hashtable methodTable = null;

	public getUrlsInfosState(Cruiser2ResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	//Finds the method in the methodTable
	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	//starts an urlInfo Tag
	public void start_urlInfo() throws SAXException {
		// urlInfoState does the work, so end_urlInfo does nothing.
		begin(new urlInfoState(this.reactor));
	}

	//ends an urlInfo Tag
	public void end_urlInfo(Object data) throws SAXException {}

	//starts an Return Tag
	public void start_Return() throws SAXException {
		begin(new Cruiser2ReturnState(this.reactor));
	}

	//ends an Return Tag
	public void end_Return(Object data) throws SAXException {
		this.reactor.setErrorCodeForException();
	}

	public Object finish() {
		return null;
	}
}
