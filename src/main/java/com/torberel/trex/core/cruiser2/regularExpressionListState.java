package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for the regularExpression list; each expression is passed on as it appears, without
 * being compiled here.
 */
class regularExpressionListState extends Cruiser2BaseState {
	private static Hashtable methodTable = null;

	public regularExpressionListState(Cruiser2ResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
	}

	//Finds the method in the methodTable
	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	//starts an regularExpression Tag
	public void start_regularExpression() throws SAXException {}

	//ends an regularExpression Tag
	public void end_regularExpression(Object data) throws SAXException {
		//Store the regular expression in the Startup Information
		this.reactor.addRegExToStartupInfo((String) data);
	}

	public Object finish() {
		return null;
	}
}
