package com.torberel.trex.core;

/**
 * Description of one column of a <code>ResultTable</code>: its name and its type code.
 */
public class ColSpec {

	/**
	 * Null name and type 0 until set.
	 */
	private String _colName = null;
	private int _colType = 0;

	/**
	 * Creates an empty column description.
	 */
	public ColSpec() {
	}

	public void setColName(String colName) {
		_colName = colName;
	}

	public String getColName() {
		return _colName;
	}

	/**
	 * Sets the type code of the column; the codes are those of the attribute types, e.g. 'S' for
	 * a string.
	 */
	public void setColType(int colType) {
		_colType = colType;
	}

	public int getColType() {
		return _colType;
	}

	/**
	 * Returns the type of the column as text, e.g. "STRING".
	 */
	public String getColSpecTypeAsString() {
		// The cast keeps only the low 8 bits. 'S' (83) passes unchanged, but a code above 255
		// would wrap.
		return DocAttribute.getAttrTypeAsString((byte) _colType);
	}
}
