/*
 * Holds a from string and a to string for converting a document key; both start as null.
 */
package com.torberel.trex.core.cruiser2;

public class DocKeyConvert {

	private String _convertFrom = null, _convertTo = null;

	public DocKeyConvert() {

	}

	public DocKeyConvert(String from, String to) {
		_convertFrom = from;
		_convertTo = to;
	}

	/**
	 * old must not be null, since its getters are called directly.
	 */
	public DocKeyConvert(DocKeyConvert old) {

		_convertFrom = old.getFrom();
		_convertTo = old.getTo();
	}

	public void setFrom(String from) {
		_convertFrom = from;
	}

	public String getFrom() {

		return _convertFrom;
	}

	public void setTo(String to) {
		_convertTo = to;
	}

	public String getTo() {
		return _convertTo;
	}
}
