/*
 * Runs the search example programs' main methods against a StandInServer and checks what they
 * print, captured by StandIn.output. Before each test, fill() loads four news documents into two
 * indexes, dpa_german and DPA3. The static helpers build the data: doc makes an IndexDocument,
 * index creates an index and fills it through TrexFactory, and news makes the sample documents.
 * TextMiningExamplesTest reuses doc and index. log attaches a java.util.logging handler so a test
 * can count client messages, such as cache hits or the reuse of a pooled request.
 */
package com.torberel.trex.core.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torberel.trex.StandIn;
import com.torberel.trex.core.CreateIndexManager;
import com.torberel.trex.core.IndexDocument;
import com.torberel.trex.core.IndexManager;
import com.torberel.trex.core.TrexFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** The search examples against a stand-in filled with the sample documents. */
class SearchExamplesTest {

  /**
   * Set by fill(); the cache and namespace tests read its name-server URL to point the client at
   * it with extra properties.
   */
  private StandInServer server;

  /**
   * Attributes come in triples of name, value and type, so news passes nine strings for FOLDER,
   * DOCNAME and SIZE. A count not divisible by three makes attributes[i + 1] or attributes[i + 2]
   * throw ArrayIndexOutOfBoundsException on the last partial triple.
   */
  static IndexDocument doc(String key, String content, String... attributes) throws Exception {
    IndexDocument doc = new IndexDocument();
    doc.setDocumentKey(key);
    doc.setContent(content);
    doc.setDocumentAction(IndexDocument.DOCUMENT_ACTION_INDEX);
    for (int i = 0; i < attributes.length; i += 3)
      doc.addDocumentAttribute(attributes[i], attributes[i + 1], "", "EQ", attributes[i + 2]);
    return doc;
  }

  /**
   * Creates the index first, with one free-style attribute weighted 1.0. It then adds all
   * documents and sends them in a single index() call.
   */
  static void index(String id, String freeStyleAttribute, IndexDocument... docs) throws Exception {
    CreateIndexManager ci = TrexFactory.getCreateIndexManager();
    ci.setIndexId(id);
    ci.addFreeStyleSearchAttribute(freeStyleAttribute, 1.0f);
    ci.createIndex();
    IndexManager im = TrexFactory.getIndexManager();
    im.setIndexId(id);
    for (IndexDocument d : docs)
      im.addDocument(d);
    im.index();
  }

  static IndexDocument news(String key, String content, String name, String size) throws Exception {
    return doc(key, content, "FOLDER", "/dpa", "STRING", "DOCNAME", name, "TEXT", "SIZE", size, "INTEGER");
  }

  /** The news documents of examples/sample-indexes.jsh, in dpa_german and DPA3. */
  static void news() throws Exception {
    // The same array goes into both indexes, so dpa_german and DPA3 hold identical documents keyed
    // 1 to 4.
    IndexDocument[] docs = {
        news("1", "Bill Clinton visits Berlin and meets the chancellor about trade", "Clinton in Berlin", "412"),
        news("2", "Hillary Clinton speaks at an airport about an aviation agreement", "Clinton at the airport", "1200"),
        news("3", "Bill Gates announces a new foundation for African agriculture", "Gates foundation", "830"),
        news("4", "Annual report: apples and apricots are cheaper this autumn", "Apple prices", "95")};
    index("dpa_german", "DOCNAME", docs);
    index("DPA3", "DOCNAME", docs);
  }

  @BeforeEach
  void fill() throws Exception {
    server = StandIn.use();
    // news() runs after StandIn.use(), so the indexes are created on the server that call returns.
    news();
  }

  @Test
  void exampleSearchFindsTheBracketedQueryAndSuggestsTheMisspelledTerm() throws Exception {
    String out = StandIn.output(() -> ExampleSearch.main(new String[0]));
    // Index size 4 is the four documents of news(), and the single hit is document 1.
    assertTrue(out.contains("Number of Hits: 1\nNumber of all hits in Index: 1\nIndex size: 4"), out);
    assertTrue(out.contains(" Document Key: 1"), out);
    assertTrue(out.contains("Value1         : hillary"), out);
    assertTrue(out.contains("TraceType: 2"), out);
  }

  @Test
  void exampleSearchGivesTheSameOverTheTrexSocketWithTheSecondRequestOnThePooledConnection() throws Exception {
    String overHttp = StandIn.output(() -> ExampleSearch.main(new String[0]));
    // The first run, over HTTP, is the reference. use(true) then switches the client to the TREX
    // socket, and news() is called again so both indexes exist on that server too.
    StandIn.use(true);
    List<String> requestLog = log("com.torberel.trex.core.util.HttpRequest");
    // Handlers on the parent HttpRequest logger also receive records of the child XmlSrv. Lowering
    // that child to FINE lets its fine messages, such as reuse of request, reach requestLog.
    Logger.getLogger("com.torberel.trex.core.util.HttpRequest.XmlSrv").setLevel(Level.FINE);
    news();
    assertTrue(requestLog.contains("reuse of request"), requestLog.toString());
    assertFalse(requestLog.stream().anyMatch(m -> m.startsWith("http server not reachable")), requestLog.toString());
    String overTrex = StandIn.output(() -> ExampleSearch.main(new String[0]));
    // Timings such as "12 [ms]" or "12[ms]" differ between runs, so they are removed before the
    // two outputs are compared.
    assertEquals(overHttp.replaceAll("\\d+ ?\\[ms\\]", ""), overTrex.replaceAll("\\d+ ?\\[ms\\]", ""));
  }

