package com.torberel.trex.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * An attribute of an index whose value is the concatenation of other attributes, e.g. a value
 * with its unit (concat type UNITDECFLOAT).
 */
public class ConcatAttribute implements Serializable {

	private static final long serialVersionUID = 1L;

	private String _name = null;
	private String _concatType = null;
	/**
	 * Order matters here: it is the order the values are concatenated in.
	 */
	private ArrayList<String> _concatAttrNames = new ArrayList<String>();

	/**
	 * Creates an empty concat attribute.
	 */
	public ConcatAttribute() {
	}

	/**
	 * Copy Constructor.
	 */
	public ConcatAttribute(ConcatAttribute old) {
		_name = old._name;
		_concatType = old._concatType;
		// addAll copies the names into this object's own list. Adding to either list later does
		// not change the other.
		_concatAttrNames.addAll(old._concatAttrNames);
	}

	public void setName(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}

	public void setConcatType(String concatType) {
		_concatType = concatType;
	}

	public String getConcatType() {
		return _concatType;
	}

	/**
	 * Adds the next attribute whose value goes into the concatenation.
	 */
	public void addConcatAttrName(String name) {
		// Appends the name; nothing stops the same name from being added twice.
		_concatAttrNames.add(name);
	}

	public Iterator<String> getIterator4ConcatAttrName() {
		return _concatAttrNames.iterator();
	}
}
