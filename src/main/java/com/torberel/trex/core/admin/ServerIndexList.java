/*
 * Serializable list of IndexShortDescription entries with a built-in read cursor.
 * getFirstIndexShortDescription rewinds the cursor to 0 and then delegates to
 * getNextIndexShortDescription, which walks forward and returns null once past the end.
 */
package com.torberel.trex.core.admin;

import java.io.Serializable;
import java.util.ArrayList;

public class ServerIndexList implements Serializable {
    private static final long serialVersionUID = 6318817416995346849L;

    private ArrayList indexShortDescriptionList;

    /**
     * Position of the next entry to return. All callers share this one cursor, so two interleaved
     * walks disturb each other.
     */
    private int indexInfoIndex;

    public ServerIndexList() {
	indexShortDescriptionList = new ArrayList();
	indexInfoIndex = 0;
    }

    public ServerIndexList(ArrayList indexShortDescriptionList) {
	// Keeps the caller's list itself rather than a copy, so later changes through either reference
	// are seen by both.
	this.indexShortDescriptionList = indexShortDescriptionList;
	this.indexInfoIndex = 0;
    }

    public int countIndexes() {
	return this.indexShortDescriptionList.size();
    }
    
    public void setIndexShortDescriptionList(ArrayList indexShortDescriptionList) {
	this.indexShortDescriptionList = indexShortDescriptionList;
    }

    public ArrayList getIndexShortDescriptionList() {
	return this.indexShortDescriptionList;
    }

    public IndexShortDescription getFirstIndexShortDescription() {
	this.indexInfoIndex = 0;
	return getNextIndexShortDescription();
    }

    public IndexShortDescription getNextIndexShortDescription() {
	if (this.indexInfoIndex < this.indexShortDescriptionList.size()) {
	    // Post-increment example: with two entries, first gives entry 0 (cursor 1), next gives
	    // entry 1 (cursor 2), and every later call returns null without moving the cursor.
	    return (IndexShortDescription) this.indexShortDescriptionList.get(this.indexInfoIndex++);
	} else {
	    return null;
	}
    }
    
    public void addIndexShortDescription(IndexShortDescription indexShortDescription) {
	this.indexShortDescriptionList.add(indexShortDescription);
    }
    
}
