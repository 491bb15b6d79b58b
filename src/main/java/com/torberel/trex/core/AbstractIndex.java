/*
 * Collects the documents and settings for indexing into one index id. It declares the indexing,
 * optimize, commit and rollback operations for subclasses to implement. Documents queue up through
 * addDocument. Failed documents are kept in two lists, one for indexing and one for optimizing,
 * which subclasses fill and callers read back as arrays or counts.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

abstract class AbstractIndex extends BaseManager {
	protected List documentList;
	protected List errorDocumentList;
	protected List optimizeErrorDocumentList;
	protected List m_attributes;
	protected boolean queueServerFlag;
	protected String language;
	protected String searchEngine;
	protected String indexID;
	/**
	 * Starts at 0 and is read through getTREXKernelTime; nothing in this class changes it.
	 */
	protected long 	_kernelTime=0;
	protected boolean m_httpserverManuallySet=false;
	protected java.net.URL m_httpserverurl;
	protected TrexReturn ret;
	protected boolean _autoOptimize = false;

	protected AbstractIndex() {
		m_attributes = new ArrayList();
	    documentList = new ArrayList();
	    errorDocumentList = new ArrayList();
	    optimizeErrorDocumentList = new ArrayList();
	}
	
	/**
	 * Creates a TrexReturn with code 0 on the first call when no result is stored, then returns
	 * that same object until a subclass replaces ret.
	 */
	public TrexReturn getLastError() {
		if(ret == null) ret = new TrexReturn(0);
		return ret;
	}

	public abstract void index() throws TrexException;
	public abstract void optimize() throws TrexException;
	public abstract void prepareOptimize() throws TrexException;
	public abstract void rollback() throws TrexException;
	public abstract void commit() throws TrexException;

	public void setSearchEngine(String searchEngine_) throws TrexException {
		this.searchEngine = searchEngine_;
	}

	public abstract void updateDocumentAttributes(List attributes) throws TrexException;

	/**
	 * Appends with no duplicate check; the same document added twice is queued twice.
	 */
	public void addDocument(IndexDocument doc) throws TrexException {
		documentList.add(doc);
	}

	public void useQueueServer(boolean queueServerFlag) throws TrexException {
		this.queueServerFlag = queueServerFlag;
	}

	public void setIndexId(String indexID_) throws TrexException {
		indexID = indexID_;
	}
	public void setLanguage(String language){
		this.language=language;
	}
	public void setAutoOptimize(boolean autoOptimize){
		_autoOptimize=autoOptimize;
	}

	public void setHttpServerManuallySet(boolean ht){m_httpserverManuallySet=ht;
}
	public void setURL(URL u){m_httpserverurl=u;
}
	/**
	 * Copies the error list into a new array of equal length, so an empty list yields a length-0
	 * array rather than null. Each element is cast to IndexDocument, so any other element type
	 * throws ClassCastException.
	 */
	public IndexDocument[] getIndexErrorDocuments() {
    	int size = errorDocumentList.size();
   		IndexDocument[] docs = new IndexDocument[size];
   		if (size == 0) return docs; // empty array will be returned
    	for (int i = 0; i < size; i++) {
			docs[i] = (IndexDocument)errorDocumentList.get(i);
      }
		return docs;
	}  
    
	public int getNoIndexErrorDocuments() {
		return errorDocumentList.size();
	}

	/**
	 * Works like getIndexErrorDocuments but reads the optimize error list.
	 */
	public IndexDocument[] getOptimizeErrorDocuments() {
	    int size = optimizeErrorDocumentList.size();
		IndexDocument[] docs = new IndexDocument[size];
		if (size == 0) return docs; // empty array will be returned 
		for (int i = 0; i < size; i++) {
			docs[i] = (IndexDocument)optimizeErrorDocumentList.get(i);
		}                
		return docs;
	}

	public int getNoOptimizeErrorDocuments() {
		return optimizeErrorDocumentList.size();
	}

	protected long getTREXKernelTime() {
    	return _kernelTime;
	}
}
