/*
 * Pairs one attribute value with its number of hits. The package fills it through protected
 * setters, and callers read it through public getters.
 */
package com.torberel.trex.core;

public class AttributeDistributionValue {
    
	private String m_value;
	private int m_numberOfHits;

	protected AttributeDistributionValue() {
	}


	/*
	 methods used in the reactor..
	*/


	protected void setValue(String value){
		this.m_value = value;
	}

	protected void setNumberOfHits(int numberOfHits) {
		this.m_numberOfHits = numberOfHits;
	}

	/**********
	* Getter-methods for the api
	*/
	public String getValue(){
		return this.m_value;
	}
	public int getNumberOfHits(){
		return this.m_numberOfHits;
	}
}
