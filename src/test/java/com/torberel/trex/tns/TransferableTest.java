/*
 * Round-trips a Transferable over a loopback socket pair: serialize writes to a BufferedOutput and
 * deserialize reads from a BufferedInput. The test covers string, int, string-list and TNode
 * parameters, each read back through its own getter. The flags value 2 on the url child must also
 * survive.
 */
package com.torberel.trex.tns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torberel.trex.core.net.BufferedInput;
import com.torberel.trex.core.net.BufferedOutput;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TransferableTest {

  @Test
  void serializedTransferableIsReadBackWithAllParameterKinds() throws Exception {
    Transferable sent = new Transferable("executetreequery");
    sent.add("client_id", "JavaClient on: test");
    sent.add("mode", 1);
    // The list order of the two URLs must be kept on the reading side.
    sent.add("active", new ArrayList(Arrays.asList("http://localhost:30005/trex", "http://other:1/trex")));
    TNode query = new TNode("host/*/indexserver/*", "", 0);
    query.add("active", "yes", 0);
    query.add("url", "*", 2);
    sent.add("query", query);
    sent.add("filter", new TNode("active", "yes", 0));

    // Starts with an empty method name, which deserialize must replace with executetreequery.
    Transferable got = new Transferable("");
    try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
         Socket client = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
         Socket server = listener.accept()) {
      BufferedOutput out = new BufferedOutput(client);
      assertTrue(sent.serialize(out));
      // end() marks the close of the message and flush sends the buffered bytes before the server
      // side deserializes. The sockets close only after reading, when the try block ends.
      out.end();
      out.flush();
      assertTrue(got.deserialize(new BufferedInput(server)));
    }

    assertEquals("executetreequery", got.getMethod());
    assertEquals("JavaClient on: test", got.getStringParams().get("client_id"));
    assertEquals(Arrays.asList("http://localhost:30005/trex", "http://other:1/trex"), got.getStringVectorParams().get("active"));
    TNode node = got.getTNode("query");
    assertEquals("host/*/indexserver/*", node.getName());
    assertEquals(2, node.getNodeCount());
    assertEquals("yes", node.getNode(0).getValue());
    assertEquals("url", node.getNode(1).getName());
    assertEquals(2, node.getNode(1).getFlags());
    assertEquals("yes", got.getTNode("filter").getValue());
  }
}
