/*
 * Exercises the DB-procedure transport: the client reaches the StandInServer's HTTP port as its
 * DB-procedure host. The examples and the connection pool are then checked through printed output
 * or direct pool calls. dbProcAt rewrites the client settings and reconfigures DBProcPoolManager,
 * so any test that changes host, port or pool options goes through it before using the pool.
 */
package com.torberel.trex.core.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torberel.trex.StandIn;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.maxDB.DBProcPoolManager;

import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.sql.Connection;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** The DB-procedure transport: the stand-in driver hands TREX_INOUT on to the stand-in server. */
class DbProcExamplesTest {

  /**
   * The server started for the current test; dbProcAt takes the name server address from it.
   */
  private StandInServer server;

  private void dbProcAt(int port, String... settings) throws Exception {
    // Host and port go first and the extra settings follow. With two extras the array has four
    // entries: host at 0, port at 1 and the extras copied from index 2.
    String[] all = new String[settings.length + 2];
    all[0] = "communication.dbproc_host=localhost";
    all[1] = "communication.dbproc_port=" + port;
    System.arraycopy(settings, 0, all, 2, settings.length);
    StandIn.pointClientAt(server.getNameServerUrl(), all);
    // Reconfigured after every settings change, so that the pool reads the new host, port and
    // options.
    TrexFactory.getDBProcPoolManager().reconfigure();
  }

  @BeforeEach
  void start() throws Exception {
    server = StandIn.use();
    dbProcAt(server.getHttpPort());
    // Fills the indexes the examples list and search; the assertions below look for dpa_german
    // among them.
    SearchExamplesTest.news();
  }

  /** Calls one of Example4MaxDB's own helpers, which take strings. */
  private static void call(String method, String... args) throws Exception {
    // The signature is built as args.length String parameters to match the helper's declared
    // types. setAccessible lets the reflective call reach the helper whatever its access modifier,
    // and invoke gets a null target because the helpers are static.
    Class<?>[] types = new Class<?>[args.length];
    java.util.Arrays.fill(types, String.class);
    Method m = Example4MaxDB.class.getDeclaredMethod(method, types);
    m.setAccessible(true);
    m.invoke(null, (Object[]) args);
  }

  @Test
  void example4MaxDbListsTheIndexesNineTimesThroughTheProcedure() throws Exception {
    String out = StandIn.output(() -> Example4MaxDB.main(new String[0]));
    // split with limit -1 keeps trailing empty pieces, so the piece count minus one is the number
    // of times the index name was printed, here 9.
    assertEquals(9, out.split("IndexID: dpa_german", -1).length - 1, out);
  }

  @Test
  void example4MaxDbHelpersRunThroughTheProcedure() throws Exception {
    String out = StandIn.output(() -> {
      call("createIndex", "maxdb");
      call("setIndexProperty", "maxdb", "maxDocs", "10");
      call("showIndex", "maxdb");
      call("search", "dpa_german");
      // One call per queue helper in this order, each given the same index name.
      for (String queueHelper : new String[] {"setQueueParameter", "getQueueParameter", "suspendQueues", "activateQueues",
          "flushQueue", "getQueues", "getEntries", "getDocuments", "resetFailed", "deleteEntries"})
        call(queueHelper, "dpa_german");
      call("clearIndex", "maxdb");
      call("deleteIndex", "maxdb");
      call("getTREXVersion");
    });
    assertTrue(out.contains("creating index done: maxdb"), out);
    assertTrue(out.contains("7.0.0"), out);
  }

  @Test
  void exampleAdminSwitchesTheProcedureOnForAttributesAndLanguages() throws Exception {
    String out = StandIn.output(() -> {
      ExampleAdmin.getAttr4Indexes();
      ExampleAdmin.getIndexedLanguages();
    });
    assertTrue(out.contains("----------- dpa_german ---------"), out);
    assertTrue(out.contains("--------- index = dpa_german"), out);
  }

  @Test
  void aPooledConnectionIsLentOnceAndReturned() throws Exception {
    // Pool of two with connections kept open: two borrows give distinct connections, and a third
    // gets null because none are left. A returned connection is the very object lent next.
    dbProcAt(server.getHttpPort(), "communication.dbproc_alwayscloseconn=false", "communication.dbproc_poolsize=2");
    DBProcPoolManager pool = TrexFactory.getDBProcPoolManager();
    Connection first = pool.getConnection();
    Connection second = pool.getConnection();
    assertNotSame(first, second);
    assertNull(pool.getConnection());
    pool.putConnection(second);
    assertSame(second, pool.getConnection());

    // With alwayscloseconn=true, putConnection closes the connection it is given instead of
    // keeping it.
    dbProcAt(server.getHttpPort(), "communication.dbproc_alwayscloseconn=true");
    Connection own = pool.getConnection();
    pool.putConnection(own);
    assertTrue(own.isClosed());
  }

  @Test
  void withoutAConnectionTheCallFailsWith7262() throws Exception {
    int port;
    // Binding to port 0 and closing again yields a local port with nothing listening. The
    // DB-procedure connection cannot be made there, and the call fails with 7262.
    try (ServerSocket s = new ServerSocket(0)) {
      port = s.getLocalPort();
    }
    dbProcAt(port);
    com.torberel.trex.core.admin.AdminManager admin = TrexFactory.getAdminManager();
    // Routes the admin call through the DB-procedure transport, the one that now points at the
    // dead port.
    admin.setUseDBProc(true);
    assertEquals(7262, assertThrows(TrexException.class, () -> admin.getAllIndices(null)).getCode());
  }
}
