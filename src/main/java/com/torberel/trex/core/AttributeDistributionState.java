/*
 * Builds one AttributeDistribution while its element is parsed. The name goes straight into it.
 * The value list and range list are parsed by a nested DistrValueListState and
 * DistrRangeListState, each given this same object to fill. On finish the completed distribution
 * is handed to the reactor.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class AttributeDistributionState extends TMBaseState {

	private static Hashtable methodTable = null;
	private AttributeDistribution ad = null;

	public AttributeDistributionState(TMResponseReactor reactor_) {
		super(reactor_);
		if (methodTable == null) {
			methodTable = makeMethodTable();
		}
		// Created here so the nested list states, which start later, always receive a non-null
		// object to add to.
		this.ad = new AttributeDistribution();
	}

	public Method findMethod(String methodName)
	{
		return ((Method) methodTable.get(methodName));
	}


	public void start_Name() throws SAXException
	{

	}

	public void end_Name(Object data) throws SAXException
	{
		this.ad.setAttributeName((String) data);
	}

	public void start_DistrValueList() throws SAXException {
		begin (new DistrValueListState(reactor, this.ad));
	}

	public void end_DistrValueList(Object data) throws SAXException
	{

	}

	public void start_DistrRangeList() throws SAXException {
		begin (new DistrRangeListState(reactor, this.ad));
  }

	public void end_DistrRangeList(Object data) throws SAXException
	{

	}

	public Object finish()
	{
		reactor.addAttributeDistribution(this.ad);
		return (null); // .. no result needed at this level..
	}

}
