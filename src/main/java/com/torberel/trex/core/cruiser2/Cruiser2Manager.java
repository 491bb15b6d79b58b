/*
 * Public entry point for cruise administration: each operation builds a new HttpCruise2 through
 * getNewCruiserInstance, delegates the call to it and returns its result unchanged. Besides values
 * inherited from BaseManager, the setting these calls carry over is the HTTP server URL and the
 * flag saying it was set by hand. The DB-procedure flag and the name-server namespace are copied
 * into every fresh cruiser as well. createCruise and updateCruise also adjust the run mode on the
 * caller's StartupInformation2 before passing it on.
 */
package com.torberel.trex.core.cruiser2;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.BaseManager;
import com.torberel.trex.core.util.HttpServerURL;
import com.torberel.trex.util.string.StringVec;

import java.util.ArrayList;

public class Cruiser2Manager extends BaseManager
{
  private static Location log = Location.getLocation(Cruiser2Manager.class.getName());
  
  // constants for filtering URLs by status
  public static final int URL_STATUS_ALL_URLS                     = 0x00;
  public static final int URL_STATUS_ALL_STORED_URLS              = 0x01;
  public static final int URL_STATUS_ALL_DELETED_URLS             = 0x02;
  public static final int URL_STATUS_ALL_ERROR_URLS               = 0x03;
  public static final int URL_STATUS_ALL_TO_BE_VISITED_URLS       = 0x04;
  public static final int URL_STATUS_ALL_ALREADY_VISITED_URLS     = 0x05;
  public static final int URL_STATUS_ALL_DIRECTORY_URLS           = 0x06;
  public static final int URL_STATUS_ALL_FILES_URLS               = 0x07;
  public static final int URL_STATUS_ALL_FILE_DIRECTORY_UNKNOWN_URLS = 0x08;
  public static final int URL_STATUS_NEW_STORED_URLS              = 0x09;
  public static final int URL_STATUS_NEW_VISITED_URLS             = 0x0a;
  public static final int URL_STATUS_NEW_UPDATED_URLS             = 0x0b;
  public static final int URL_STATUS_ALL_PARENT_URLS              = 0x0c;
  public static final int URL_STATUS_ALL_CHILD_URLS               = 0x0d;


  private String m_cruiserName = null;
  private String m_httpserverurl = null;
  /**
   * Stays false until setHttpServer succeeds, so until then no server URL is pushed into new
   * cruisers.
   */
  private boolean m_httpserverManuallySet = false;

  private StartupInformation2 m_startupInformation = null;


  public void setHttpServer( String mode, String host, int port, String file )
    throws TrexException
  {
    // If getURL throws, neither field changes and any earlier setting stays in effect.
    m_httpserverurl = HttpServerURL.getURL( mode, host, port, file ).toString();
    m_httpserverManuallySet = true;
  }



  /**
   * Because each call gets a new instance, every setting must be copied in here each time; a new
   * manager setting needs a matching line here to reach the cruiser.
   */
  private AbstractCruiser2 getNewCruiserInstance()
    throws TrexException
  {
    HttpCruise2 httpCruise = new HttpCruise2();
    httpCruise.setUseDBProc(m_bUseDBProc);
    httpCruise.setNameSpace4NameServers(getNameSpace4NameServers());

    // Only a URL set by hand is pushed; until setHttpServer succeeds, m_httpserverurl is still
    // null.
    if( m_httpserverManuallySet ) {
      httpCruise.setHttpServer( m_httpserverurl );
      log.infoT( "URL manually set to: '" + m_httpserverurl + "'" );
    }

    return httpCruise;
  }
  public void createCruise( String cruiseName,
                            StartupInformation2 startupInformation)
    throws TrexException
  {
    AbstractCruiser2 abstractCruiser = getNewCruiserInstance();
    // Run mode is forced to 0 on the caller's own object, so the change remains after the call; a
    // null startupInformation throws NullPointerException here, after the cruiser has been built.
    startupInformation.setRunMode(0);
    abstractCruiser.createCruise( cruiseName, startupInformation );
  }

