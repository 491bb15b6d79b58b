/*
 * Describes one range bucket of an attribute distribution: the group names bounding it, an
 * operator string, the number of documents in the range and the number of distinct values in it.
 * The constructor and setters are protected, so only the package or subclasses build and fill
 * instances, while the getters are public.
 */
package com.torberel.trex.core;

public class AttributeDistributionRange  {
    
	/**
	 * The string fields stay null and the counts stay zero until the matching setters run.
	 */
	private String m_groupNameFrom;
	private String m_groupNameTo;
	private String m_rangeOperator;
	private int m_numberOfDocumentsInThisRange;
	private int m_numberOfDistinctValues;

	protected AttributeDistributionRange() {
	}

	/*
	 methods used in the reactor to set values
	*/


	protected void setGroupNameFrom(String from){
		this.m_groupNameFrom = from;
	}

	protected void setGroupNameTo(String to){
		this.m_groupNameTo = to;
	}

	protected void setRangeOperator(String op) {
		this.m_rangeOperator = op;
	}

	protected void setNumberOfDistinctValues(int number){
		this.m_numberOfDistinctValues = number;
	}

	protected void setNumberOfDocumentsInThisRange(int number) {
		this.m_numberOfDocumentsInThisRange = number;
	}

	/***********
	* Getter-methods
	*/
	public String getGroupNameFrom(){
		return this.m_groupNameFrom;
	}
	public String getGroupNameTo(){
		return this.m_groupNameTo;
	}
	public String getRangeOperator(){
		return this.m_rangeOperator;
	}
	public int getNumberOfDistinctValues(){
		return this.m_numberOfDistinctValues;
	}
	public int getNumberOfDocumentsInThisRange(){
		return this.m_numberOfDocumentsInThisRange;
	}
}
