/*
 * Holds the request state for a content lookup, which the abstract methods declared here are left
 * to implement. That state is the index id, the query entries, the documents, the encyclopedia,
 * the HTTP server URL and the request flags, each filled in by a setter. Results are read through
 * getResultDocuments and getHitPosList, which simply return fields that this class never fills.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;

import java.net.URL;
import java.util.ArrayList;

public abstract class AbstractContent extends BaseManager {
protected IndexId m_indexId = null;
protected String m_encyclopedia = null;
protected ArrayList m_queryEntries = new ArrayList();
protected ArrayList m_docs = new ArrayList();
/**
 * Starts null, so getResultDocuments returns null until a subclass assigns this field.
 */
protected ArrayList m_resultDocs;
protected boolean m_httpserverManuallySet;
protected URL m_httpserverurl;
protected ArrayList<HitPositions> m_hitPosList;
protected int m_iRequestFlags = 0;
/**
 * addDocuments and addQueryEntries store the caller's list object itself, replacing the current
 * list rather than appending to it.
 */
public void setIndexId(IndexId indexId) throws TrexException {m_indexId = indexId;
}public void addDocuments(ArrayList docs) {m_docs = docs;
}public void clear() {m_docs = new ArrayList();
// clear drops only the document list and the index id; query entries, encyclopedia, server URL and
// flags keep their values.
m_indexId = null;
}public void clearResults() {m_docs = new ArrayList();
}public void addQueryEntries(ArrayList queryEntries) {m_queryEntries = queryEntries;
}public void setEncyclopedia(String encyclopedia) {this.m_encyclopedia = encyclopedia;
}public ArrayList getResultDocuments() {return m_resultDocs;
}public void setHttpServerManuallySet(boolean ht){m_httpserverManuallySet=ht;
}public void setURL(URL u){m_httpserverurl=u;
}public void setRequestFlags(int requestFlags) {m_iRequestFlags = requestFlags;
}public ArrayList<HitPositions> getHitPosList() {return m_hitPosList;
}public abstract ArrayList<DAF> getDAFContent() throws TrexException;
public abstract void getOriginalContent() throws TrexException;
public abstract void getHighlightedContent() throws TrexException;
public abstract void getAbstractContent(int abstracttype) throws TrexException;
}