  @Test
  void exampleFreeStyleSearchReportsTheAttributeTheTermWasFoundIn() throws Exception {
    String out = StandIn.output(() -> ExampleFreeStyleSearch.main(new String[0]));
    assertTrue(out.contains(" Document Key: 1"), out);
    // 412 is the SIZE of document 1, so the term is reported as found in SIZE, typed INTEGER.
    assertTrue(out.contains("QueryTerm: 412\n  1. AttributeDefinition: Name=SIZE, Type= INTEGER"), out);
  }

  @Test
  void exampleSearchSnippetsShowsTheContentAroundTheTerm() throws Exception {
    String out = StandIn.output(() -> ExampleSearchSnippets.main(new String[0]));
    assertTrue(out.contains("Number of Hits: 2"), out);
    assertTrue(out.contains("Clinton visits Berlin and meets the chancellor"), out);
  }

  @Test
  void exampleSearchGoogleSearchesTheIndexNamedLikeTheEngine() throws Exception {
    // While no index named google exists, the example prints error code 1. After index() creates
    // it with document u1, the same run gives code 0 and u1.
    assertTrue(StandIn.output(() -> ExampleSearchGoogle.main(new String[0])).contains("Errorcode: 1 index does not exist: google"));
    index("google", "DOCNAME", doc("u1", "news from the usa"));
    String out = StandIn.output(() -> ExampleSearchGoogle.main(new String[0]));
    assertTrue(out.contains("Errorcode: 0") && out.contains("u1"), out);
  }

  @Test
  void exampleGuidedNavCountsValuesAndIntervalsOverTheHits() throws Exception {
    String out = StandIn.output(() -> ExampleGuidedNav.main(new String[0]));
    // Only SIZE holds 412. Sorted numerically its values are 95, 412, 830 and 1200, so 412 is
    // value 2 and the only one in the group 400 to 500.
    assertTrue(out.contains("number of distinct values= 4\n  number of documents with this attribute= 4"), out);
    assertTrue(out.contains("2. Value= 412 occurs : 1 times"), out);
    assertTrue(out.contains("Group: [400, 500]"), out);
  }

  @Test
  void exampleSearchCacheTestGetsRunsTwoToFiveFromTheCache() throws Exception {
    // Turns on the client's memory query cache. Runs two to five must each log "Search result
    // found in cache", giving exactly four messages.
    StandIn.pointClientAt(server.getNameServerUrl(), "queries.usecache=true", "queries.cache=trexmemory");
    List<String> log = log("com.torberel.trex.core.SearchManager");
    String out = StandIn.output(() -> ExampleSearchCacheTest.main(new String[0]));
    assertTrue(out.contains("4. run\nNumber of Hits: 1"), out);
    assertEquals(4, log.stream().filter(m -> m.equals("Search result found in cache")).count());
  }

  @Test
  void searcherSwitchesNamespacesWithoutErrors() throws Exception {
    // The name-server list holds the same URL twice, with [ak] between them.
    StandIn.pointClientAt(server.getNameServerUrl() + " [ak]" + server.getNameServerUrl());
    String out = StandIn.output(() -> new Searcher(6, 0).run());
    // split with limit -1 gives one more part than there are matches, so six matches give seven
    // parts and the count is 6.
    assertEquals(6, out.split("Number of Hits: 1", -1).length - 1, out);
    assertFalse(out.contains("Exception"), out);
  }

  @Test
  void exampleEshSearchGivesTheSameHitsWithBothEncodingsOfTheAuthorityFilter() throws Exception {
    List<IndexDocument> files = new ArrayList<>();
    // Each row is the allowed and denied read access of one document; "none" fills the denied slot
    // for three of them.
    String[][] access = {{"S-1-5-32-545", "none"}, {"S-1-1-0", "S-1-5-32-544"}, {"S-1-5-21-1-2-3-4", "none"}, {"@@TREXPublic@@", "none"}};
    for (int i = 0; i < access.length; i++)
      files.add(doc("plan" + i, "plan", "folder", "\\\\fileserver.example\\efs\\plan" + i, "STRING", "docdate", "2007-02-13 16:27:24", "STRING",
          "allowedreadaccess", access[i][0], "STRING", "deniedreadaccess", access[i][1], "STRING"));
    index("pwdf2617_efs", "folder", files.toArray(new IndexDocument[0]));
    String out = StandIn.output(() -> ExampleESH_Search.main(new String[0]));
    // Both encodings of the authority filter must report "SearchResult is same", and two of the
    // four documents must be hits.
    assertEquals(2, out.split("SearchResult is same", -1).length - 1, out);
    assertTrue(out.contains("Number of Hits: 2"), out);
  }

  /** The messages the logger logs from now on. */
  static List<String> log(String logger) {
    // Records below a logger's level never reach this handler, which is why the pooled-connection
    // test lowers XmlSrv to FINE first.
    List<String> messages = new ArrayList<>();
    Logger.getLogger(logger).addHandler(new Handler() {
      public void publish(LogRecord r) { messages.add(r.getMessage()); }
      public void flush() {}
      public void close() {}
    });
    return messages;
  }
}
