/*
 * Holds the settings of a data mining request in protected fields that a subclass reads when
 * getDataMatrix or getAttributeValueCounts runs. The settings are the index, the attribute to
 * count, result and time limits, frequency bounds, and lists of view attributes, key figures and
 * query entries.
 */
package com.torberel.trex.core;

import com.torberel.trex.TrexException;

import java.util.ArrayList;

/**
 * Holds the parameters of the data mining requests; a subclass sends them.
 */
abstract class AbstractDataMining extends BaseManager {
	protected String _indexId = null;
	protected String _laiso = null;
	protected String _attrName = null;
	protected long _maxResults = 0;
	protected boolean _getStatistics = false;
	/**
	 * The three lists start empty and only grow. The add methods append in call order and keep
	 * duplicates. No method here clears them, so a second request on the same object carries the
	 * entries of the first.
	 */
	protected ArrayList<DMViewAttribute> _vaList = new ArrayList<DMViewAttribute>();
	protected ArrayList<DMKeyFigure> _kfList = new ArrayList<DMKeyFigure>();
	protected ArrayList<QueryEntry> _querEntryList = new ArrayList<QueryEntry>();
	/**
	 * Forecast: number of values, confidence and option; nothing is forecast while _num is 0.
	 */
	protected double _num = 0.0;
	protected double _confidence = 0.0;
	protected String _option = null;
	/**
	 * Zero means unset.
	 */
	protected int _minFreq = 0;
	protected int _maxFreq = 0;
	protected int _maxTime = 0;
	protected int _numPairs = 0;

	public abstract DataMatrix getDataMatrix() throws TrexException;

	public abstract AttributeValueCount getAttributeValueCounts() throws TrexException;

	public void setIndexId(String indexId) { _indexId = indexId; }
	public void setAttrName(String attrName) { _attrName = attrName; }
	/**
	 * Stays zero when setMaxResults is never called.
	 */
	public void setMaxResults(long maxResults) { _maxResults = maxResults; }
	public void setCalculateStatistics(boolean flag) { _getStatistics = flag; }
	public void setMinFreq(int minFreq) { _minFreq = minFreq; }
	public void setMaxFreq(int maxFreq) { _maxFreq = maxFreq; }
	public void setMaxTime(int maxTime) { _maxTime = maxTime; }
	public void addViewAttribute(DMViewAttribute va) { _vaList.add(va); }
	public void addKeyFigure(DMKeyFigure kf) { _kfList.add(kf); }
	public void addQueryEntry(QueryEntry qe) { _querEntryList.add(qe); }
}
