package com.torberel.trex.core.admin;

public class AdminTaxonomy {
	
	private String taxonomyName;
	private String laiso;
	
	/**
	 * The fields start as empty strings rather than null, so the getters never return null until a
	 * setter passes one.
	 */
	public AdminTaxonomy() {
		this.taxonomyName = "";
		this.laiso = "";
	}
	
	/**
	 * Arguments are stored as given, and null is accepted.
	 */
	public AdminTaxonomy(String taxName, String l) {
		this.taxonomyName = taxName;
		this.laiso = l;
	}

	/**
	 * @return the taxonomyName
	 */
	public String getTaxonomyName() {
		return taxonomyName;
	}

	/**
	 * @param taxonomyName the taxonomyName to set
	 */
	public void setTaxonomyName(String taxonomyName) {
		this.taxonomyName = taxonomyName;
	}

	/**
	 * @return the laiso
	 */
	public String getLaiso() {
		return laiso;
	}

	/**
	 * @param laiso the laiso to set
	 */
	public void setLaiso(String laiso) {
		this.laiso = laiso;
	}
	
	
}
