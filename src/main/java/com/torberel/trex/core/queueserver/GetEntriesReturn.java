/*
 * Holds the result of a get-entries call: an index id and an ordered list of QueueDocReturn
 * objects, read back one at a time through a cursor.
 */
package com.torberel.trex.core.queueserver;

public class GetEntriesReturn{
	private String indexId;
	private java.util.ArrayList returnVector = new java.util.ArrayList();
	private int returnIndex; /* used for returning element-by-element */
	
	public String getIndexId() { return indexId; }
	protected void setIndexId(String indexId) { this.indexId = indexId; }
	public QueueDocReturn getFirstQDocReturn() { 
		// Resets the cursor so reading starts over; with two entries, first returns index 0, next
		// returns index 1, and the next call after that returns null.
		returnIndex = 0; 
		return getNextQDocReturn(); 
	}
	public QueueDocReturn getNextQDocReturn() {	
		if (returnIndex < returnVector.size()) 
			return (QueueDocReturn) returnVector.get(returnIndex++);
		else 
			return null; 
	}
	public int getNoOfDocs() {return returnVector.size(); }
	
	protected void addQueueDocReturnToGetEntries(QueueDocReturn queueDocReturn) {
		returnVector.add(queueDocReturn);
	}
	
	protected void setQDocList(java.util.ArrayList qDocList) {
		returnVector = qDocList;
	}
	
	public int countQDocReturn() { return returnVector.size(); }
	
}
