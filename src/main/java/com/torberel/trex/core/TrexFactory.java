package com.torberel.trex.core;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.admin.AdminManager;
import com.torberel.trex.core.cruiser.CruiserManager;
import com.torberel.trex.core.cruiser2.Cruiser2Manager;
import com.torberel.trex.core.maxDB.DBProcPoolManager;
import com.torberel.trex.core.queueserver.QueueServerManager;
import com.torberel.trex.core.zeroadmin.ZeroAdminManager;
import com.torberel.trex.util.cache.CacheManager;
import com.torberel.trex.util.cache.WrappedCache;

/**
 * The <code>TrexFactory</code> class provides all factory methods for the correct creation of all object types inside TREX.  
 * The <code>TrexFactory</code> class is the single point of contact for all methods, which create objects, and protects 
 * the actual class implementations from public use. Thus, the <code>TrexFactory</code> class provides 
 * methods for creating the following objects:
 * <ul>
 * <li> <code>SearchManager</code> - for executing search commands</li>
 * <li> <code>AdminManager</code> - for administration tasks</li>
 * <li> <code>IndexManager</code> - for index operations</li>
 * <li> <code>TextMiningManager</code> - for text mining operations</li>
 * <li> <code>NLIManager</code> - for natural language indexing operations</li>
 * <li> <code>ContentManager</code> - for content management</li>
 * <li> <code>CreateIndexManager</code> - for creating TREX indexes</li>
 * </ul>
 *
 */
public class TrexFactory
{
  /**
   * Created eagerly; the constructor is private, so this is the only instance.
   */
  private static TrexFactory factory = new TrexFactory();

  private static TrexConfigManager config;

  private static String _externalFilePath = null;
  private static boolean _bConfigHasChanged = false;
  
  private static Location log = Location.getLocation(TrexFactory.class.getName());

  private TrexFactory()
  {
  }

  /**
   * Returns the <code>TrexFactory</code>.
   *
   * @return <code>TrexFactory</code>
   */
  public static TrexFactory getInstance()
  {
    return factory;
  }
  
  /**
   * Sets the path to the TREX configuration XML file.
   *
   * @param externalFilePath path to the TREX configuration XML file
   */
	public static void setConfigFilePath(String externalFilePath)
	{		
		// Throws NullPointerException on a null path, before any state changes.
		_externalFilePath = new String(externalFilePath);
		// Forces the next getTrexConfigManager call to reload from the new path.
		_bConfigHasChanged = true;
		
		// read config as early as possible !
		try {
			// Loads the configuration at once; a failure is only logged, and the flag stays set so
			// a later call tries again.
			getTrexConfigManager();
		} catch (TrexException e) {
			log.errorT( e.extractCallstack() );
		} 
		log.debugT("ConfigFilePath was explicitely set to <" + externalFilePath + ">");
		
		// clear caches in TrexAdmin part
		CacheManager.clear();
		CacheManager cm = CacheManager.getInstance();
		WrappedCache cache = null;
		// Cleared after the new configuration is loaded so cached admin data does not come from
		// the old one.
		cache = cm.getCache("trexadmin"); 
		try
		{
			cache.clearCache();
		} catch (Exception e)
		{
			log.errorT("Error clearing cache 'trexadmin' " + e.getMessage() );
		}		
	}
	
	protected static boolean getConfigHasChanged()
	{
		return _bConfigHasChanged;
	}
	
	protected static void setConfigHasChanged(boolean bVal)
	{
		_bConfigHasChanged = bVal;
	}

	/**
	 * Returns the <code>SearchManager</code>.
	 *
	 * @return <code>SearchManager</code>
	 */
  public static SearchManager getSearchManager()
  {
    return new SearchManager();
  }

  /**
   * Returns the <code>AdminManager</code>.
   *
   * @return <code>AdminManager</code>
   */
  public static AdminManager getAdminManager()
  {
    return new AdminManager();
  }

