/*
 * Holds summary figures for one attribute: its name, a discrimination value, the number of
 * distinct values and the number of documents that have the attribute. Code in the package fills
 * them through protected setters, and callers read them through public getters. Counts that are
 * never set read as zero.
 */
package com.torberel.trex.core;

public class AttributeDistributionOverview  {
    
    private int m_discriminationValue = 0;
	private int m_numberOfDistinctValues = 0;
	private int m_numberOfDocumentsWithThisAttribute = 0;
	private String m_attributeName = null;

	/**
	 * Protected, so instances are created within the package or by subclasses, as
	 * AttributeOverviewState does.
	 */
	protected AttributeDistributionOverview() {
	}

		/*
		 methods used in the reactor to set values
		*/


		protected void setDiscriminationValue(int value){
			this.m_discriminationValue = value;
		}

	protected void setNumberOfDistinctValues(int number){
		this.m_numberOfDistinctValues = number;
	}

	protected void setNumberOfDocumentsWithThisAttribute(int number) {
		this.m_numberOfDocumentsWithThisAttribute = number;
	}

	protected void setAttributeName(String name){
		this.m_attributeName = name;
	}

    
  /***********
   * Getter-methods
  */
    public int getDiscriminationValue(){
      return this.m_discriminationValue;
    }
	public int getNumberOfDistinctValues(){
		return this.m_numberOfDistinctValues;
	}
	public int getNumberOfDocumentsWithThisAttribute(){
		return this.m_numberOfDocumentsWithThisAttribute;
	}
	public String getAttributeName(){
		return this.m_attributeName;
	}

}
