package com.torberel.trex.core;

import java.util.ArrayList;

/**
 * A table of string values with a fixed number of rows and columns, and the descriptions of its
 * columns.
 */
public class ResultTable {

	private String[][] _values;
	private ArrayList<ColSpec> _colSpecs = new ArrayList<ColSpec>();

	/**
	 * Creates a table of the given size with every value null.
	 */
	public ResultTable(int rows, int cols) {
		// Negative sizes throw NegativeArraySizeException. Every value starts as null.
		_values = new String[rows][cols];
	}

	public int countRows() {
		return _values.length;
	}

	public int countCols() {
		// With no rows there is no row to measure, so ResultTable(0, 3).countCols() is 0.
		return _values.length == 0 ? 0 : _values[0].length;
	}

	/**
	 * Indexes out of range throw ArrayIndexOutOfBoundsException; nothing checks them here.
	 */
	public void set(int row, int col, String value) {
		_values[row][col] = value;
	}

	public String get(int row, int col) {
		return _values[row][col];
	}

	public void addColSpec(ColSpec colSpec) {
		_colSpecs.add(colSpec);
	}

	/**
	 * The number of ColSpecs is independent of countCols and need not match it.
	 */
	public int countColSpecs() {
		return _colSpecs.size();
	}

	public ColSpec getColSpec(int index) {
		return _colSpecs.get(index);
	}
}
