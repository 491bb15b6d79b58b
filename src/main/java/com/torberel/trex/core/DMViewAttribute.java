package com.torberel.trex.core;

/**
 * Instances of this class represent a view attribute in the data
 * mining request: an attribute whose values make up a column of the
 * data matrix.
 */
public class DMViewAttribute {

	/**
	 * Both fields are null until set; a null scale means none is sent.
	 */
	private java.lang.String _name;
	private java.lang.String _scale;

	/**
	 * Creates an empty view attribute; name and scale stay null until set.
	 */
	public DMViewAttribute() {
		_name = null;
		_scale = null;
	}

	/**
	 * Sets the name of the view attribute.
	 * @param name The name of the view attribute.
	 */
	public void setName( java.lang.String name){
		// A null name is stored as is.
		_name = name;
	}

	/**
	 * Returns the name of the view attribute.
	 * @return The name of the view attribute.
	 */
	public java.lang.String getName(){
		return _name;
	}

	/**
	 * Returns the scale of the view attribute; null sends none.
	 * @return The scale of the view attribute.
	 */
	public java.lang.String getScale(){
		return _scale;
	}
}
