package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for a global statistics reply; fields go to the same statistics record as
 * getCruiseStatisticsState, with extra counts and times.
 */
class getGlobalStatisticsState extends Cruiser2BaseState {
	private static Hashtable methodTable = null;

	public getGlobalStatisticsState(Cruiser2ResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
		// Opens the statistics record first, because every setter below writes into it.
		this.reactor.start_CruiseStatistics();
	}

	//Finds the method in the methodTable
	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	//start an startTime Tag
	public void start_startTime() throws SAXException {}

	//ends an startTime Tag
	public void end_startTime(Object data) throws SAXException {
		// Times are kept as the raw element text, with no parsing here.
		this.reactor.setStartTimeInCruiseStatistic((String) data);
	}

	//start an finishTime Tag
	public void start_finishTime() throws SAXException {}

	//ends an finishTime Tag
	public void end_finishTime(Object data) throws SAXException {
		this.reactor.setFinishTimeInCruiseStatistic((String) data);
	}

	//start an alreadyVisitedURLs Tag
	public void start_alreadyVisitedURLs() throws SAXException {}

	//ends an alreadyVisitedURLs Tag
	public void end_alreadyVisitedURLs(Object data) throws SAXException {
		this.reactor.setAlreadyVisitedURLsInCruiseStatistic((String) data);
	}

	//start an toBeVisitedURLs Tag
	public void start_toBeVisitedURLs() throws SAXException {}

	//ends an toBeVisitedURLs Tag
	public void end_toBeVisitedURLs(Object data) throws SAXException {
		this.reactor.setToBeVisitedURLsInCruiseStatistic((String) data);
	}

	//start an storedCount Tag
	public void start_storedCount() throws SAXException {}

	//ends an storedCount Tag
	public void end_storedCount(Object data) throws SAXException {
		// Counts stay Strings here, so any parse failure happens in the reactor, not in this
		// state.
		this.reactor.setStoredCountInCruiseStatistic((String) data);
	}

	//start an allURLSCount Tag
	public void start_allURLSCount() throws SAXException {}

	//ends an allURLSCount Tag
	public void end_allURLSCount(Object data) throws SAXException {
		// The element name uses the exact casing allURLSCount; findMethod keys on the name, so a
		// differently cased tag finds no handler.
		this.reactor.setAllURLSCountInCruiseStatistic((String) data);
	}

	//start an errorCount Tag
	public void start_errorCount() throws SAXException {}

	//ends an errorCount Tag
	public void end_errorCount(Object data) throws SAXException {
		this.reactor.setErrorCountInCruiseStatistic((String) data);
	}

	//start an cruiseState Tag
	public void start_cruiseState() throws SAXException {}

	//ends an cruiseState Tag
	public void end_cruiseState(Object data) throws SAXException {
		this.reactor.setCruiseStateInCruiseStatistic((String) data);
	}

	//start an newIndexed Tag
	public void start_newIndexed() throws SAXException {}

	//ends an newIndexed Tag
	public void end_newIndexed(Object data) throws SAXException {
		this.reactor.setNewIndexedInCruiseStatistic((String) data);
	}

	//start an newUpdated Tag
	public void start_newUpdated() throws SAXException {}

	//ends an newUpdated Tag
	public void end_newUpdated(Object data) throws SAXException {
		// The tag is newUpdated, but it feeds the reactor's NewUpdatedCount setter; the same holds
		// for newDeleted and newVisited.
		this.reactor.setNewUpdatedCountInCruiseStatistic((String) data);
	}

	//start an newDeleted Tag
	public void start_newDeleted() throws SAXException {}

	//ends an newDeleted Tag
	public void end_newDeleted(Object data) throws SAXException {
		this.reactor.setNewDeletedCountInCruiseStatistic((String) data);
	}

	//start an newVisited Tag
	public void start_newVisited() throws SAXException {}

	//ends an newVisited Tag
	public void end_newVisited(Object data) throws SAXException {
		this.reactor.setNewVisitedCountInCruiseStatistic((String) data);
	}

	//start an Return Tag
	public void start_Return() throws SAXException {
		begin(new Cruiser2ReturnState(this.reactor));
	}

	//ends an Return Tag
	public void end_Return(Object data) throws SAXException {
		// Runs only after the Return state has read the code.
		this.reactor.setErrorCodeForException();
	}

	public Object finish() {
		return null;
	}
}
