package com.torberel.trex.core.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torberel.trex.StandIn;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.ConcatAttribute;
import com.torberel.trex.core.CreateIndexManager;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.admin.AdminManager;
import com.torberel.trex.core.admin.AdminResponseParser;
import com.torberel.trex.core.admin.Attr4Index;
import com.torberel.trex.core.admin.IndexExistsInfo;
import com.torberel.trex.core.admin.TrexSettings;
import com.torberel.trex.tns.TNode;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.xml.sax.InputSource;

import standin.StandInServer;

/** ExampleAdmin's jobs and the AdminManager calls beside them, against the stand-in. */
class AdminExamplesTest {

  /**
   * Set by indexes() before each test; servers() and versions() compare printed URLs and ports
   * against it.
   */
  private StandInServer server;

  /**
   * Declares each given attribute as STRING, with true as the third argument, before createIndex
   * runs. With no attributes the index is created with none declared, as maintenance() and
   * deleteAndClear() do.
   */
  static void create(String id, String... attributes) throws Exception {
    CreateIndexManager ci = TrexFactory.getCreateIndexManager();
    ci.setIndexId(id);
    for (String a : attributes)
      ci.addDocumentAttribute(a, "STRING", true);
    ci.createIndex();
  }

  @BeforeEach
  void indexes() throws Exception {
    server = StandIn.use();
    create("dpa", "folder");
    SearchExamplesTest.news();
  }

  @Test
  void inventory() throws Exception {
    // The attribute name is upper-case FOLDER here, and the output check matches it exactly.
    create("range_attribute_test", "FOLDER");
    String out = StandIn.output(() -> ExampleAdmin.main(new String[0]));
    assertTrue(out.contains("Index Id: range_attribute_test") && out.contains("attr name: FOLDER, type= STRING"), out);
    out = StandIn.output(ExampleAdmin::getAllIndices);
    assertTrue(out.contains("dpa_german") && out.contains("range_attribute_test"), out);

    AdminManager admin = TrexFactory.getAdminManager();
    // Ids are added in this order, and the result list is read by position: entry 0 is dpa_german
    // with code 0, and entry 1 is the unknown id with 2007, the same code later tests expect for a
    // missing index.
    admin.addIndexId("dpa_german");
    admin.addIndexId("doesNotExist");
    ArrayList<IndexExistsInfo> exists = admin.indexExists();
    assertEquals(0, exists.get(0).getStatus().getCode());
    assertEquals(2007, exists.get(1).getStatus().getCode());
    Attr4Index attrs = admin.getAttr4Indexes().getIterator4AttrDef().next();
    assertEquals("dpa_german", attrs.getIndexID());
    assertEquals("EN", admin.getIndexedLanguages().getIndexLaisoList().getFirstIndexLaiso().getFirstLaiso());
  }

  @Test
  void servers() throws Exception {
    // All three calls print into one captured string, so a single check covers the HTTP URL, the
    // name server URL and the index server port.
    String out = StandIn.output(() -> { ExampleAdmin.showServers(6); ExampleAdmin.showIndexServer(); ExampleAdmin.showQueueServer(); });
    assertTrue(out.contains(server.getHttpUrl()) && out.contains(server.getNameServerUrl()), out);
    assertTrue(out.contains("Index Server Port: " + server.getHttpPort()), out);
  }

  @Test
  void versions() throws Exception {
    String out = StandIn.output(() -> { ExampleAdmin.getTREXServerVersion(); ExampleAdmin.getHTTPServerVersions(); ExampleAdmin.getTREXVersion(); });
    // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts the matches.
    // For example, "aXbX" split on X gives three pieces, which means two matches. Each of the
    // three calls should print the version line once.
    assertEquals(3, out.split("TREXVersion : 7.0.0 BuildNr: standin", -1).length - 1, out);
    AdminManager admin = TrexFactory.getAdminManager();
    admin.setIndexServerLocation("localhost", server.getHttpPort());
    assertEquals("7.0.0", admin.getIndexServerVersion().getIndexServerVersion());
  }

  @Test
  void settings() throws Exception {
    AdminManager admin = TrexFactory.getAdminManager();
    TrexSettings settings = new TrexSettings();
    // A setting written through setSettings must read back unchanged through getSettings.
    settings.set("maxdocs", "100");
    admin.setSettings(settings);
    assertEquals("100", admin.getSettings().getValue("maxdocs"));
    assertTrue(StandIn.output(ExampleAdmin::getValidMimeTypes).contains("text/plain"));
  }

