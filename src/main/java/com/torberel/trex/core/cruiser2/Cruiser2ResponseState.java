/*
 * Handles the children of a Cruiser2Response element. Each start_ handler opens a nested state for
 * one operation result, such as createCruise or listCruises, by passing to begin a fresh state
 * object that shares this state's reactor. The matching end_ handlers do nothing, so whatever an
 * operation yields must reach the reactor through its nested state. finish returns null, so this
 * level adds no value of its own.
 */
package com.torberel.trex.core.cruiser2;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class Cruiser2ResponseState extends Cruiser2BaseState {

	/**
	 * Shared by every instance of this class and filled by the first constructor call, so later
	 * instances reuse the same table.
	 */
	private static Hashtable methodTable = null;

	public Cruiser2ResponseState(Cruiser2ResponseReactor reactor_) {

		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
	}

	/**
	 * Returns the Method stored under methodName, or null when the table has no such entry; a null
	 * name makes Hashtable.get throw NullPointerException.
	 */
	public Method findMethod(String methodName) {

		return (Method) methodTable.get(methodName);
	}

	/**
	 * Each start_ handler below builds a new nested state around the same reactor, so results are
	 * gathered in one place whatever operation the response holds.
	 */
	public void start_createCruise() throws SAXException {
		begin(new createCruiseState(reactor));
	}

	/**
	 * Left empty, like every end_ handler in this class; the value x is ignored.
	 */
	public void end_createCruise(Object x) throws SAXException {
	}

	public void start_updateCruise() throws SAXException {
		begin(new updateCruiseState(reactor));

	}

	public void end_updateCruise(Object x) throws SAXException {

	}

	public void start_deleteCruise() throws SAXException {
		begin(new deleteCruiseState(reactor));

	}

	public void end_deleteCruise(Object x) throws SAXException {

	}

	public void start_suspendCruise() throws SAXException {
		begin(new suspendCruiseState(reactor));

	}

	public void end_suspendCruise(Object x) throws SAXException {

	}

	public void start_resumeCruise() throws SAXException {
		begin(new resumeCruiseState(reactor));

	}

	public void end_resumeCruise(Object x) throws SAXException {

	}

	public void start_getCruiseStatistics() throws SAXException {
		begin(new getCruiseStatisticsState(reactor));
	}

	public void end_getCruiseStatistics(Object x) throws SAXException {

	}

	public void start_getGlobalStatistics() throws SAXException {
		begin(new getGlobalStatisticsState(reactor));
	}

	public void end_getGlobalStatistics(Object x) throws SAXException {

	}

	public void start_getErrorStatistics() throws SAXException {
		begin(new getErrorStatisticsState(reactor));
	}

	public void end_getErrorStatistics(Object x) throws SAXException {

	}

	public void start_listCruises() throws SAXException {
		begin(new listCruisesState(reactor));
	}

	public void end_listCruises(Object x) throws SAXException {

	}

	public void start_getCruiseInformation() throws SAXException {
		begin(new getCruiseInformationState(reactor));
	}

	public void end_getCruiseInformation(Object x) throws SAXException {

	}

	public void start_getUrlsInfos() throws SAXException {
		begin(new getUrlsInfosState(reactor));
	}

	public void end_getUrlsInfos(Object x) throws SAXException {

	}

	public void start_resetFailedUrlsStates() throws SAXException {
		begin(new resetFailedUrlsStatesState(reactor));
	}

	public void end_resetFailedUrlsStates(Object x) throws SAXException {

	}

	public void start_importCruise() throws SAXException {
		begin(new importCruiseState(reactor));
	}

	public void end_importCruise(Object x) throws SAXException {

	}

	public void start_exportCruise() throws SAXException {
		begin(new exportCruiseState(reactor));
	}

	public void end_exportCruise(Object x) throws SAXException {

	}

	public Object finish() {
		return null;
	}
}
