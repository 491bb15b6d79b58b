/*
 * Fills one related term. The constructor asks the reactor to create a new term, and each end
 * handler passes one child element's text (id, term name, relation name, role name, rank) to the
 * matching reactor setter, all as strings.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
* Class RelatedTermState :  state-machine for handling related terms
*
*/

class RelatedTermState extends TMBaseState {

	private static Hashtable methodTable = null;

	public RelatedTermState(TMResponseReactor reactor_)
	{
		super(reactor_);
		if (methodTable == null)
			methodTable = makeMethodTable();
		// Creating the term here, after super has set up reactor, gives every RelatedTermState a
		// fresh term to write into; the list state creates none itself.
		reactor.createRelatedTerm();	
	}

	public Method findMethod(String methodName)
	{
		return (Method)methodTable.get(methodName);
	}

	public void start_TermID() throws SAXException {
	}	
	
	public void end_TermID(Object v) throws SAXException {
	 	reactor.setTermIDInRelatedTerm((String)v);
	}

	public void start_TermName() throws SAXException {
	}

	public void end_TermName(Object v) throws SAXException {
	 	reactor.setTermNameInRelatedTerm((String)v);
	}

	public void start_RelationName() throws SAXException {
	}

	public void end_RelationName(Object v) throws SAXException {
	 	reactor.setRelationNameInRelatedTerm((String)v);
	}

	public void start_RoleName() throws SAXException {
	}

	public void end_RoleName(Object v) throws SAXException {
	 	reactor.setRoleNameInRelatedTerm((String)v);
	}

	public void start_RankValue() throws SAXException {
	}

	public void end_RankValue(Object v) throws SAXException {
	 	// The rank arrives as a string while RelatedTerm stores a float, so any conversion is left
	 	// to the reactor.
	 	reactor.setRankValueInRelatedTerm((String)v);
	}

	public Object finish()
	{
		return null;
	}
}
