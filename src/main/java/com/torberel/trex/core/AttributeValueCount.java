package com.torberel.trex.core;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Result of an attribute value count request: the statistics of the attribute and how its values
 * are distributed over ranges.
 */
public class AttributeValueCount {

	/**
	 * Stays null unless the answer held a Stat.
	 */
	private DMStatistics _statistic = null;
	/**
	 * Ranges are kept in the order the answer gave them.
	 */
	private ArrayList<AttributeDistributionRange> _ranges = new ArrayList<AttributeDistributionRange>();

	/**
	 * Creates an empty result.
	 */
	public AttributeValueCount() {
	}

	public void setStatistic(DMStatistics statistic) {
		_statistic = statistic;
	}

	public DMStatistics getStatistic() {
		return _statistic;
	}

	public void addAttributeDistributionRange(AttributeDistributionRange range) {
		_ranges.add(range);
	}

	public Iterator<AttributeDistributionRange> getIterator4AttributeDistributionRange() {
		return _ranges.iterator();
	}
}
