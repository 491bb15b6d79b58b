/*
 * Drives the cruiser, cruiser2 and zero-admin examples and managers against a StandInServer whose
 * HTTP port is also configured as the DB-procedure endpoint. Each test starts from a fresh server
 * and creates a cruise through an example. It then checks state changes, stored statistics or
 * landscape reports through the managers that TrexFactory returns.
 */
package com.torberel.trex.core.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torberel.trex.StandIn;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.cruiser2.Cruiser2Manager;
import com.torberel.trex.core.cruiser2.StartupInformation2;
import com.torberel.trex.core.zeroadmin.MonitorCheckList;
import com.torberel.trex.core.zeroadmin.ZeroAdminManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** The cruiser, cruiser2 and zero-admin jobs against the stand-in. */
class CruiserExamplesTest {

  /**
   * The cruise name the ExampleCruiser2 helpers are called with, shared by the tests that drive
   * them directly.
   */
  private static final String CRUISE = "ak_first_cruise";

  @BeforeEach
  void start() throws Exception {
    StandInServer server = StandIn.use();
    // Points the client at the server's name server and uses the server's HTTP port as the
    // DB-procedure port. The pool is reconfigured afterwards so that it reads the new host and
    // port.
    StandIn.pointClientAt(server.getNameServerUrl(), "communication.dbproc_host=localhost", "communication.dbproc_port=" + server.getHttpPort());
    TrexFactory.getDBProcPoolManager().reconfigure();
  }

  @Test
  void exampleCreateCruiserStoresItsCruise() throws Exception {
    ExampleCreateCruiser.main(new String[0]);
    // A second run fails with 7203 because the cruise the first run created is already stored.
    assertEquals(7203, assertThrows(TrexException.class, () -> ExampleCreateCruiser.main(new String[0])).getCode());
  }

  @Test
  void exampleCruiser2CreatesACruiseAndReadsItsConfigurationBack() throws Exception {
    String out = StandIn.output(() -> ExampleCruiser2.main(new String[0]));
    assertTrue(out.contains("creating cruise done") && out.contains("CruiseState: 1"), out);
    assertTrue(out.contains("ScheduleTime: All-12:00") && out.contains("posServer:search.example"), out);
  }

  @Test
  void cruiser2JobsReportFromTheStoredCruise() throws Exception {
    // The jobs run in this order because each needs what the earlier ones left: create before
    // update and statistics, export before delete, and delete before import.
    String out = StandIn.output(() -> {
      ExampleCruiser2.createCruiseFunctionalTest(CRUISE);
      ExampleCruiser2.updateCruise(CRUISE);
      ExampleCruiser2.getCruiseStatistics(CRUISE);
      ExampleCruiser2.getGlobalStatistics(CRUISE);
      ExampleCruiser2.getErrorStatistics(CRUISE);
      ExampleCruiser2.listCruises(null);
      ExampleCruiser2.getUrlsInfos(CRUISE);
      ExampleCruiser2.resetFailedUrlsStates(CRUISE);
      ExampleCruiser2.exportCruise(CRUISE, "exp", true);
      ExampleCruiser2.deleteCruise(CRUISE);
      ExampleCruiser2.importCruise(CRUISE, "exp", true);
      ExampleCruiser2.listCruises(null);
    });
    // No job may print an exception, and the final listing shows the imported cruise at position 0
    // in state 1.
    assertTrue(!out.contains("caught exception"), out);
    assertTrue(out.contains("0.) " + CRUISE), out);
    assertTrue(out.contains("cruiseState= 1"), out);
  }

  @Test
  void cruiseStatesFollowSuspendAndResume() throws Exception {
    StandIn.output(() -> ExampleCruiser2.createCruiseFunctionalTest(CRUISE));
    Cruiser2Manager cm = TrexFactory.getCruiser2Manager();
    // The statistics reflect each state change at once: suspended after suspendCruise, running
    // again after resumeCruise.
    cm.suspendCruise(CRUISE);
    assertEquals(StartupInformation2.CRUISE_STATE_SUSPENDED, cm.getCruiseStatistics(CRUISE).getCruiseState());
    cm.resumeCruise(CRUISE);
    assertEquals(StartupInformation2.CRUISE_STATE_RUNNING, cm.getCruiseStatistics(CRUISE).getCruiseState());
    cm.deleteCruise(CRUISE);
    // The second delete fails with 7203 because the cruise is already gone.
    assertEquals(7203, assertThrows(TrexException.class, () -> cm.deleteCruise(CRUISE)).getCode());
  }

  @Test
  void zeroAdminReportsTheServersAndRecordsLandscapeChanges() throws Exception {
    ZeroAdminManager za = TrexFactory.getZeroAdminManager();
    // The alert status holds two monitor checks, and the name server check comes first.
    MonitorCheckList checks = za.getAlertStatus().getResult();
    assertEquals(2, checks.size());
    assertEquals("nameserver", checks.getFirstMonitorCheck().getCheckid());
    // checkResetLandscape answers NO until a reset is recorded. After one reset and one
    // reorganisation it answers YES, and the summary description counts both.
    assertEquals("NO", za.checkResetLandscape());
    za.resetLandscape(1);
    za.reorgLandscape(System.currentTimeMillis());
    assertEquals("YES", za.checkResetLandscape());
    assertTrue(za.getAlertStatus().getSummary().getFirstMonitorCheck().getDescription().contains("1 landscape resets, 1 reorganisations"));
  }
}
