package com.torberel.trex.core.queueserver;

import com.torberel.trex.core.IndexDocument;

/**
 * The documents of the selected queue entries of an index, read through a cursor.
 */
public class GetDocumentsReturn{
	private String indexId;
	private java.util.ArrayList documentList = new java.util.ArrayList();
	/**
	 * One cursor is shared by getFirstDocument and getNextDocument, so only one walk can run at a
	 * time.
	 */
	private int returnIndex; /* used for returning element-by-element */

	public String getIndexId() { return indexId; }
	protected void setIndexId(String indexId) { this.indexId = indexId; }

	public IndexDocument getFirstDocument() {
		returnIndex = 0;
		return getNextDocument();
	}

	public IndexDocument getNextDocument() {
		// Returns null past the end, and also for a null element, so the two cannot be told apart.
		if (returnIndex < documentList.size())
			return (IndexDocument) documentList.get(returnIndex++);
		else
			return null;
	}

	public int getNoOfDocs() { return documentList.size(); }

	/**
	 * Replaces the list by reference.
	 */
	protected void setQDocumentList(java.util.ArrayList qDocumentList) {
		// The cursor is not reset; call getFirstDocument to start on the new list.
		documentList = qDocumentList;
	}

	/**
	 * Gives the same count as getNoOfDocs.
	 */
	public int countQDocReturn() { return documentList.size(); }
}
