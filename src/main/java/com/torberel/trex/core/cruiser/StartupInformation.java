package com.torberel.trex.core.cruiser;

import com.torberel.trex.core.Document;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Container class for the startup information for a crawling process.
 */
public class StartupInformation 
{
  protected String m_crawlingAlgorithm=null;
  protected String m_cruiseExtension=null;
  protected String m_destinationId=null;
  
  protected String m_excludeDir=null;
  /**
   * Container for directories to be excluded from a crawling process.
   */
  protected ArrayList m_excludeDirList = new ArrayList();

  protected String m_fileExtension=null;   
  /** 
   * Container for file extensions.
   */
  protected ArrayList m_fileExtensionList = new ArrayList();
  /** 
   * Container for multiple file extensions.
   */
  protected String m_fileExtensions=null;   
  /** Container for host informations for authentication.*/
  protected HashMap m_hostInfoList = new HashMap();
  /** Container for index documents. */
  protected ArrayList m_indexDocumentList = new ArrayList();
  /** 
   * IndexID with which indexing has to start. 
   */
  protected String m_indexId=null;
  /**
   * Plain int flag with no validation, so any value passed to setIsSuspended is stored as is.
   */
  protected int m_isSuspended = 0;
  boolean m_itsSendAttrToPPS = false;

  /** Maximum crawling depth. */
  protected int m_maxDepth = 0;
  /**
   * Declared but never filled or read in this class; addRegularExpression writes to
   * m_fileExtensionList instead.
   */
  protected ArrayList m_regularExpressionList = new ArrayList();
  /** 
   * Copy of the result connector configuration for the crawling process.
   */
  protected ResultConnector m_resultConnector=null;
  protected int m_retryCount = 0;
  protected int m_runMode = 0;
  /** Container for seed URLs. */
  protected ArrayList m_seedUrlsList = new ArrayList();

  /**
   * Stored as a short; only the short overload of setNumberOfPPS writes it, the int overload
   * leaves it unchanged.
   */
  protected short m_setNumberOfPPS = 0;
  /**
   * Adds an exclude directory to m_excludeDirList.
   * @param excludeDir Directory to exclude.
   */
  public void addExcluseDir (String excludeDir)
  {
    // Copies the string, so a null argument throws NullPointerException here rather than storing
    // null.
    m_excludeDirList.add(new String(excludeDir));
  }
  /**
   * Adds an file extension to m_fileExtensionList.
   * @param fileExtension File extension to add.
   */
  public void addFileExtension (String fileExtension)
  {
    m_fileExtensionList.add(new String(fileExtension));
  }

  /**
   * Adds a file extension entry to m_fileExtensions.
   * @param fileExtensions List of file extensions.
   */
  public void addFileExtensionList (String fileExtensions)
  {
    m_fileExtensions = fileExtensions;
  }
  /**
   * Adds a copy of the host entry to m_hostInfoList, keyed by host name.
   * @param hostInfo Host information to add.
   */
  public void addHostInfo (HostInfo hostInfo)
  {
    // Stores a fresh HostInfo built from the getters, so later changes to the caller's object are
    // not seen; a second entry with the same host name replaces the first.
    m_hostInfoList.put(hostInfo.getHostName(), new HostInfo (hostInfo.getHostName(), 
      hostInfo.getUserName(), hostInfo.getPassWord(), hostInfo.getGraceTime(), 
      hostInfo.getCrawlingPeriod(), hostInfo.getRobotsRule()));
  }
  
  /**
   * Stores the reference as given; null and duplicates are accepted.
   */
  public void addIndexDocument(Document indexDocument)
  {
    m_indexDocumentList .add(indexDocument);
  }
  
  /**
   * Adds a regular expression to m_fileExtensionList.
   * @param regularExpression Regular expression to add.
   */
  public void addRegularExpression (String regularExpression)
  {
    // Regular expressions share m_fileExtensionList with file extensions, so getFileExtensions
    // returns both kinds mixed in insertion order.
    m_fileExtensionList.add(new String(regularExpression));
  }

