/*
 * Holds the hit positions of one document: its key and, in the order added, one Positions4Term per
 * term, which the iterator walks.
 */
package com.torberel.trex.core;

public class HitPositions {
	/**
	 * Stays null until setDocKey is called.
	 */
	private String _docKey = null;
	private java.util.ArrayList<Positions4Term> _termPosList = new java.util.ArrayList<Positions4Term>();

	public void setDocKey(String docKey) {
		_docKey = docKey;
	}

	public String getDocKey() {
		return _docKey;
	}

	public void addPositions4Term(Positions4Term posTerm) {
		_termPosList.add(posTerm);
	}

	public java.util.Iterator<Positions4Term> getIterator4Positions4Term() {
		return _termPosList.iterator();
	}

}
