/*
 * Holds how the distribution of one attribute is set up: its name, a browsing relevance, a default
 * cluster size, an algorithm name and a string of grouping ranges. All five are given at
 * construction and can be replaced through the setters.
 */
package com.torberel.trex.core;

class AttributeDistributionDefinition {

    private String m_attributeName = null;
		/**
		 * Starts at zero and changes only through the constructor or setBrowsingRelevance; no
		 * range is checked.
		 */
		private float m_browsingRelevance = (float) 0;
		private int m_defaultClusterSize = 0;
		private String m_algorithm = null;
		/**
		 * Kept as one unparsed string; nothing in this class splits or validates it.
		 */
		private String m_groupingRanges = null;
    
    AttributeDistributionDefinition(String attrName_, float browsingRelevance_, int defaultClusterSize_, String algorithm_, String groupingRanges_) {
    	this.m_attributeName = attrName_;
    	this.m_browsingRelevance = browsingRelevance_;
    	this.m_defaultClusterSize = defaultClusterSize_;
    	this.m_algorithm = algorithm_;
    	this.m_groupingRanges = groupingRanges_;
    }

		//Getter Methods
		public String getAlgorithm() {return this.m_algorithm;}
		public String getAttributeName() {return this.m_attributeName;}
		public float getBrowsingRelevance() {return this.m_browsingRelevance;}
		public int getDefaultClusterSize() {return this.m_defaultClusterSize;}
		public String getGroupingRanges() {return this.m_groupingRanges;}

		//Setter Methods
		public void setAlgorithm(String algorithm) {this.m_algorithm = algorithm;}
		public void setAttributeName(String attributeName) {this.m_attributeName = attributeName;}
		public void setBrowsingRelevance(float browsingRelevance) {this.m_browsingRelevance = browsingRelevance;}
		public void setDefaultClusterSize(int defaultClusterSize) {this.m_defaultClusterSize = defaultClusterSize;}
		public void setGroupingRanges(String groupingRanges) {this.m_groupingRanges = groupingRanges;}



}
