package com.torberel.trex.core.cruiser;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.BaseManager;
import com.torberel.trex.core.IndexId;
import com.torberel.trex.core.TaxonomyManager;
import com.torberel.trex.core.util.HttpServerURL;

/**
 * CruiserManager implements the trex cruise api.
 * 
 */

public class CruiserManager extends BaseManager {
  /**
   * The logger is registered under the TaxonomyManager class name, so these messages appear under
   * that category.
   */
  private static Location log = Location.getLocation(TaxonomyManager.class
      .getName());

  private String m_cruiserName = null;

  private String m_httpserverurl = null;

  private IndexId m_indexId = null;

  private boolean m_httpserverManuallySet = false;

  private StartupInformation m_startupInformation = null;

  //**********************************************************************************************************

  /**
   * sets the HTTP server to use for communication with the cruiser.<br>
   * 
   * @param mode
   *          "http" or "https", or null
   * @param host
   *          host name, or null
   * @param port
   *          port number
   * @param file
   *          file name, or null
   * @throws TrexException
   *           thrown in case of any problem
   */
  public void setHttpServer(String mode, String host, int port, String file) throws TrexException {
    // Only the string form is kept; it is parsed back into a URL by HttpCruise when a cruise is
    // created.
    m_httpserverurl = HttpServerURL.getURL(mode, host, port, file).toString();
    // Set only here, so cruisers use their own default server until this method has been called
    // once.
    m_httpserverManuallySet = true;
  }

  //**********************************************************************************************************  

  public void createCruise(String cruiseName, StartupInformation m_startupInformation) throws TrexException {
    // A fresh cruiser per call, so a server set later also applies to cruises created afterwards.
    AbstractCruiser abstractCruiser = getNewCruiserInstance();
    // The parameter shadows the m_startupInformation field, which stays null and is not used here.
    abstractCruiser.createCruise(cruiseName, m_startupInformation);
  }

  //**********************************************************************************************************
  //*** PRIVATE METHODS ******************************************************************************** 

  /**
   * @return a new HTTP cruiser, using the manually set server URL if there is one
   */
  private AbstractCruiser getNewCruiserInstance() throws TrexException {
    HttpCruise httpCruise = new HttpCruise();
    // Checks the flag rather than the URL, because the URL stays null until a server is set.
    if (m_httpserverManuallySet) {
      httpCruise.setHttpServer(m_httpserverurl);
      // Logs the URL on every cruiser creation while a manual server is set.
      log.infoT("URL manually set to: '" + m_httpserverurl + "'");
    }
    return httpCruise;
  }
}
