/*
 * Checks BufferedOutput and BufferedInput over a loopback socket pair that is built before each
 * test and closed after it. Typed SAP_ holders written on the client must read back on the server
 * with the same values, including a null string. Reading into a holder of another type throws
 * StreamTypeException. After end(), readToEOF skips what is left of a message so the next one
 * reads from its start.
 */
package com.torberel.trex.core.net;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BufferedStreamTest {

  private Socket client;
  private Socket server;
  private BufferedOutput out;
  private BufferedInput in;

  @BeforeEach
  void connect() throws Exception {
    // Backlog 1 on an ephemeral loopback port. Closing the listener after accept leaves both
    // connected sockets open.
    try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      client = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
      server = listener.accept();
    }
    out = new BufferedOutput(client);
    in = new BufferedInput(server);
  }

  @AfterEach
  void close() throws Exception {
    client.close();
    server.close();
  }

  @Test
  void everyHolderComesBackAsWritten() throws Exception {
    // A string with non-ASCII characters checks that the text encoding round-trips byte for byte.
    out.write(new SAP_STRING("Grüße, 世界"));
    out.write(new SAP_STRING(null));
    out.write(new SAP_INT(-7));
    // 2147483647 is the largest int value.
    out.write(new SAP_UINT(2147483647L));
    out.write(new SAP_BOOL(true));
    out.write(new SAP_LLONG(-1234567890123L));
    out.flush();

    SAP_STRING s = new SAP_STRING();
    in.read(s);
    assertEquals("Grüße, 世界", s.getValue());
    // The same holder is reused, so the null read must overwrite the earlier text.
    in.read(s);
    assertNull(s.getValue());
    SAP_INT i = new SAP_INT();
    in.read(i);
    assertEquals(-7, i.getValue());
    SAP_UINT u = new SAP_UINT();
    in.read(u);
    assertEquals(2147483647L, u.getValue());
    SAP_BOOL b = new SAP_BOOL();
    in.read(b);
    assertTrue(b.getValue());
    SAP_LLONG l = new SAP_LLONG();
    in.read(l);
    assertEquals(-1234567890123L, l.getValue());
  }

  @Test
  void readingAnotherTypeThrowsStreamTypeException() throws Exception {
    out.write(new SAP_INT(1));
    out.flush();
    // An SAP_INT on the wire cannot be read as SAP_STRING, so readers must follow the writer's
    // order of types.
    assertThrows(StreamTypeException.class, () -> in.read(new SAP_STRING()));
  }

  @Test
  void readToEOFSkipsTheRestOfTheMessageAndTheNextOneReads() throws Exception {
    out.write(new SAP_STRING("<reply/>"));
    out.write(new SAP_UINT(3));
    // end() closes the first message. The reader takes only the string bytes, leaving the SAP_UINT
    // unread until readToEOF discards it, so the following read gets "next".
    out.end();
    out.write(new SAP_STRING("next"));
    out.flush();

    assertArrayEquals("<reply/>".getBytes("UTF-8"), in.getByteArrayInputStream().readAllBytes());
    in.readToEOF();
    SAP_STRING s = new SAP_STRING();
    in.read(s);
    assertEquals("next", s.getValue());
  }
}