  public void updateCruise( String cruiseName,
                            StartupInformation2 startupInformation)
    throws TrexException
  {
    AbstractCruiser2 abstractCruiser = getNewCruiserInstance();
    // Run mode 0 becomes 1 and any other value passes through unchanged, e.g. 2 stays 2; the
    // caller's object is changed in place.
    if (startupInformation.getRunMode() == 0)
      startupInformation.setRunMode(1);

    abstractCruiser.updateCruise( cruiseName, startupInformation );
  }

  public void deleteCruise( String cruiseName )
    throws TrexException
  {
    AbstractCruiser2 abstractCruiser = getNewCruiserInstance();
    abstractCruiser.deleteCruise( cruiseName );
  }

  public void suspendCruise( String cruiseName )
    throws TrexException
  {
    AbstractCruiser2 abstractCruiser = getNewCruiserInstance();
    abstractCruiser.suspendCruise( cruiseName );
  }
  public void resumeCruise( String cruiseName )
    throws TrexException
  {
    AbstractCruiser2 abstractCruiser = getNewCruiserInstance();
    abstractCruiser.resumeCruise( cruiseName );
  }
  public CruiseStatistic getCruiseStatistics( String cruiseName )
    throws TrexException
  {
    CruiseStatistic cruiseStatistic;
    AbstractCruiser2 abstractCruiser = getNewCruiserInstance();
    cruiseStatistic = abstractCruiser.getCruiseStatistics( cruiseName );

   return cruiseStatistic;
  }
  public CruiseStatistic getGlobalStatistics( String cruiseName )
    throws TrexException
  {
    CruiseStatistic cruiseStatistic;
    AbstractCruiser2 abstractCruiser = getNewCruiserInstance();
    cruiseStatistic = abstractCruiser.getGlobalStatistics( cruiseName );

   return cruiseStatistic;
  }

  public ArrayList<ErrorStatistics> getErrorStatistics( String cruiseName )
    throws TrexException
  {
    ArrayList<ErrorStatistics> errrorStatisticList;
    AbstractCruiser2 abstractCruiser = getNewCruiserInstance();
    errrorStatisticList = abstractCruiser.getErrorStatistics( cruiseName );

    return errrorStatisticList;
  }


  public ArrayList<String> listCruises( String namespace )
    throws TrexException
  {
    ArrayList<String> cruiseList;
    AbstractCruiser2 abstractCruiser = getNewCruiserInstance();
    cruiseList = abstractCruiser.listCruises( namespace );
    return cruiseList;
  }
  public StartupInformation2 getCruiseInformation( String cruiseName )
    throws TrexException
  {
    StartupInformation2 startupInfo;
    AbstractCruiser2 abstractCruiser = getNewCruiserInstance();
    startupInfo = abstractCruiser.getCruiseInformation( cruiseName );
    return startupInfo;
  }

  public URLInfoList getUrlsInfos( String cruiseName,
                                   int status,
                                   ArrayList<Integer> errCodes,
                                   int from,
                                   int maxCount,
                                   StringVec urls)
    throws TrexException
  {
    URLInfoList urlInfoList;
    AbstractCruiser2 abstractCruiser = getNewCruiserInstance();
    // All six arguments reach the cruiser unchanged, including a null errCodes or urls; the
    // manager applies no range check to from or maxCount.
    urlInfoList = abstractCruiser.getUrlsInfos( cruiseName, status, errCodes, from, maxCount, urls );
    return urlInfoList;
  }


   public void resetFailedUrlsStates( String cruiseName,
                                   int resetAllFlag,
                                   StringVec urls)
    throws TrexException
  {
    AbstractCruiser2 abstractCruiser = getNewCruiserInstance();
    // resetAllFlag and urls go through untouched; the manager does no checking of their values.
    abstractCruiser.resetFailedUrlsStates( cruiseName, resetAllFlag, urls);
  }

  public void exportCruise( String cruiseName,
                            String path,
                            boolean forceFlag )
    throws TrexException
  {
    AbstractCruiser2 abstractCruiser = getNewCruiserInstance();
    // exportCruise and importCruise are protected in AbstractCruiser2; these calls compile because
    // both classes share a package.
    abstractCruiser.exportCruise( cruiseName, path, forceFlag);
  }


  public void importCruise( String cruiseName,
                            String path,
                            boolean forceFlag )
    throws TrexException
  {
    AbstractCruiser2 abstractCruiser = getNewCruiserInstance();
    abstractCruiser.importCruise( cruiseName, path, forceFlag);
  }
}
