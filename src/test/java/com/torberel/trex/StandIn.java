package com.torberel.trex;

import com.torberel.trex.core.TrexFactory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.StandInServer;

/**
 * Test helper: a stand-in server on free ports, with an empty store, and the client pointed at it
 * through a settings file in a temporary folder.
 */
public final class StandIn {

  /** Code that may throw, run with its output captured. */
  public interface Job {
    void run() throws Exception;
  }

  /**
   * Only one server runs at a time; use() stops the one before.
   */
  private static StandInServer server;

  private StandIn() {
  }

  /** Starts a new stand-in (stopping the one before) and points the client at it. */
  public static StandInServer use() throws Exception {
    return use(false);
  }

  /** As use(), and with trex the name server hands out its trex:// address for the requests. */
  public static synchronized StandInServer use(boolean trex) throws Exception {
    // Synchronized so two callers cannot start servers and replace this reference at the same
    // time.
    if (server != null)
      server.stop();
    // Port 0 lets the system pick free ports, so runs do not clash over fixed ports.
    server = new StandInServer(0, 0, trex);
    server.start();
    pointClientAt(server.getNameServerUrl());
    return server;
  }

  /** Points the client at a name server address, with the shipped settings and the lines given. */
  public static void pointClientAt(String nameServerAddress, String... settings) throws Exception {
    // A new temporary folder on each call, so settings from earlier calls do not carry over. The
    // folders are not deleted here.
    Path dir = Files.createTempDirectory("trexclient");
    Files.writeString(dir.resolve("trexjavaclient.properties"),
        "nameserver.address=" + nameServerAddress + "\ncommunication.solinger=-1\ndefault.retries=0\n" + String.join("\n", settings) + "\n");
    TrexFactory.setConfigFilePath(dir.toString());
  }

  /** Runs the job and returns what it printed on System.out. */
  public static String output(Job job) throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // Autoflush is on, so printed text reaches the buffer at once. UTF-8 is used both to write and
    // to read back.
    System.setOut(new PrintStream(buf, true, "UTF-8"));
    try {
      job.run();
    } finally {
      System.setOut(out);
    }
    return buf.toString("UTF-8");
  }
}
