package com.torberel.trex.core;

/**
* Class QueryHint :  exchange container which contains all hint information for query reformulation
*/
public class QueryHint {
	/*
	 * Key for identifying the related query term info entry in the ResultList
     */
	private String _key = "";
	
	/*
	 * Hint for the key
	 */
	private String _hint = "";
	
	/**
	* Constructor
	* @param String key , the key of the query hint
	* @param String hint , the hint of the query hint
	*/
	public QueryHint(String key, String hint){
		_key = key;
		_hint = hint;
	 }

	/**
	* Copy Constructor
	* @param QueryHint old, QueryHint object to be copied.
	*/
	public QueryHint(QueryHint old) {
		// A null source leaves both fields at their empty-string defaults instead of throwing.
		if (old != null) {
			// Locking the source only guards against writers that also lock it; the setters here
			// do not synchronize.
			synchronized (old) {
			  _key = old._key;
			  _hint = old._hint;
		   }
		}
	}

	/**
	* sets the key of the hint
	*/
	public void setKey(String key) {
		_key = key;
	}

	/**
	* 
	* Returns the key  
	* @return String
	*/
	public String getKey() {
		return _key;
	}
	
	/**
	* sets the hint of the hint
	*/
	public void setHint(String hint) {
		_hint = hint;
	}

	/**
	* 
	* Returns the hint  
	* @return String
	*/
	public String getHint() {
		return _hint;
	}
}
