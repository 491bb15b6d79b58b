package com.torberel.trex.core.net;

/**
 * A value outside the range of an unsigned type.
 */
@SuppressWarnings("serial")
public class UIntValueException extends Exception
{
	/**
	 * The message is fixed and does not name the value.
	 */
	public UIntValueException()
	{
		super("value out of range of the unsigned type");
	}
}
