package com.torberel.trex.core;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Result of a data matrix request: the statistics of each column and the result table.
 */
public class DataMatrix {

	/**
	 * The info text stays null if the answer had no Info.
	 */
	private String _info = null;
	/**
	 * One entry per Stat element, in the order they came.
	 */
	private ArrayList<DMStatistics> _statistics = new ArrayList<DMStatistics>();
	private ResultTable _resultTable = null;

	/**
	 * Creates an empty data matrix.
	 */
	public DataMatrix() {
	}

	/**
	 * Sets the information text the server sent with the matrix.
	 */
	public void setInfo(String info) {
		_info = info;
	}

	public void addDMStatistic(DMStatistics stat) {
		_statistics.add(stat);
	}

	/**
	 * This is the number of statistics, which may differ from the number of table columns.
	 */
	public int getCountStatistics() {
		return _statistics.size();
	}

	public Iterator<DMStatistics> getIterator4DMStatistics() {
		return _statistics.iterator();
	}

	public void setResultTable(ResultTable resultTable) {
		_resultTable = resultTable;
	}

	public ResultTable getResultTable() {
		return _resultTable;
	}

	/**
	 * Returns the name of a column of the result table, or null if the table does not describe
	 * it.
	 */
	public String getColumnName(int col) {
		// The bound is the number of ColSpecs, not the table width. A column without a ColSpec
		// gives null, and so does a missing table.
		if (_resultTable == null || col < 0 || col >= _resultTable.countColSpecs())
			return null;
		return _resultTable.getColSpec(col).getColName();
	}
}
