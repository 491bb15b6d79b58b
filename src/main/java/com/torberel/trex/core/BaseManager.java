package com.torberel.trex.core;

import com.sap.tc.logging.Location;
import com.torberel.trex.util.cache.CacheManager;
import com.torberel.trex.util.cache.WrappedCache;

/**
 * Holds connection settings such as the index user, SSL paths and ticket, and clears the shared
 * search cache.
 */
public class BaseManager
{
  protected String m_indexUser = null;
   /**
   * The path, where to put files like the ssl keystore and truststore
  */
  protected String m_SSLApplicationPath = null;
  
  /**
    The file name of the SSL key store.
  */
  protected String m_keystore = null;
  
  /**
    The file name of the SSL trust store.
  */
  protected String m_truststore = null;

  /**
   * The SAP Ticket
   */
  protected String m_ticket = null;

  /**
   * Send the requests through the database procedure instead of HTTP.
   */
  protected boolean m_bUseDBProc = false;

  /**
   * Namespace of the name servers to ask for a TREX server; null for the configured one.
   */
  protected String m_nameSpace4NameServers = null;

  /**
   * Location for logging and tracing.
  */
  private static Location log2 = Location.getLocation( ((BaseManager.classBaseManager == null) ? (classBaseManager = loadClass("com.torberel.trex.core.BaseManager")) : BaseManager.classBaseManager).getName() );

  
  public BaseManager()
  {
  }

  public void setIndexUser(String user) {m_indexUser=user;}
  public void setSSLApplicationPath(String path) {m_SSLApplicationPath=path;}
  public void setSSLData( String keystore, String truststore ) {m_keystore=keystore; m_truststore=truststore;}
  public void setTicket( String ticket ){m_ticket=ticket;}
  public void setUseDBProc(boolean useDBProc) {m_bUseDBProc=useDBProc;}
  public boolean getUseDBProc() {return m_bUseDBProc;}
  public void setNameSpace4NameServers(String nameSpace) {m_nameSpace4NameServers=nameSpace;}
  public String getNameSpace4NameServers() {return m_nameSpace4NameServers;}

  // Caches specific methods
  public boolean clearSearchCache()
  {
    CacheManager cm = CacheManager.getInstance();
    WrappedCache cache = null;
    // access search cache
    cache = cm.getCache("trexmemory");
    try
    {
      if(cache != null)cache.clearCache();
      return true;
    }
    catch(Exception e)
    {
      log2.errorT("Warning clearing cache 'trexmemory' "+e.getMessage());
      return false;
    }
  }
  
  
    /** Loads a class by name, turning a missing class into a NoClassDefFoundError.
     */
    static Class loadClass (String className) {

        try {

            return ( Class.forName( className) );

        } catch ( ClassNotFoundException ex ) {

            throw new NoClassDefFoundError( ex.getMessage() );

        }

    }
    
    static Class classBaseManager;
}
