package com.torberel.trex.core;

/**
 * Statistics of one attribute (one column of a data matrix) as the server computed them.
 */
public class DMStatistics {

	/**
	 * The type is 'S' (string) unless the answer gives another.
	 */
	private byte _attrType = (byte) 'S';
	/**
	 * Counts are 0 and Strings are null until the answer sets them.
	 */
	private long _count = 0;
	private long _numValues = 0;
	/**
	 * Minimum, maximum, modulus and median are kept as text because they are values of the
	 * attribute, whatever its type.
	 */
	private String _minimum = null;
	private String _maximum = null;
	private String _modulus = null;
	private long _modulusCount = 0;
	private String _median = null;
	/**
	 * Mean and sum are numeric only; they stay 0 when not sent.
	 */
	private double _mean = 0;
	private double _sum = 0;

	/**
	 * Creates empty statistics.
	 */
	public DMStatistics() {
	}

	/** Type code of the attribute, e.g. 'S' for a string (see DocAttribute.getAttrTypeAsString). */
	public byte getAttrType() { return _attrType; }
	public void setAttrType(byte attrType) { _attrType = attrType; }

	/** Number of values. */
	public long getCount() { return _count; }
	public void setCount(long count) { _count = count; }

	/** Number of distinct values. */
	public long getNumValues() { return _numValues; }
	public void setNumValues(long numValues) { _numValues = numValues; }

	public String getMinimum() { return _minimum; }
	public void setMinimum(String minimum) { _minimum = minimum; }

	public String getMaximum() { return _maximum; }
	public void setMaximum(String maximum) { _maximum = maximum; }

	/** The most frequent value. */
	public String getModulus() { return _modulus; }
	public void setModulus(String modulus) { _modulus = modulus; }

	/** How often the most frequent value occurs. */
	public long getModulusCount() { return _modulusCount; }
	public void setModulusCount(long modulusCount) { _modulusCount = modulusCount; }

	public String getMedian() { return _median; }
	public void setMedian(String median) { _median = median; }

	public double getMean() { return _mean; }
	public void setMean(double mean) { _mean = mean; }

	public double getSum() { return _sum; }
	public void setSum(double sum) { _sum = sum; }
}
