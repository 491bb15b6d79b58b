/*
 * Keeps a lazily created, process-wide set of JDBC connections to one server whose URL is built
 * from the configured host and port. The static flag _bAlwaysCloseConn picks the mode. When it is
 * true, getConnection opens a fresh connection and putConnection closes it. When it is false, a
 * fixed number of connections is opened up front, getConnection moves one from the free list to
 * the used list, and putConnection puts it back. A returned connection goes back to the free list
 * only if its URL still matches. reconfigure closes the free connections, rereads the
 * configuration and refills the pool; public pool operations are synchronized on the instance.
 */
package com.torberel.trex.core.maxDB;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.TrexConfigManager;
import com.torberel.trex.core.TrexFactory;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * @see     TrexConfigManager
 */
public class DBProcPoolManager
{

 /**
  * Created on the first getInstance call, under the class lock.
  */
 private static DBProcPoolManager itsPoolManager = null;
 private static Location log = Location.getLocation(DBProcPoolManager.class.getName());

 /**
  * Kept at exactly _freeConnectionsCounter entries, because getConnection removes at index counter
  * minus one.
  */
 private ArrayList<Connection> _arFreeConnections = null;
 /**
  * Tracks connections handed out in pooled mode; in always-close mode it stays empty.
  */
 private ArrayList<Connection> _arUsedConnections = null;

 /**
  * Defaults stay in effect for every field not yet assigned when reading the configuration throws.
  */
 private int _poolSize = 30;

 private String _DBProcHost = "";
 private int _DBProcPort = 0;
 private String _DBProcUser = "TEST";
 private String _DBProcPassword = "TEST";
 /**
  * Must equal _arFreeConnections.size(); with 3 free entries, getConnection removes index 2 and
  * leaves the counter at 2.
  */
 private int _freeConnectionsCounter = 0;
 /**
  * Cached URL; it is static and cleared in reconfigure so a changed host or port is picked up.
  */
 private static String _connName = null;
 /**
  * Static, and true by default, so per-call connections are used unless the configuration says
  * otherwise.
  */
 private static boolean _bAlwaysCloseConn = true;

 private DBProcPoolManager()
 {
  reconfigure();
 }

 /**
  * Closes the free connections and drops both lists, then reloads settings and refills the pool.
  */
 public synchronized void reconfigure()
 {
  // Both lists are null on the first call from the constructor. Only free connections are closed
  // here; connections currently handed out are no longer tracked once the used list is replaced.
  if (_arFreeConnections != null)
  {
   for (Connection free : _arFreeConnections)
   {
    try
    {
     free.close();
    } catch (SQLException sqlEx)
    {
     log.errorT("caught exception when trying to close db proc connection: , " + buildConnectionName() + ", " + sqlEx.toString() + ", " + TrexException.extractCallstack(sqlEx));
    }
   }
  }
  _arFreeConnections = new ArrayList<>();
  _arUsedConnections = new ArrayList<>();
  // Must be cleared before openConnections, which rebuilds the name from the freshly read host and
  // port.
  _connName = null;
  _freeConnectionsCounter = 0;
  readConnectionDataFromConfig();
  openConnections();
 }

 public static DBProcPoolManager getInstance()
 {
  // Synchronized on the class, so concurrent first calls create only one instance, whose
  // constructor already opens the pool.
  synchronized (DBProcPoolManager.class)
  {
   if (itsPoolManager == null)
   {
    itsPoolManager = new DBProcPoolManager();
   }
   return itsPoolManager;
  }
 }

 public String buildConnectionName()
 {
  if (_connName == null)
  {
   _connName = "jdbc:sapdb://" + _DBProcHost + ":" + String.valueOf(_DBProcPort) + "/XYZ?serverprogram=TREXDBProcServer";
  }
  return _connName;
 }

 /**
  * Returns false when the configuration throws, but reconfigure ignores the result.
  */
 private synchronized boolean readConnectionDataFromConfig()
 {
  try
  {
   TrexConfigManager cfgMgr = TrexFactory.getTrexConfigManager();
   _poolSize = cfgMgr.getDBProcPoolSize();
   _DBProcHost = cfgMgr.getDBProcHost();
   _DBProcPort = cfgMgr.getDBProcPort();
   _DBProcUser = cfgMgr.getDBProcUser();
   _DBProcPassword = cfgMgr.getDBProcPW();
   _bAlwaysCloseConn = cfgMgr.getDBProcAlwaysCloseConn();
   return true;
  } catch (TrexException ex)
  {
   log.errorT("caught exception: " + ex.toString() + ", " + ex.extractCallstack());
  }
  // use build-in defaults
  return false;
 }