	/**
	 * Returns the <code>IndexManager</code>.
	 *
	 * @return <code>IndexManager</code>
	 */
  public static IndexManager getIndexManager()
  {
    return new IndexManager();
  }

	/**
	 * Returns the <code>CreateIndexManager</code>.
	 *	
   * @return <code>CreateIndexManager</code>
	 */
  public static CreateIndexManager getCreateIndexManager()
  {
    return new CreateIndexManager();
  }

	/**
	 * Returns the <code>CreateLanguageIndexManager</code>.
	 *	
   * @return <code>CreateLanguageIndexManager</code>
	 */
  public static CreateLanguageIndexManager getCreateLanguageIndexManager()
  {
    return new CreateLanguageIndexManager();
  }

	/**
	 * Returns the <code>JoinIndexCreateManager</code>.
	 *	
   * @return <code>JoinIndexCreateManager</code>
	 */
  public static JoinIndexCreateManager getJoinIndexCreateManager()
  {
    return new JoinIndexCreateManager();
  }

	/**
	 * Returns the <code>TextMiningManager</code>.
	 *
   * @return <code>TextMiningManager</code>
	 */
  public static TextMiningManager getTextMiningManager()
  {
    return new TextMiningManager();
  }

	/**
	 * Returns the <code>NLIManager</code>.
	 *
   * @return <code>NLIManager</code>
	 */
  public static NLIManager getNLIManager()
  {
    return new NLIManager();
  }

	/**
	 * Returns the <code>ContentManager</code>.
	 *
   * @return <code>ContentManager</code>
	 */
  public static ContentManager getContentManager()
  {
    return new ContentManager();
  }

	/**
	 * Returns the <code>TaxonomyManager</code>.
	 *
   * @return <code>TaxonomyManager</code>
	 */
  public static TaxonomyManager getTaxonomyManager()
  {
    return new TaxonomyManager();
  }

	/**
	 * Returns the <code>QueueServerManager</code>.
	 *
   * @return <code>QueueServerManager</code>
	 */
  public static QueueServerManager getQueueServerManager()
  {
    return new QueueServerManager();
  }

	/**
	 * Returns the <code>CruiserManager</code>.
	 *
   * @return <code>CruiserManager</code>
	 */
  public static CruiserManager getCruiserManager()
  {
    return new CruiserManager();
  }

	/**
	 * Returns the <code>Cruiser2Manager</code>.
	 *
   * @return <code>Cruiser2Manager</code>
	 */
  public static Cruiser2Manager getCruiser2Manager()
  {
    return new Cruiser2Manager();
  }

	/**
	 * Returns the <code>ZeroAdminManager</code>.
	 *
   * @return <code>ZeroAdminManager</code>
	 */
  public static ZeroAdminManager getZeroAdminManager()
  {
    return new ZeroAdminManager();
  }

	/**
	 * Returns the <code>DBProcPoolManager</code>.
   *
   * @return <code>DBProcPoolManager</code>
   */
  public static DBProcPoolManager getDBProcPoolManager()
  {
    // Unlike the other getters, this returns the pool's shared instance instead of a new object.
    return DBProcPoolManager.getInstance();
  }

	/**
	 * Returns the <code>DataMiningManager</code>.
	 *
	 * @return <code>DataMiningManager</code>
	 */
	 public static DataMiningManager getDataMiningManager()
	 {
	   return new DataMiningManager();
	 }

  public static synchronized TrexConfigManager getTrexConfigManager() throws TrexException
  {
  	// Reloads when nothing is loaded yet or the path changed since the last load.
  	if ((config == null) || (_bConfigHasChanged == true))
  	{    
  		if( _externalFilePath != null)
  		{
  			config = TrexConfigManager.getInstance( _externalFilePath );
  			// Cleared only after an explicit path loads without exception, so a failed load is
  			// retried next time.
  			if( _bConfigHasChanged == true ) _bConfigHasChanged = false;
  		} else
  		{
  			config = TrexConfigManager.getInstance();
  		}
  	}
  	
    return config;
  }

}
