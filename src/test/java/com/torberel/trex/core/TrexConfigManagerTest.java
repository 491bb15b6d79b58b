/*
 * Checks how the client reads its settings file. Each test writes a trexjavaclient.properties into
 * a JUnit temporary folder and hands that folder to TrexFactory, or to
 * TrexConfigManager.getInstance. It then either asks the factory for the config manager or runs
 * ExampleIsTREXConfigured and inspects its printed line. The factory keeps the configured path
 * between calls, so each test sets the path or passes it before anything reads it.
 */
package com.torberel.trex.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torberel.trex.StandIn;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.example.ExampleIsTREXConfigured;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TrexConfigManagerTest {

  @TempDir
  Path dir;

  /**
   * Writes the text as the settings file and returns the folder, not the file, because the factory
   * and getInstance are given a directory here.
   */
  private String settings(String text) throws Exception {
    Files.writeString(dir.resolve("trexjavaclient.properties"), text);
    return dir.toString();
  }

  private static String runExample() throws Exception {
    return StandIn.output(() -> ExampleIsTREXConfigured.main(new String[0]));
  }

  @Test
  void exampleReportsTheShippedSettingsAsConfiguredAndAnEmptyAddressAsNot() throws Exception {
    // Resolves the settings file on the test classpath to a filesystem path, so that its parent
    // folder can be handed over in the same way as the temporary one.
    Path shipped = Paths.get(getClass().getResource("/trexjavaclient.properties").toURI()).getParent();
    TrexFactory.setConfigFilePath(shipped.toString());
    assertTrue(runExample().contains("TREX is configured==true"));

    // An empty nameserver.address with only a backup list still loads, but the example then prints
    // false.
    TrexFactory.setConfigFilePath(settings("nameserver.address=\nnameserver.backupserverlist=tcpip://localhost:30002\n"));
    assertTrue(runExample().contains("TREX is configured==false"));
  }

  @Test
  void addressEntriesAreSplitByNamespacePrefix() throws Exception {
    // Trace: the [ns1] prefix ties host1 to namespace ns1, and the entry after the space without a
    // prefix becomes the default master. ns2 is never named, so it gives null; host1's trailing
    // slash is not kept.
    TrexFactory.setConfigFilePath(settings("nameserver.address=[ns1]tcpip://host1:30001/ tcpip://host2:30001\n"));
    TrexConfigManager config = TrexFactory.getTrexConfigManager();
    assertEquals("tcpip://host1:30001", config.getMasterNameServer("ns1"));
    assertEquals("tcpip://host2:30001", config.getMasterNameServer());
    assertNull(config.getMasterNameServer("ns2"));
  }

  @Test
  void missingAddressAndBackupListIsRefused() throws Exception {
    String path = settings("default.retries=0\n");
    // Flags the settings as changed before getInstance reads this path. The file names neither
    // nameserver.address nor a backup list, and the expected refusal carries code 7214.
    TrexFactory.setConfigHasChanged(true);
    TrexException ex = assertThrows(TrexException.class, () -> TrexConfigManager.getInstance(path));
    assertEquals(7214, ex.getCode());
  }

  @Test
  void nameserverPlaceholderCountsAsNotConfigured() throws Exception {
    // A host placeholder in angle brackets is read as an unset address, so isTREXConfigured
    // answers false.
    TrexFactory.setConfigFilePath(settings("nameserver.address=<nameserver_host>:30001\n"));
    assertFalse(TrexFactory.getTrexConfigManager().isTREXConfigured());
  }
}
