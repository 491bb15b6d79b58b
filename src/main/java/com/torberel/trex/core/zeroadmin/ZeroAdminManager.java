package com.torberel.trex.core.zeroadmin;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.BaseManager;

/**
 * Entry point for zero admin operations; each call builds a new HttpZeroAdmin from this manager's
 * settings.
 */
public class ZeroAdminManager extends BaseManager
{
	private static Location log = Location.getLocation(ZeroAdminManager.class
	      .getName());

	/**
	 * The modes with 11 and above are the clean variants of 1 to 3.
	 */
	protected final static int LRM_TEST = 0; // landscape reorganization mode
											 // test

	public final static int LRM_RESTART = 1; // restart TREX system
	public final static int LRM_RESTART_INDEX_SERVERS = 2; // restart index
														   // servers
	public final static int LRM_REBOOT = 3; // reboot host

	public final static int LRM_CLEAN_RESTART = 11;// clean restart TREX system
	public final static int LRM_CLEAN_RESTART_INDEX_SERVERS = 12; // clean
																  // restart
																  // index
																  // servers
	public final static int LRM_CLEAN_REBOOT = 13; // clean reboot

	public ResultGetAlertStatus getAlertStatus() throws TrexException
	{
		ResultGetAlertStatus results = null;

		AbstractZeroAdmin zeroAdmin = getNewZeroAdminObject();
		results = zeroAdmin.getAlertStatus();

		return results;
	}

	/**
	 * This method will reset the whole LandScape
	 * @param  lrm landscape reorganization mode
	 */
	public void resetLandscape(int lrm) throws TrexException
	{
           AbstractZeroAdmin zeroAdmin = getNewZeroAdminObject();
		   zeroAdmin.resetLandscape(lrm);
	}

	/**
	 * This method will check whether the reset is under operation or not.
	 * 
	 * @return : String, status of the TREX Engines
	 */
	public String checkResetLandscape() throws TrexException
	{
        AbstractZeroAdmin zeroAdmin = getNewZeroAdminObject();
		String trexAvailability = zeroAdmin.checkResetLandscape();
		return trexAvailability;
	}

	/**
	 * Reorganize the landscape. 
	 * @param executionTimeStamp indicates when the re-org has to 
	 * happen
	 * @throws TrexException
	 */
	public void reorgLandscape(long executionTimeStamp) throws TrexException
	{
		AbstractZeroAdmin zeroAdmin = getNewZeroAdminObject();
		zeroAdmin.reorgLandscape(executionTimeStamp);
	}
	
	/**
	 * A new object each call keeps the per-call fields in HttpZeroAdmin from clashing between
	 * calls.
	 */
	private AbstractZeroAdmin getNewZeroAdminObject() throws TrexException 
	{
		HttpZeroAdmin httpZeroAdmin = new HttpZeroAdmin();
        httpZeroAdmin.setUseDBProc(m_bUseDBProc);
        httpZeroAdmin.setNameSpace4NameServers(getNameSpace4NameServers()); 
        return httpZeroAdmin;
	}

}
