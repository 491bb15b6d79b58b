/*
 * Runs PingService.main against a StandInServer's name-server port and expects two timestamps per
 * iteration, the second never earlier. Without arguments, only the usage line is printed.
 */
package com.torberel.trex.core.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torberel.trex.StandIn;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

class PingServiceTest {

  @Test
  void pingPrintsTheTimeSentAndTheTimeGotBackPerIteration() throws Exception {
    StandInServer server = StandIn.use();
    String[] lines = StandIn.output(() -> PingService.main(new String[] {"-h", "localhost", "-p", String.valueOf(server.getNameServerPort()), "-i", "3"})).trim().split("\\R");
    assertEquals(6, lines.length);
    for (int i = 0; i < 6; i += 2)
      assertTrue(Long.parseLong(lines[i + 1]) >= Long.parseLong(lines[i]));
  }

  @Test
  void withoutHostItPrintsTheUsage() throws Exception {
    assertEquals("PingService -h <host> -p <port> [-i <iterations>]", StandIn.output(() -> PingService.main(new String[0])).trim());
  }
}