 private synchronized boolean openConnections()
 {
  if (!_bAlwaysCloseConn)
  {
   String connName = buildConnectionName();
   log.debugT("dbProcServer connection: " + connName);

   try
   {
    // Loads the driver class by name so DriverManager can resolve the URL; if the class is missing
    // the pool stays empty with counter 0.
    Class.forName("com.sap.dbtech.jdbc.DriverSapDB");
   } catch (ClassNotFoundException e)
   {
    log.errorT("caught exeption in openConnections():" + e.toString() + ", " + TrexException.extractCallstack(e));
    return false;
   }

   // fill connection pool
   Connection c = null;
   _arFreeConnections = new ArrayList<>();
   try
   {
    // Stops at the first SQLException and keeps the connections opened so far: with a pool size of
    // 30 and a failure on the 12th, 11 remain.
    for (int i = 0; i < _poolSize; i++)
    {
     c = DriverManager.getConnection(connName, _DBProcUser, _DBProcPassword);
     _arFreeConnections.add(c);
    }
   } catch (SQLException sqlEx)
   {
    log.errorT("caught exception when trying to connect ot system: " + connName + ", " + sqlEx.toString() + ", " + TrexException.extractCallstack(sqlEx));
   }
   // Resynchronizes the counter with the list actually filled.
   _freeConnectionsCounter = _arFreeConnections.size();
   log.debugT(_freeConnectionsCounter + " connections established to dbProcServer: " + connName);
  } else
  {
   log.debugT("always close dbProc connections");
  }
  return true;
 }

 /**
  * Returns null if the driver is missing or the connect fails, and getConnection passes that null
  * to its caller.
  */
 private Connection openConnection()
 {
  Connection c = null;
  String connName = buildConnectionName();
  log.debugT("dbProcServer connection: " + connName);

  try
  {
   Class.forName("com.sap.dbtech.jdbc.DriverSapDB");
  } catch (ClassNotFoundException e)
  {
   log.errorT("caught exeption in openConnection():" + e.toString() + ", " + TrexException.extractCallstack(e));
   return c;
  }

  // open a single connection
  try
  {
   c = DriverManager.getConnection(connName, _DBProcUser, _DBProcPassword);
  } catch (SQLException sqlEx)
  {
   log.errorT("caught exception when trying to connect ot system: " + connName + ", " + sqlEx.toString() + ", " + TrexException.extractCallstack(sqlEx));
  }
  return c;
 }

 public synchronized Connection getConnection()
 {
  Connection c = null;
  if (!_bAlwaysCloseConn)
  {
   // Refills only when nothing is free and nothing is handed out; if connections are in use, the
   // caller gets null instead of a larger pool.
   if (_freeConnectionsCounter == 0 && _arUsedConnections.isEmpty())
   {
    // try reconnection
    openConnections();
   }
   if (_freeConnectionsCounter > 0)
   {
    // Pre-decrementing turns the count into the last index, so the list is used from its end.
    c = _arFreeConnections.remove(--_freeConnectionsCounter);
    _arUsedConnections.add(c);
   }
  } else
  {
   c = openConnection();
  }
  return c;
 }

 public synchronized void putConnection(Connection c)
 {
  if (!_bAlwaysCloseConn)
  {
   if (c != null)
   {
    // A connection whose URL no longer matches is not added back to the free list; it is only
    // removed from the used list below.
    if (isConnectedToSameServer(c))
    {
     _arFreeConnections.add(c);
     ++_freeConnectionsCounter;
    }
    for (int counter = 0; counter < _arUsedConnections.size(); counter++)
    {
     // Matches by reference identity, not equals.
     if (c == _arUsedConnections.get(counter))
     {
      _arUsedConnections.remove(counter);
     }
    }
   }
  } else
  {
   if (c != null)
   {
    try
    {
     c.close();
    } catch (SQLException sqlEx)
    {
     log.errorT("caught exception when trying to close db proc connection: , " + buildConnectionName() + ", " + sqlEx.toString() + ", " + TrexException.extractCallstack(sqlEx));
    }
    c = null;
   }
  }
 }


 /**
  * Compares the URL reported by the driver's metadata with the current connection name; a null URL
  * or an SQLException counts as a mismatch.
  */
 private boolean isConnectedToSameServer(Connection c)
 {
  try
  {
   DatabaseMetaData metaData = c.getMetaData();
   String connUrl = metaData.getURL();
   if (connUrl == null)
   {
    return false;
   }

   // Tests whether the built name contains the metadata URL, so an identical URL passes, and so
   // does any URL that is a substring of the name.
   if (buildConnectionName().contains(connUrl))
   {
    return true;
   } else
   {
    log.infoT("discrepancy between connectionName: " + buildConnectionName() + " and connection: " + connUrl);
    return false;
   }
  } catch (SQLException sqlEx)
  {
   log.errorT("caught exception in isConnectedToSameServer: " + sqlEx.toString() + ", " + TrexException.extractCallstack(sqlEx));
   return false;
  }
 }
}
