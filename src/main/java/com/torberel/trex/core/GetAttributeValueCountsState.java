package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * State for the answer of an attribute value count request: the Stat of the attribute and one
 * AttrValueCount (read by AttrValueCountState) per range of values.
 */
class GetAttributeValueCountsState extends DMBaseState {

	/**
	 * Built by the first instance and shared by all.
	 */
	private static Hashtable methodTable = null;

	/**
	 * Creates a new state object for the request with the given 
	 * reactor reponse.
	 * @param reactor_ The reactor setting the content of the response.
	 */
	public GetAttributeValueCountsState(DMResponseReactor reactor_) {
		super(reactor_);
		if ( methodTable == null ) methodTable = makeMethodTable();
	}

	public Method findMethod(String methodName) {
		return (Method) methodTable.get(methodName);
	}

	/**
	 * DMStatState creates the fresh statistics object that end_Stat then hands on.
	 */
	public void start_Stat() throws SAXException {
		begin(new DMStatState(reactor));
	}

	public void end_Stat(Object data) throws SAXException {
		// Runs after the Stat's children, so the statistics are complete when set.
		reactor.setStatisticsInAttributeValueCount();
	}

	public void start_AttrValueCount() throws SAXException {
		begin(new AttrValueCountState(reactor));
	}

	public void end_AttrValueCount(Object data) throws SAXException {
		// Adds the range opened by AttrValueCountState once its From, To and Count are read.
		reactor.addADR2AttributeValueCount();
	}

	public Object finish() {
		return null;
	}
}
