package standin;

import com.torberel.trex.core.net.BufferedInput;
import com.torberel.trex.core.net.BufferedOutput;
import com.torberel.trex.core.net.SAP_LLONG;
import com.torberel.trex.core.net.SAP_STRING;
import com.torberel.trex.tns.TNode;
import com.torberel.trex.tns.Transferable;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the search server's name server: the TCP part of the stand-in server. It reads the
 * binary protocol with the client's own core.net and tns classes: the header Request.writeHeader
 * writes, then for method "TNS" the "(OBJ)" marker and a Transferable, answered with a
 * Transferable; for "__INT__PING" a start time, answered with the stand-in's own time; each ends
 * the connection. For "request.v1" a command, the request XML and the header variables, answered
 * with the reply XML as the HTTP part gives it; the client may send the next request on the same
 * connection, after it has read the reply.
 */
class NameServer implements Runnable {

  /** The second value of every request header. */
  private static final int HEADER_MAGIC = 403703808;

  private final ServerSocket listener;
  private final StandInServer server;

  NameServer(int port, StandInServer server) throws IOException {
    this.listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    this.server = server;
  }

  int getPort() {
    return listener.getLocalPort();
  }

  void close() throws IOException {
    listener.close();
  }

  public void run() {
    while (!listener.isClosed()) {
      try {
        Socket socket = listener.accept();
        Thread t = new Thread(() -> serve(socket), "name server connection");
        t.setDaemon(true);
        t.start();
      } catch (IOException ex) {
        // the listener was closed
      }
    }
  }

  private void serve(Socket socket) {
    try (Socket s = socket) {
      BufferedInput in = new BufferedInput(s);
      BufferedOutput out = new BufferedOutput(s);
      String method = readHeader(s);
      // the input reads no further than the request: the client sends more only after the reply
      while (method.equals("request.v1")) {
        request(in, out);
        method = readHeader(s);
      }
      if (method.equals("TNS")) {
        SAP_STRING marker = new SAP_STRING();
        in.read(marker);
        if (!"(OBJ)".equals(marker.getValue()))
          return;
        Transferable request = new Transferable("");
        if (!request.deserialize(in))
          return;
        answer(request).serialize(out);
        out.end();
      } else if (method.equals("__INT__PING")) {
        SAP_LLONG start = new SAP_LLONG();
        in.read(start);
        out.write(new SAP_LLONG(System.currentTimeMillis()));
      }
      out.flush();
    } catch (Exception ex) {
      // a client that only checks the connection closes it after the header; a pooled one when done
    }
  }

  /** Reads the command, the request XML and the header variables, and writes the reply XML. */
  private void request(BufferedInput in, BufferedOutput out) throws Exception {
    SAP_STRING command = new SAP_STRING(), xml = new SAP_STRING(), headers = new SAP_STRING();
    in.read(command);
    in.read(xml);
    in.read(headers);
    in.readToEOF();
    String answer;
    try {
      answer = server.requests.answer(xml.getValue());
    } catch (Exception ex) {
      answer = "cannot answer the request: " + ex;
    }
    out.write(new SAP_STRING(answer));
    out.end();
  }

  /**
   * Reads the raw header (frame start, constant, method length, four flags, method) and returns
   * the method.
   */
  private static String readHeader(Socket socket) throws IOException {
    DataInputStream in = new DataInputStream(socket.getInputStream());
    in.readUnsignedByte();
    if (in.readInt() != HEADER_MAGIC)
      throw new IOException("not a request header");
    byte[] method = new byte[in.readInt()];
    in.readFully(new byte[4]);
    in.readFully(method);
    return new String(method, "UTF-8");
  }

  private Transferable answer(Transferable request) {
    Transferable response = new Transferable(request.getMethod());
    if (request.getMethod().equals("gethttpservers")) {
      response.add("active", new ArrayList(Arrays.asList(server.getRequestUrl())));
    } else if (request.getMethod().equals("executetreequery")) {
      response.add("result", treeQuery(request.getTNode("query")));
    }
    return response;
  }

  /**
   * Answers a tree query "host/<host>/<service>/<port>" (each part may be "*") with a node per
   * server of the stand-in that matches, holding the values the query asks for.
   */
  private TNode treeQuery(TNode query) {
    TNode result = new TNode("result");
    String[] servers = {
        "host/" + StandInServer.HOST + "/nameserver/" + getPort(), server.getNameServerUrl(),
        "host/" + StandInServer.HOST + "/httpserver/" + server.getHttpPort(), server.getHttpUrl() };
    for (int i = 0; i < servers.length; i += 2) {
      if (query == null || !matches(query.getName(), servers[i]))
        continue;
      TNode node = new TNode(servers[i]);
      for (int c = 0; c < query.getNodeCount(); c++) {
        TNode asked = query.getNode(c);
        String value = asked.getName().equals("url") ? servers[i + 1] : asked.getName().equals("active") ? "yes" : null;
        if (value != null && matches(asked.getValue(), value))
          node.add(asked.getName(), value, asked.getFlags());
      }
      result.add(node);
    }
    return result;
  }

  /** Whether the value fits the pattern, part by part ("/"); "*" fits any part, "" any value. */
  private static boolean matches(String pattern, String value) {
    if (pattern == null || pattern.isEmpty() || pattern.equals("*"))
      return true;
    List<String> p = Arrays.asList(pattern.split("/"));
    List<String> v = Arrays.asList(value.split("/", p.size()));
    if (p.size() != v.size())
      return false;
    for (int i = 0; i < p.size(); i++)
      if (!p.get(i).equals("*") && !p.get(i).isEmpty() && !p.get(i).equals(v.get(i)))
        return false;
    return true;
  }
}
