package com.torberel.trex.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torberel.trex.StandIn;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** sendBinaryData against a content server that reads the frame and answers with an id. */
class SocketConnectionTest {

  @Test
  void sentIndexAndContentAreAnsweredWithTheId() throws Exception {
    try (ServerSocket server = new ServerSocket(0)) {
      StandIn.pointClientAt("http://localhost:1", "contentserver.host=localhost", "contentserver.port=" + server.getLocalPort());
      String[] received = new String[1];
      Thread contentServer = new Thread(() -> {
        try (Socket s = server.accept()) {
          byte[] frame = s.getInputStream().readNBytes(31);
          received[0] = new String(frame, 20, frame.length - 20, StandardCharsets.UTF_8);
          OutputStream out = s.getOutputStream();
          out.write(new byte[] { 2, 0, 0, 0, 4, 0, 0, 0, 9, 0, 0, 0, 0, 0, 0, 0, 5, 0, 0, 0, 'd', 'o', 'c', '-', '1' });
          out.flush();
        } catch (Exception e) {
          received[0] = e.toString();
        }
      });
      contentServer.start();
      assertEquals("doc-1", new SocketConnection().sendBinaryData("text".getBytes(StandardCharsets.UTF_8), "idx"));
      contentServer.join();
      assertEquals("idx\u0004\0\0\0text", received[0]);
    }
  }
}