  /**
   * Adds a seed URL entry to m_seedUrlsList.
   * @param seedUrls Entry containing seed URL.
   */
  public void addSeedUrlsList (String seedUrls)
  {
    // Copies the string; a null URL throws NullPointerException.
    m_seedUrlsList.add(new String(seedUrls));
  }

  public String getCrawlingAlgorithm() { return m_crawlingAlgorithm;}

  public String getCruiseExtension() { return m_cruiseExtension;}
  public String getDestinationId() { return m_destinationId;}

  /**
   * Gets file extensions.  
   * @return Entry containing file extensions.
   */
  public String getFileExtensionList() { return m_fileExtensions;}

  /**
   * Gets m_fileExtensionList.  
   * @return List of file extension entries.
   */
  public ArrayList getFileExtensions() { return m_fileExtensionList;}
  /**
   * Gets host informations.
   * @param hostName Name of the host.
   * @return Host information for the host, or null if none was added.
   */
  public HostInfo getHostInfo(String hostName)
  {
    // Returns null for an unknown host name.
    HostInfo hostInfo = (HostInfo)m_hostInfoList.get(hostName);
    return hostInfo;
  }

  /**
   * Returns the live map, so callers can change the stored host entries directly.
   */
  public HashMap getHostInfoList(){ return m_hostInfoList;}  

  public String getIndexId() { return m_indexId;}

  public int getIsSuspended() { return m_isSuspended;}
  public int getMaxDepth () { return m_maxDepth;}
  public short getNumberOfPPS() { return m_setNumberOfPPS;}

  public ResultConnector getResultConnector(){ return m_resultConnector;}  
  public int getRetryCount () { return m_retryCount;}
  public int getRunMode () { return m_runMode;}
  public boolean getSendAttrToPPS() { return m_itsSendAttrToPPS;}
  public void setCrawlingAlgorithm(String crawlingAlgorithm) 
  { 
    m_crawlingAlgorithm = crawlingAlgorithm;
  }
  public void setCruiseExtension(String cruiseExtension) { m_cruiseExtension  = cruiseExtension;}
  
  public void setDestinationId(String destinationId) { m_destinationId  = destinationId;}
  /**
   * Replaces the list by reference; later add calls then write into the caller's list.
   */
  public void setFileExtensions(ArrayList fileExtensionList) { m_fileExtensionList  = fileExtensionList;}
  
  public void setIsSuspended(int isSuspended) { m_isSuspended  = isSuspended;}
  public void setMaxDepth(int maxDepth) { m_maxDepth  = maxDepth;}

  /**
   * This int overload stores nothing; a call with an int literal picks it over the short overload,
   * so the value is lost unless it is cast to short.
   */
  public void setNumberOfPPS(int i) {}
  public void setNumberOfPPS(short setNumberOfPPS) {m_setNumberOfPPS  = setNumberOfPPS;}
  /**
   * Stores a copy of the given result connector configuration.
   * @param resultConnector Connector whose configuration is copied.
   */
  public void setResultCOnnector(ResultConnector resultConnector){ m_resultConnector = new ResultConnector(resultConnector.getItsUseQueueServer(), 
    resultConnector.getItsOptimize(), resultConnector.getItsOptimizeEvery() ,resultConnector.getItsDeindex());}

  public void setRetryCount(int retryCount) { m_retryCount  = retryCount;}

  public void setRunMode(int runMode) { m_runMode  = runMode;}

  /**
   * Despite the setter name this only returns the current flag and changes nothing.
   */
  public boolean setSendAttrToPPS() { return m_itsSendAttrToPPS;}
  public void setSendAttrToPPS(boolean sendAttrToPPS) { m_itsSendAttrToPPS  = sendAttrToPPS;}
}
