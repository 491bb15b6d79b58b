package com.torberel.trex.core;

import java.io.Serializable;

/**
 * An attribute with its weight, e.g. a free-style search attribute.
 */
public class PropWeight implements Serializable {

	private static final long serialVersionUID = 1L;

	private String _name;
	/**
	 * The weight is kept as given; 1.0 is the default weight.
	 */
	private float _weight;

	/**
	 * @param name Name of the attribute.
	 * @param weight Weight of the attribute; 1.0 is the default weight.
	 */
	public PropWeight(String name, float weight) {
		_name = name;
		_weight = weight;
	}

	/**
	 * Copy Constructor.
	 */
	public PropWeight(PropWeight old) {
		// Name and weight are both immutable here, so copying the fields gives an independent
		// object.
		this(old._name, old._weight);
	}

	public String getName() {
		return _name;
	}

	public float getWeight() {
		return _weight;
	}
}
