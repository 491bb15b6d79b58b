package com.torberel.trex.core;

/**
 * Instances of this class represent a key figure in the key
 * figure request.
 */
public class DMKeyFigure {
	
	private java.lang.String _name;
	private java.lang.String _aggr;
	
	/**
	 * Creates an empty key figure.
	 */
	public DMKeyFigure() {
		// Both fields stay null until set.
		_name = null;
		_aggr = null;
	}
	
	/**
	 * Copy Constructor.
	 */
	public DMKeyFigure(DMKeyFigure old) {
		// A null source leaves both fields null.
		if( old != null){
			synchronized(old){
				_name = old._name;
				_aggr = old._aggr;
			}
		}
	}
	
	/**
	 * Sets the name of the key figure.
	 * @param name The name of the key figure.
	 */
	public void setName( java.lang.String name){
		_name = name;
	}
	
	/**
	 * Returns the name of the key figure.
	 * @return The name of the key figure.
	 */
	public java.lang.String getName(){
		return _name;
	}
	
	/**
	 * Sets the aggregation of the key figure.
	 * @param aggr The aggregation of the key figure.
	 */
	public void setAggregation( java.lang.String aggr){
		_aggr = aggr;
	}
	
	/**
	 * Returns the aggregation of the key figure.
	 * @return The aggregation of the key figure.
	 */
	public java.lang.String getAggregation(){
		return _aggr;
	}
}
