/*
 * Pairs an attribute name with a second, xx-prefixed name; the one-argument constructor sets both
 * to the same value.
 */
package com.torberel.trex.core;

public class JoinAttr {
	private String _xxName;
	private String _name;

	public JoinAttr(String attrName) {

		_xxName = attrName;
		_name = attrName;
	}

	public JoinAttr(String xxName, String attrName) {

		_xxName = xxName;
		_name = attrName;
	}

	public JoinAttr(JoinAttr old) {

		if (old != null) {
			synchronized (old) {
				_xxName = old.getXXName();
				_name = old.getName();
			}
		}
	}

	public String getXXName() {
		return _xxName;

	}

	public String getName() {
		return _name;

	}

	protected boolean isSameName() {

		// False whenever _xxName is null, even if _name is null too.
		if (_xxName != null)
			return _xxName.equals(_name);
		else
			return false;
	}

}
