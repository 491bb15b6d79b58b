/*
 * Serializable pair of an index ID and its description; the no-argument constructor leaves both
 * null until the setters fill them, while the two-argument constructor sets both at once.
 */
package com.torberel.trex.core.admin;

import java.io.Serializable;

public class IndexShortDescription implements Serializable 
{
	
	private static final long serialVersionUID = 7157964307415223424L;
	
	private String indexId;
	private String description;
	
	public IndexShortDescription() 
	{
		super();
	}
	
	public IndexShortDescription(String indexId, String description)
	{
		this.indexId = indexId;
		this.description = description;
	}
	
	  public void setIndexId(String indexId)
	  {
	    this.indexId = indexId;
	  }

	  public String getIndexId()
	  {
	    return indexId;
	  }

	  public void setDescription(String description)
	  {
	    this.description = description;
	  }

	  public String getDescription()
	  {
	    return description;
	  }
}
