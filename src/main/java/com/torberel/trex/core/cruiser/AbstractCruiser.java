package com.torberel.trex.core.cruiser;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.BaseManager;

/**
 * Class AbstractCruiser - base cruiser to be extended by client specific cruisers.
 */
abstract class AbstractCruiser extends BaseManager {
	// -------------------------------------------------------------------------
	// START - CLASS VARIABLES
	// -------------------------------------------------------------------------
	protected StartupInformation m_startupInformation = null;
	/**
	 * Set by createCruise in the subclass before any request formatting reads it.
	 */
	protected String m_cruiseName = null;

	/**
	 * Subclasses must store the cruise name and startup information before formatting a request.
	 */
	public AbstractCruiser() {
		super();
	}
	/**
	 * Abstract-method: createCruise
	 * @param cruisename java.lang.String
	 * @param startupinformation StartupInformation
	 * @exception TrexException
	 */
	public abstract void createCruise(String cruisename, StartupInformation startupinformation) throws TrexException;
	/**
	 * Method: setHttpServer
	 * @param 	String httpServerUrl
	 */
	public abstract void setHttpServer(String httpServerUrl);
}
