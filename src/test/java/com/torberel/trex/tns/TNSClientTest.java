/*
 * Tests the name-server client against a StandInServer. ExampleTns and ExampleAdmin must print the
 * single active HTTP server, and a TNode tree query must return the matching server with its
 * children. A port with nothing listening must give TrexException code 7217, and TNode.main prints
 * a node as NAME[count](children).
 */
package com.torberel.trex.tns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torberel.trex.StandIn;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.example.ExampleAdmin;
import com.torberel.trex.core.example.ExampleTns;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

class TNSClientTest {

  @Test
  void exampleTnsPrintsTheActiveHttpServerOfTheNameServer() throws Exception {
    StandInServer server = StandIn.use();
    String out = StandIn.output(() -> ExampleTns.main(new String[0]));
    assertTrue(out.contains("No of active HttpServers: 1"), out);
    assertTrue(out.contains("active HttpServer[0]: " + server.getHttpUrl()), out);
  }

  @Test
  void adminManagerListsActiveAndAllHttpServers() throws Exception {
    StandInServer server = StandIn.use();
    String out = StandIn.output(() -> {
      ExampleAdmin.getActiveHttpServers();
      ExampleAdmin.showHttpServer();
    });
    assertTrue(out.contains("active HttpServer " + server.getHttpUrl()), out);
    assertTrue(out.contains("http server: " + server.getHttpUrl() + " is active"), out);
  }

  @Test
  void treeQueryIsAnsweredWithTheMatchingServersAndTheirChildren() throws Exception {
    StandInServer server = StandIn.use();
    // The wildcard name selects any host's HTTP servers. The children active=yes and url=* come
    // back in the same order, so the url value sits at child index 1.
    TNode query = new TNode("host/*/httpserver/*", "", 0);
    query.add("active", "yes", 0);
    query.add("url", "*", 0);
    TNode result = new TNSClient().executeTreeQuery(query, 1);
    assertEquals(1, result.getNodeCount());
    TNode httpServer = result.getNode(0);
    assertEquals("host/localhost/httpserver/" + server.getHttpPort(), httpServer.getName());
    assertEquals(server.getHttpUrl(), httpServer.getNode(1).getValue());
  }

  @Test
  void nameServerThatIsDownGives7217() throws Exception {
    int port;
    // Binding port 0 and closing the socket yields a port with nothing listening, so the client's
    // connection is refused.
    try (ServerSocket s = new ServerSocket(0)) {
      port = s.getLocalPort();
    }
    StandIn.pointClientAt("tcpip://localhost:" + port);
    TrexException ex = assertThrows(TrexException.class, () -> ExampleTns.main(new String[0]));
    assertEquals(7217, ex.getCode());
  }

  @Test
  void tnodeMainPrintsTheNodeWithItsChildren() throws Exception {
    assertEquals("ROOT[3](n1,n2,n3)", StandIn.output(() -> TNode.main(new String[0])).trim());
  }
}
