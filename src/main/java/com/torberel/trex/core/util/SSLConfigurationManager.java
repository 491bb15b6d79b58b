package com.torberel.trex.core.util;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.TrexConfigManager;
import com.torberel.trex.core.TrexFactory;

import java.util.HashMap;

/**
 * manages all defined SSL connections. SSL-connections are identified by a
 * string consists of the name of the keystore and the name of the truststore A
 * factorymethod is used to create the HttpsConnectionFactory objects.
 */
public class SSLConfigurationManager
{
  private HashMap m_factories = new HashMap();
  static private com.sap.tc.logging.Location log = com.sap.tc.logging.Location.getLocation( SSLConfigurationManager.class.getName() );

  /**
   * Created eagerly, so getInstance needs no locking.
   */
  private static SSLConfigurationManager m_factory = new SSLConfigurationManager();

  private SSLConfigurationManager()
  {
  }

  public static SSLConfigurationManager getInstance()
  {
    return m_factory;
  }

  /**
   * invalidate the cache. Always creates a new instance of the map
   */
  synchronized public void invalidateCache()
  {

    // Existing factories stay with any callers that hold them; only later lookups create new ones.
    m_factories = new HashMap();
  }

  /**
   * returns HttpsConnectionFactory object specified by keystore and
   * truststore.
   * 
   * @param keystore
   *            name of the keystore
   * @param truststore
   *            name of the truststore
   * @return the cached or newly created HttpsConnectionFactory
   * @throws TrexException
   */
  public HttpsConnectionFactory getHttpsConnectionFactory( String keystore, String truststore ) throws TrexException
  {
    if ( keystore == null )
    {
      String aKeystore = null;
      try
      {
        TrexConfigManager conf = TrexFactory.getTrexConfigManager();
        aKeystore = conf.getKeyStore();
      }
      catch ( Exception e )
      {
      	throw new TrexException(7282, "no trex keystore found", e);
      }

      if ( aKeystore == null || aKeystore.length() < 1 )
      {
        throw new TrexException( 7282,"no trex keystore found");
      }
      keystore = aKeystore;
    }
    if ( truststore == null )
    {
      String aTruststore = null;
      try
      {
        TrexConfigManager conf = TrexFactory.getTrexConfigManager();
        aTruststore = conf.getTrustStore();
      }
      catch ( Exception e )
      {
        // A failure to read the config is not an error for the truststore; the fallback name is
        // used instead.
        aTruststore = "TrustedCAs";
        log.debugT( "no truststore specified: set to " + aTruststore );
      }

      if ( aTruststore == null || aTruststore.length() < 1 )
      {
        truststore = "TrustedCAs";
      }
      else
      {
        truststore = aTruststore;
      }
    }
    // Locks the map object that is current at this moment. A concurrent invalidateCache swaps in a
    // new map that this lock does not guard.
    synchronized ( m_factories )
    {
      // return the cached factory if present
      if ( m_factories.containsKey( keystore + truststore ) )
      {
        return (HttpsConnectionFactory)m_factories.get( keystore + truststore );
      }
      // if not found create new HttpsConnectionFactory and put it in the
      // map
      HttpsConnectionFactory factory;
      try
      {
        log.debugT( "Try to create object HttpsConnectionFactory with " + keystore + " and truststore " + truststore + "..." );

        factory = new HttpsConnectionFactory( keystore, truststore );
        log.debugT( "Object of HttpsConnectionFactory created" );
        // Cached only after a successful construction, so a failed creation is tried again on the
        // next call.
        m_factories.put( keystore + truststore, factory );
        return factory;
      }
      catch ( Exception e )
      {
        log.errorT( e.getMessage() );
        throw new TrexException( 7282, e.getMessage(), e );
      }
    }
  }

}
