/*
 * Declares what a concrete cruiser must provide for the manager: cruise lifecycle (create, update,
 * delete, suspend, resume), statistics and listing queries, per-URL queries and resets, export and
 * import, and the server URL to talk to. Protected fields with defaults are also here for
 * subclasses to hold request parameters. Cruiser2Manager builds a fresh instance for each
 * operation and calls just one of these methods on it, so instance state lives for that one call.
 */
package com.torberel.trex.core.cruiser2;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.BaseManager;
import com.torberel.trex.util.string.StringVec;

import java.util.ArrayList;

// package-visible
abstract class AbstractCruiser2 extends BaseManager
{
  protected StartupInformation2 m_startupInformation = null;

  // methods for retrieving URL infos
  protected String m_cruiseName = null;
  protected String m_namespace = null;

  /**
   * Defaults to URL_STATUS_ALL_URLS, 0x00, the first of the Cruiser2Manager status codes that run
   * from 0x00 to 0x0d.
   */
  protected int m_status = Cruiser2Manager.URL_STATUS_ALL_URLS;
  protected ArrayList<Integer> m_errCodes = null;
  /**
   * Default window starts at 1 and holds a single entry until a caller supplies other values.
   */
  protected int m_from = 1;
  protected int m_maxCount  = 1;
  protected StringVec m_urls = null;

  // methods for resetting failed URLs
  protected int m_resetAllFlag = -1;

  // methods for importing and exporting cruises
  protected String _path = "";
  protected boolean _forceFlag = false;


  public AbstractCruiser2()
  {
  }

  public abstract void createCruise ( String cruiseName,
                                      StartupInformation2 startupInformation )
    throws TrexException;
  
  public abstract void updateCruise ( String cruiseName, 
                                      StartupInformation2 startupInformation )
    throws TrexException;
  
  public abstract void deleteCruise ( String cruiseName )
    throws TrexException;
  
  public abstract void suspendCruise ( String cruiseName )
    throws TrexException;
  
  public abstract void resumeCruise ( String cruiseName )
    throws TrexException;

  public abstract CruiseStatistic getCruiseStatistics ( String cruiseName )
    throws TrexException;

  public abstract CruiseStatistic getGlobalStatistics ( String cruiseName )
    throws TrexException;

  public abstract ArrayList<ErrorStatistics> getErrorStatistics ( String cruiseName )
    throws TrexException;

  public abstract ArrayList<String> listCruises ( String namespace )
    throws TrexException;
  
  public abstract StartupInformation2 getCruiseInformation ( String cruiseName )
    throws TrexException;
  
  public abstract URLInfoList getUrlsInfos ( String cruiseName,
                                             int status,
                                             ArrayList<Integer> errCodes,
                                             int from,
                                             int maxCount,
                                             StringVec urls )
    throws TrexException;
  
  public abstract void resetFailedUrlsStates ( String cruiseName,
                                               int resetAllFlag,
                                               StringVec urls )
    throws TrexException;

  /**
   * Protected, not public; Cruiser2Manager can still call export and import because it sits in the
   * same package.
   */
  protected abstract void exportCruise ( String cruiseName,
                               String path,
                               boolean forceFlag )
    throws TrexException;

  protected abstract void importCruise ( String cruiseName,
                               String path,
                               boolean forceFlag )
    throws TrexException;

  
  /**
   * Cruiser2Manager calls this only when a server URL was set on the manager through its own
   * setHttpServer; otherwise no URL is pushed in.
   */
  public abstract void setHttpServer ( String httpServerUrl );
}
