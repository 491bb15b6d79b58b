/*
 * Declares the four zero admin operations that a subclass must provide: an alert status query, a
 * landscape reset with a mode, a reset check that returns a string, and a timed landscape
 * reorganization.
 */
package com.torberel.trex.core.zeroadmin;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.BaseManager;

public abstract class AbstractZeroAdmin extends BaseManager
{

	public abstract ResultGetAlertStatus getAlertStatus() throws TrexException;

	public abstract void resetLandscape(int lrm) throws TrexException;

	public abstract String checkResetLandscape() throws TrexException;
	
	public abstract void reorgLandscape(long executionTimestamp) throws TrexException;

}
