package com.torberel.trex.core;

/**
 * A term with its weight, as given to the text mining requests.
 */
public class SearchTerm {

	/**
	 * Both values are stored as given; the weight has no range check.
	 */
	private String _term;
	private float _weight;

	public SearchTerm(String term, float weight) {
		_term = term;
		_weight = weight;
	}

	public String getTerm() {
		return _term;
	}

	public float getWeight() {
		return _weight;
	}
}
