/*
 * Holds the distribution of one attribute: a list of value entries and a list of range entries.
 * The reactor fills them through the protected add methods, and callers read them through count
 * methods and cursor-style first/next methods. Each list is created on its first add, so a null
 * list means no entries and its count reports zero. Values and ranges each have a cursor stored in
 * the instance and shared by all its readers: getFirst resets it, and getNext advances it until it
 * returns null past the end.
 */
package com.torberel.trex.core;

import java.util.ArrayList;

public class AttributeDistribution {
    
	private ArrayList m_distributionValues = null;
	private ArrayList m_distributionRanges = null;

	private String m_attributeName = null;

	private int m_valuesCounter = 0;
	private int m_rangesCounter = 0;

	protected AttributeDistribution(){
	}

	/**
	 * The copy takes the same list objects rather than copying them, so adds through either object
	 * show up in both. Only the two cursors start fresh at zero.
	 */
	protected AttributeDistribution(AttributeDistribution ad) {
		if(ad!=null) {
			synchronized (ad) {
			  m_distributionValues = ad.m_distributionValues;
			  m_distributionRanges = ad.m_distributionRanges;
			  m_attributeName = ad.m_attributeName;
				m_valuesCounter = 0;
				m_rangesCounter = 0;
			}
		}
	}


	/*******
	 * methods used in the reactor to add values
	 */

	protected void setAttributeName(String name){
		this.m_attributeName = name;
	}

	protected void addAttributeDistributionValues(AttributeDistributionValue adv) {
		if (this.m_distributionValues == null) {
			this.m_distributionValues = new ArrayList();
		}
		this.m_distributionValues.add(adv);
	}

	protected void addAttributeDistributionRanges(AttributeDistributionRange adr) {
		if (this.m_distributionRanges == null) {
			this.m_distributionRanges = new ArrayList();
		}
		this.m_distributionRanges.add(adr);
	}

	/******
	* methods used in the api to read out results 
	*/

	public String getAttributeName(){
		return this.m_attributeName;
	}

	public int countAttributeDistributionValues() {
		if (this.m_distributionValues == null) {
			return 0;
		} else {
			return this.m_distributionValues.size();
		}
	}

	public AttributeDistributionValue getFirstAttributeDistributionValue() {
		this.m_valuesCounter = 0;
		// Example: with three values, getFirst returns entry 0 and leaves the cursor at 1. Two
		// getNext calls then return entries 1 and 2, and a third returns null.
		return this.getNextAttributeDistributionValue();
	}

	public AttributeDistributionValue getNextAttributeDistributionValue() {
		if (this.m_distributionValues != null) {
			if (this.m_valuesCounter < this.m_distributionValues.size()) {
				AttributeDistributionValue adv = (AttributeDistributionValue) this.m_distributionValues.get(this.m_valuesCounter);
				this.m_valuesCounter++;
				return adv;
			} else {
				return null;
			}
		}
		return null;
	}

	public int countAttributeDistributionRanges() {
		if (this.m_distributionRanges == null) {
			return 0;
		} else {
			return this.m_distributionRanges.size();
		}
	}

	public AttributeDistributionRange getFirstAttributeDistributionRange() {
		this.m_rangesCounter = 0;
		return this.getNextAttributeDistributionRange();
	}

	public AttributeDistributionRange getNextAttributeDistributionRange() {
		if (this.m_distributionRanges != null) {
			if (this.m_rangesCounter < this.m_distributionRanges.size()) {
				AttributeDistributionRange adr = (AttributeDistributionRange) this.m_distributionRanges.get(this.m_rangesCounter);
				this.m_rangesCounter++;
				return adr;
			} else {
				return null;
			}
		}
		return null;
	}


}
