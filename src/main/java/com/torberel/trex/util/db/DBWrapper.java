/*
 * Wraps one JDBC connection and a single Statement created from it, running SQL text through that
 * statement. enqueue turns auto-commit off to start a transaction, and dequeue commits and turns
 * it back on. close commits and then releases, while closeByError rolls back and then releases.
 * When a query or update fails, the failure is logged, the wrapper is cleaned up and the original
 * SQLException is rethrown.
 */
package com.torberel.trex.util.db;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DBWrapper {
  private static Location log = Location.getLocation(DBWrapper.class.getName());

  private Connection dbConn;

  /**
   * Every doSelect and doUpdate shares this statement. Under JDBC, a new execution on a Statement
   * closes its previous ResultSet, so a caller must finish reading one result before running the
   * next query.
   */
  private Statement dbState;

  public DBWrapper(Connection connection) throws SQLException {
    dbConn = connection;
    dbState = dbConn.createStatement();

  }

  /**
   * Commits through dequeue first. A commit failure is only logged, so the statement and
   * connection still get closed, while a failure closing them is rethrown.
   */
  public void close() throws SQLException {
    try {
      this.dequeue();
    }
    catch (SQLException sqle) {
      log.errorT("caught exception in dequeue, ex: " + sqle.toString() + TrexException.extractCallstack(sqle));
    }
    try {
      if (dbState != null) {
        dbState.close();
      }
      if (dbConn != null) {
        dbConn.close();
      }
    }
    catch (SQLException sqle) {
      log.errorT(new TrexReturn(7602, sqle.
                                getMessage()).getMsg());
      throw sqle;
    }

  }

  /**
   * Rolls back, restores auto-commit, then closes; if the rollback fails, its exception is thrown
   * after closing.
   */
  public void closeByError() throws SQLException {
    SQLException rollbackEx = null;
    try {
      this.rollback();
    }
    catch (SQLException sqlr) {
      rollbackEx = sqlr;
    }
    if (!dbConn.getAutoCommit()) {
      try {
        dbConn.setAutoCommit(true);
      }
      catch (SQLException sqle) {
        log.errorT(new TrexReturn(7604,
                                  sqle.getMessage()).getMsg());
      }
    }
    try {
      if (dbState != null) {
        dbState.close();
      }
      if (dbConn != null) {
        dbConn.close();
      }
    }
    catch (SQLException sqle) {
      log.errorT(new TrexReturn(7602, sqle.
                                getMessage()).getMsg());
      throw sqle;
    }
    if (rollbackEx != null) {
      throw rollbackEx;
    }

  }

  /**
   * Must be called before the statements that belong together; their changes stay uncommitted
   * until dequeue or a rollback.
   */
  public void enqueue() throws SQLException {
    dbConn.setAutoCommit(false);

  }

  /**
   * If commit fails, a rollback is attempted and the commit's exception is rethrown, which leaves
   * auto-commit off; a failed rollback is only logged.
   */
  public void dequeue() throws SQLException {
    TrexReturn ret = null;
    try {
      dbConn.commit();
    }
    catch (SQLException sqle) {
      ret = new TrexReturn(7605,
                           sqle.getMessage());
      log.errorT(ret.getMsg());
      try {
        dbConn.rollback();
      }
      catch (SQLException sqlr) {
        ret = new TrexReturn(7601,
                             sqlr.getMessage());
        log.errorT(ret.getMsg());
      }
      throw sqle;
    }
    try {
      dbConn.setAutoCommit(true);
    }
    catch (SQLException sqle) {
      ret = new TrexReturn(7604,
                           sqle.getMessage());
      log.errorT(ret.getMsg());
      throw sqle;
    }
  }

  /**
   * On failure the wrapper is closed, which runs dequeue and so commits any earlier pending work,
   * and then the query's exception is rethrown. The returned ResultSet must be read before the
   * wrapper is closed.
   */
  public ResultSet doSelect(String sqlQuery) throws SQLException {
    ResultSet rs = null;
    try {
      log.debugT(new TrexReturn(7607,
                                sqlQuery).getMsg());
      rs = dbState.executeQuery(sqlQuery);
      return rs;
    }
    catch (SQLException sqle) {
      TrexReturn ret = new TrexReturn(7600,
                                      sqlQuery, sqle.getMessage());
      log.errorT(ret.getMsg());
      try {
        this.close();
      }
      catch (SQLException sqlc) {
        log.errorT("caught exception in doSelect (close), ex: " + sqlc.toString());
      }
      throw sqle;
    }

  }

  /**
   * On failure, rolls back, closes the wrapper in the finally block and rethrows the update's
   * exception. If the rollback itself fails, that exception propagates instead, after the close.
   */
  public void doUpdate(String sqlQuery) throws SQLException {
    try {
      log.debugT(new TrexReturn(7607, sqlQuery).getMsg());
      dbState.executeUpdate(sqlQuery);
    }
    catch (SQLException sqle) {
      TrexReturn ret = new TrexReturn(7600,
                                      sqlQuery, sqle.getMessage());
      log.errorT(ret.getMsg());
      try {
        dbConn.rollback();
        log.infoT(new TrexReturn(7606).getMsg());
      }
      catch (SQLException sqlr) {
        throw sqlr;
      }
      finally {
        try {
          this.close();
        }
        catch (SQLException sqlc) {
          log.errorT("caught exception in doUpdate (close), ex: " + sqlc.toString());
        }
      }
      throw sqle;
    }

  }

  /**
   * Logs 7606 on success; on failure, logs 7601 and rethrows.
   */
  public void rollback() throws SQLException {
    try {
      dbConn.rollback();
      log.infoT(new TrexReturn(7606).getMsg());
    }
    catch (SQLException sqlr) {
      TrexReturn ret = new TrexReturn(7601,
                                      sqlr.getMessage());
      log.errorT(ret.getMsg());
      throw sqlr;
    }

  }

}
