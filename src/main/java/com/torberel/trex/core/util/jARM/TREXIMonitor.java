/*
 * Decides once, at construction, whether JARM monitoring is enabled by reading the setting from
 * the TREX configuration manager, and caches the result.
 */
package com.torberel.trex.core.util.jARM;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.TrexConfigManager;
import com.torberel.trex.core.TrexFactory;

public
class TREXIMonitor {

	/**
	 * Holds the value getUseJarm returned in the constructor; it is not refreshed afterwards.
	 */
	private boolean 		m_bUseJarm = true;
    private static Location log = Location.getLocation(TREXIMonitor.class.getName());
	
	public TREXIMonitor() {

		m_bUseJarm = getUseJarm();
	}

    /**
     * Returns true when the configuration manager cannot be obtained or throws a TrexException,
     * logging the error and call stack.
     */
    public boolean getUseJarm(){
        String strUseJarm = null;
        boolean bUseJarm = true;
        try
        {
		    TrexConfigManager conf = TrexFactory.getTrexConfigManager();
            bUseJarm = conf.getUseJarm();

			conf = null;
		}
        catch (TrexException trexEx)
		{
			log.errorT("Exception when getting properties from TrexConfigManager: " +
					trexEx.getMessage() + " " + trexEx.extractCallstack());
        }
        return bUseJarm;
    }
	
    public void compAction(String compName, String action){}
    
    public void startComponent(String compName) {}
    
    public void endComponent(String compName) {}

	public void endRequest() {}
	
}