  @Test
  void maintenance() throws Exception {
    // Created with no attributes only so that deleteIndex has something to remove. Within the
    // block, the deletion falls between exportIndex and importIndex.
    create("dpa_dev_04");
    String out = StandIn.output(() -> {
      ExampleAdmin.preloadIndex();
      ExampleAdmin.unloadIndex();
      ExampleAdmin.exportIndex();
      ExampleAdmin.deleteIndex("dpa_dev_04");
      ExampleAdmin.importIndex();
      ExampleAdmin.mergeDeltaIndex("dpa");
      ExampleAdmin.updateTicket("dpa");
      ExampleAdmin.splitIndex("dpa", "hash");
      ExampleAdmin.setIndexProperty("dpa", "maxDocs", "10");
      ExampleAdmin.modifyIndexReplication();
      ExampleAdmin.defineIndexAttribute();
      ExampleAdmin.activatePythonExtension("dpa", "python:dcx", "when:beforeLEXICON");
    });
    assertTrue(out.contains("index successfully imported") && out.contains("ModifyIndexReplication id: 2"), out);
    // The attribute neuesAttr2 and the python:dcx extension are expected to come from
    // defineIndexAttribute and activatePythonExtension above.
    out = StandIn.output(() -> ExampleAdmin.showIndex("dpa"));
    assertTrue(out.contains("attr name: neuesAttr2") && out.contains("Extension: python:dcx"), out);

    StandIn.output(() -> ExampleAdmin.deactivatePythonExtension("dpa", "python:dcx"));
    AdminManager admin = TrexFactory.getAdminManager();
    // The index id and attribute name must be set on the manager before deleteIndexAttribute,
    // which takes its target from them.
    admin.setIndexId("dpa");
    admin.setAttributeName("neuesAttr2");
    admin.deleteIndexAttribute();
    ConcatAttribute cc = new ConcatAttribute();
    cc.setName("both");
    cc.addConcatAttrName("folder");
    admin.defineConcatAttr(cc);
    admin.addIndexId("dpa");
    admin.replicateIndices();
    admin.deleteReplicatedIndices();
    out = StandIn.output(() -> ExampleAdmin.showIndex("dpa"));
    // Once the extension is deactivated and the attribute deleted, neither name may appear in the
    // index description.
    assertTrue(!out.contains("neuesAttr2") && !out.contains("python:dcx"), out);
  }

  @Test
  void deleteAndClear() throws Exception {
    // Indexes for ExampleDeleteIndex and ExampleClearIndex to act on. A second run of the delete
    // example fails with 2007 because they are already gone.
    create("ak1");
    create("_test1");
    create("tj_one_rel_idxj");
    SearchExamplesTest.index("tmp", "DOCNAME", SearchExamplesTest.doc("d", "text"));
    ExampleDeleteIndex.main(new String[0]);
    assertEquals(2007, assertThrows(TrexException.class, () -> ExampleDeleteIndex.main(new String[0])).getCode());
    ExampleClearIndex.main(new String[0]);
    AdminManager admin = TrexFactory.getAdminManager();
    // Clearing empties tmp but keeps the index, so showIndex still answers and reports zero
    // documents.
    admin.setIndexId("tmp");
    admin.clearIndex();
    assertTrue(StandIn.output(() -> ExampleAdmin.showIndex("tmp")).contains("number of docs in index: 0"));
    StandIn.output(ExampleAdmin::deleteJoinIndex);
  }

  @Test
  void executeCommand() throws Exception {
    String out = StandIn.output(() -> ExampleAdminExecuteCommand.main(new String[0]));
    // Same counting trick as in versions(): the example should receive the missing-directory
    // response three times.
    assertEquals(3, out.split("response = directory does not exist", -1).length - 1, out);
    Path dir = Files.createTempDirectory("cmd");
    Files.writeString(dir.resolve("a.txt"), "x");
    // A real temporary directory holding one file, so the expected answer is that file name, then
    // a newline and the exit status line.
    assertEquals("a.txt\nexit status 0", TrexFactory.getAdminManager().executeCommand("localhost", dir.toString(), "ls"));
  }

  @Test
  void topology() throws Exception {
    AdminManager admin = TrexFactory.getAdminManager();
    // The topology is read from the root path; its first node is the host, with two child nodes.
    admin.setTopologyPath("/");
    TNode host = admin.getTopology().getNode(0);
    assertEquals("localhost", host.getName());
    assertEquals(2, host.getNodeCount());
  }

  @Test
  void unknownIndexGives2007AndUnsupportedCallsThrow() throws Exception {
    AdminManager admin = TrexFactory.getAdminManager();
    admin.setIndexId("nosuchindex");
    assertEquals(2007, assertThrows(TrexException.class, admin::showIndex).getCode());
    // backupIndex is expected to throw rather than send a request.
    assertThrows(UnsupportedOperationException.class, admin::backupIndex);
  }

  @Test
  void showIndexReadsTheFastUpdateFlagApartFromTheTemporaryDeltaFlag() throws Exception {
    AdminResponseParser parser = new AdminResponseParser();
    // Inline XML sets the two flags to opposite values, so each getter must read its own element.
    parser.parse(new InputSource(new StringReader("<AdminResponse><ShowIndex><Index><IndexID>a</IndexID>"
        + "<useTemporaryDeltaIndexes>YES</useTemporaryDeltaIndexes><useFastUpdateWithTempDelta>NO</useFastUpdateWithTempDelta>"
        + "</Index></ShowIndex></AdminResponse>")));
    assertTrue(parser.showIndex().getUseTemporaryDeltaIndexes());
    assertFalse(parser.showIndex().getUseFastUpdateWithTempDelta());
  }

  @Test
  void showIndexIsTakenFromTheAdminCacheWhenAllowed() throws Exception {
    // Points the client at the name server with query caching turned on and the memory cache
    // selected.
    StandIn.pointClientAt(server.getNameServerUrl(), "queries.usecache=true", "queries.cache=trexmemory");
    Logger logger = Logger.getLogger(AdminManager.class.getName());
    // FINE level lets the debug message about the cache reach the handler below.
    logger.setLevel(Level.FINE);
    List<String> log = new ArrayList<>();
    logger.addHandler(new Handler() {
      public void publish(LogRecord r) { log.add(r.getMessage()); }
      public void flush() {}
      public void close() {}
    });
    // Two rounds, each with a new manager; only the second round can find the first ShowIndex
    // result in the cache.
    for (int i = 0; i < 2; i++) {
      AdminManager admin = TrexFactory.getAdminManager();
      admin.setIndexId("dpa");
      // Caching is allowed per manager, so each new instance must call this before showIndex.
      admin.setAllowCaching();
      admin.showIndex();
    }
    assertTrue(log.contains("ShowIndex request found in cache"), log.toString());
  }
}
