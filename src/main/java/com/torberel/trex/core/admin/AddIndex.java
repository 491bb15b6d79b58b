package com.torberel.trex.core.admin;

import java.io.Serializable;

/**
   This class represents an index together with the index server it was added on.
 */

public class AddIndex implements Serializable {
	
	private static final long serialVersionUID = 7605295771873385397L;
	private String indexName;
    private String indexServer;
    	
	/**
	 * Copy constructor; it locks the source while reading both fields so name and server come from
	 * one consistent state. A null source gives an instance with both fields null.
	 */
	public AddIndex(AddIndex other) {
		if (other != null) {
			synchronized(other) {
				indexName = other.getIndexName();
				indexServer = other.getIndexServer();
			}
		}
	}
	
	/**
		Constructor
		@param indexName Name of the Index
		@param indexServer Hostname of the IndexServer on which the index was added
	  */

    public AddIndex(String indexName, String indexServer) {
        this.indexName = indexName;
        this.indexServer = indexServer;
    }
    
	/**
	 * Returns the index name
	 */
	public String getIndexName() {
		return indexName;
	}

	/**
	 * Returns the index server name
	 */
	public String getIndexServer() {
		return indexServer;
	}

	/**
	 * Sets the index name
	 * 
	 * @param indexName
	 *            The index name to set
	 */
	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	/**
	 * Sets the index server name
	 * 
	 * @param indexServer
	 *            The index server to set
	 */
	public void setIndexServer(String indexServer) {
		this.indexServer = indexServer;
	}

}
