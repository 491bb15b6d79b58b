package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Stand-in for the search server that the client talks to, which is not on these machines. One
 * program plays its name server (binary protocol over TCP, NameServer) and its HTTP server (XML
 * over HTTP POST at /trex), on this machine only. With "trex" the name server hands out its own
 * trex:// address instead of the HTTP URL, and the client sends its requests over the socket.
 *
 * Start: java -cp target/classes standin.StandInServer [nameServerPort [httpPort [trex]]]
 * (defaults 30001 and 30005, as the shipped trexjavaclient.properties expects; 0 takes a free
 * port).
 */
public class StandInServer {

  /** The host the client reaches the stand-in at. */
  static final String HOST = "localhost";
  /** When the stand-in started, its build time in version answers. */
  static final String STARTED = java.time.LocalDateTime.now().withNano(0).toString();

  private final NameServer nameServer;
  private final HttpServer http;
  /** Answers the request XML, for the HTTP part and the name server's "request.v1". */
  final HttpPart requests;
  private final boolean trex;

  public StandInServer(int nameServerPort, int httpPort, boolean trex) throws IOException {
    nameServer = new NameServer(nameServerPort, this);
    http = HttpServer.create(new InetSocketAddress(HOST, httpPort), 50);
    requests = new HttpPart(this);
    http.createContext("/trex", requests);
    this.trex = trex;
  }

  public void start() {
    Thread t = new Thread(nameServer, "name server");
    t.setDaemon(true);
    t.start();
    http.start();
  }

  public void stop() throws IOException {
    nameServer.close();
    http.stop(0);
  }

  public int getNameServerPort() {
    return nameServer.getPort();
  }

  public int getHttpPort() {
    return http.getAddress().getPort();
  }

  /** The name-server address as the client's settings give it. */
  public String getNameServerUrl() {
    return "tcpip://" + HOST + ":" + getNameServerPort();
  }

  /** The URL of the HTTP part, which the name server hands out. */
  public String getHttpUrl() {
    return "http://" + HOST + ":" + getHttpPort() + "/trex";
  }

  /** The address the name server hands out for requests: the HTTP URL, or its own trex:// one. */
  String getRequestUrl() {
    return trex ? "trex://" + HOST + ":" + getNameServerPort() : getHttpUrl();
  }

  public static void main(String[] args) throws IOException {
    StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 30001,
        args.length > 1 ? Integer.parseInt(args[1]) : 30005, args.length > 2 && args[2].equals("trex"));
    server.start();
    System.out.println("stand-in server: name server " + server.getNameServerUrl() + ", HTTP " + server.getHttpUrl()
        + ", requests at " + server.getRequestUrl());
  }
}
