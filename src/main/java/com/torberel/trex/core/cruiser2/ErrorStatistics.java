/*
 * Holds one error code, its message and how often it occurred; defaults are code 0, an empty
 * message and count 0.
 */
package com.torberel.trex.core.cruiser2;

public class ErrorStatistics {

	private int _errCode = 0;

	private String _errText = "";

	private long _count = 0;

	public ErrorStatistics() {

	}

	/**
	 * Reads all three fields under old's monitor; a null old keeps the defaults.
	 */
	public ErrorStatistics(ErrorStatistics old) {

		if (old != null) {

			synchronized (old) {
				_errCode = old.getErrorCode();
				_errText = old.getErrorMsg();
				_count = old.getErrorCount();

			}
		}
	}

	public void setErrorCode(int errCode) {
		_errCode = errCode;
	}

	public int getErrorCode() {
		return _errCode;
	}

	public void setErrorMsg(String errText) {
		_errText = errText;
	}

	public String getErrorMsg() {
		return _errText;
	}

	public void setErrorCount(long count) {
		_count = count;
	}

	public long getErrorCount() {
		return _count;
	}

}
