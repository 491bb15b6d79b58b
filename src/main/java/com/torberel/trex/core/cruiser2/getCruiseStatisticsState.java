package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for a cruise statistics reply; each field is passed to the reactor as text when its
 * element closes.
 */
class getCruiseStatisticsState extends Cruiser2BaseState {
	private static Hashtable methodTable = null;

	public getCruiseStatisticsState(Cruiser2ResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
		// Opens the statistics record before any field handler runs, so the setters below have a
		// target.
		this.reactor.start_CruiseStatistics();
	}

	//Finds the method in the methodTable
	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	//starts an alreadyVisitedURLS Tag
	public void start_alreadyVisitedURLs() throws SAXException {}

	//ends an alreadyVisitedURLS Tag
	public void end_alreadyVisitedURLs(Object data) throws SAXException {
		// The value is passed on unparsed as a String, and so are the fields below.
		this.reactor.setAlreadyVisitedURLsInCruiseStatistic((String) data);
	}

	//starts an toBeVisitedURLs Tag
	public void start_toBeVisitedURLs() throws SAXException {}

	//ends an toBeVisitedURLs Tag
	public void end_toBeVisitedURLs(Object data) throws SAXException {
		this.reactor.setToBeVisitedURLsInCruiseStatistic((String) data);
	}

	//starts an currentlyBeingVisitedURLs Tag
	public void start_currentlyBeingVisitedURLs() throws SAXException {}

	//ends an currentlyBeingVisitedURLs Tag
	public void end_currentlyBeingVisitedURLs(Object data) throws SAXException {
		this.reactor.setCurrentlyBeingVisitedURLsInCruiseStatistic((String) data);
	}

	//starts an errorCount Tag
	public void start_errorCount() throws SAXException {}

	//ends an errorCount Tag
	public void end_errorCount(Object data) throws SAXException {
		// Called only if the reply carries an errorCount element; otherwise the statistic is not
		// set here.
		this.reactor.setErrorCountInCruiseStatistic((String) data);
	}

	//starts an cruiseState Tag
	public void start_cruiseState() throws SAXException {}

	//ends an cruiseState Tag
	public void end_cruiseState(Object data) throws SAXException {
		this.reactor.setCruiseStateInCruiseStatistic((String) data);
	}

	//starts an Return Tag
	public void start_Return() throws SAXException {
		begin(new Cruiser2ReturnState(this.reactor));
	}
        
	//ends an Return Tag
	public void end_Return(Object data) throws SAXException {
		// Must come after the Return state has read its content.
		this.reactor.setErrorCodeForException();
	}

	public Object finish() {
		return null;
	}
}
