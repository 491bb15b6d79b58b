/*
 * Collects the settings of one language index in protected fields: an index ID and description,
 * lists of languages, language-dependent and language-independent attributes, join attributes and
 * weighted free-style attributes, and four flags. Callers fill these fields through the setters. A
 * subclass reads the fields or the iterators when createLanguageIndex runs.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the settings of one language index, handed over by CreateLanguageIndexManager;
 * createLanguageIndex in a subclass turns them into a request.
 */
abstract class AbstractCreateLanguageIndex extends BaseManager {
	protected String _indexID = null;
	protected String _description = null;
	/**
	 * Each list starts empty, so the iterators work before any setter is called. A setter given
	 * null leaves its matching iterator method to throw NullPointerException.
	 */
	protected ArrayList<String> _langList = new ArrayList<String>();
	protected ArrayList<String> _langDepAttrList = new ArrayList<String>();
	protected ArrayList<String> _langIndepAttrList = new ArrayList<String>();
	protected ArrayList<JoinAttr> _joinAttrList2 = new ArrayList<JoinAttr>();
	protected ArrayList<PropWeight> _fSSAttrList2 = new ArrayList<PropWeight>();
	protected boolean _onePhysicalIndexFlag = false;
	protected boolean _updateFlag = false;
	protected boolean _allAttrsFreeStyleRelevant = false;
	protected boolean _useQueueServer = false;

	public abstract void createLanguageIndex() throws TrexException;

	public void setIndexName(String indexID) { _indexID = indexID; }
	public void setDescription(String description) { _description = description; }
	/**
	 * The setters store the caller's list itself, not a copy, so later changes the caller makes to
	 * that list show up here.
	 */
	public void setLangList(ArrayList<String> langList) { _langList = langList; }
	public void setLangDepList(ArrayList<String> langDepList) { _langDepAttrList = langDepList; }
	public void setLangIndepList(ArrayList<String> langIndepList) { _langIndepAttrList = langIndepList; }
	public void setJoinAttrListNew(ArrayList<JoinAttr> joinAttrList) { _joinAttrList2 = joinAttrList; }
	public void setFSSAttrList2(ArrayList<PropWeight> fSSAttrList) { _fSSAttrList2 = fSSAttrList; }
	public void setOnePhysicalIndex(boolean flag) { _onePhysicalIndexFlag = flag; }
	public void setUpdateFlag(boolean flag) { _updateFlag = flag; }
	public void setAllAttrsFreeStylerelevant(boolean flag) { _allAttrsFreeStyleRelevant = flag; }
	public void setUseQueueServer(boolean flag) { _useQueueServer = flag; }

	/**
	 * Each iterator runs over the live list. If the list is changed while iterating, the next step
	 * may throw ConcurrentModificationException.
	 */
	public Iterator<String> getIterator4Languages() { return _langList.iterator(); }
	public Iterator<String> getIterator4LanguageDependentAttributes() { return _langDepAttrList.iterator(); }
	public Iterator<String> getIterator4LangIndependentAttributes() { return _langIndepAttrList.iterator(); }
	public Iterator<JoinAttr> getIterator4JoinAttributesNew() { return _joinAttrList2.iterator(); }
	public Iterator<PropWeight> getIterator4NewFreeStyleSearchAttributes() { return _fSSAttrList2.iterator(); }
}
