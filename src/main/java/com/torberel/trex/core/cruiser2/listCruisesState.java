package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for a cruise list reply; each cruiseName is added to a list that the constructor
 * starts.
 */
class listCruisesState extends Cruiser2BaseState {
	private static Hashtable methodTable = null;

	public listCruisesState(Cruiser2ResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
		// Starts the list before any name arrives; names are then added in the order they appear.
		this.reactor.start_listCruises();
	}

	//Finds the method in the methodTable
	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	//Starts an cruiseName Tag
	public void start_cruiseName() throws SAXException {}

	//ends an cruiseName Tag
	public void end_cruiseName(Object data) throws SAXException {
		// Duplicate names are passed on as they come, with no check here.
		this.reactor.addCruiseName2CruiseList((String) data);
	}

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
