package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State for the statistics of one attribute; the parent state decides where they go when the
 * Stat tag closes.
 */
class DMStatState extends DMBaseState {

	/**
	 * Built by the first instance and shared by all.
	 */
	private static Hashtable methodTable = null;

	/**
	 * Creates a new state object and a new statistics object in the reactor, so statistics
	 * already handed on are not changed.
	 * @param reactor_ The reactor setting the content of the response.
	 */
	public DMStatState(DMResponseReactor reactor_) {
		super(reactor_);
		if ( methodTable == null ) methodTable = makeMethodTable();
		// Each Stat element gets a fresh statistics object. That is why a parent can hand one on
		// at end_Stat and the next Stat cannot overwrite it.
		reactor.createNewDMStatistic();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	/**
	 * Each end_ method gets the element's text as a String. The reactor converts it into the field
	 * of the current statistics object.
	 */
	public void start_AttrType() throws SAXException {}
	public void end_AttrType(Object data) throws SAXException { reactor.setAttrTypeInStat((String) data); }
	public void start_Count() throws SAXException {}
	public void end_Count(Object data) throws SAXException { reactor.setCountInStat((String) data); }
	public void start_NumValues() throws SAXException {}
	public void end_NumValues(Object data) throws SAXException { reactor.setNumValuesInStat((String) data); }
	public void start_Minimum() throws SAXException {}
	public void end_Minimum(Object data) throws SAXException { reactor.setMinimumInStat((String) data); }
	public void start_Maximum() throws SAXException {}
	public void end_Maximum(Object data) throws SAXException { reactor.setMaximumInStat((String) data); }
	public void start_Modulus() throws SAXException {}
	public void end_Modulus(Object data) throws SAXException { reactor.setModulusInStat((String) data); }
	public void start_ModulusCount() throws SAXException {}
	public void end_ModulusCount(Object data) throws SAXException { reactor.setModulusCountInStat((String) data); }
	public void start_Median() throws SAXException {}
	public void end_Median(Object data) throws SAXException { reactor.setMedianInStat((String) data); }
	public void start_Mean() throws SAXException {}
	public void end_Mean(Object data) throws SAXException { reactor.setMeanInStat((String) data); }
	public void start_Sum() throws SAXException {}
	public void end_Sum(Object data) throws SAXException { reactor.setSumInStat((String) data); }

	/**
	 * Where the statistics go is decided by the parent state, in its end_Stat.
	 */
	public Object finish() {
		return null;
	}
}
