/*
 * Runs the example programs and IndexManager calls against the server that StandIn.use() starts.
 * It checks printed output and TrexException codes for an index that already exists, missing
 * indexes, a missing index id, mixed document actions and an HTTP server answering 503. Each test
 * that calls StandIn.use() gets a new server with an empty store, so indexes made in one test are
 * not seen by the next. Two tests make no StandIn.use() call and check errors about the request's
 * own content.
 */
package com.torberel.trex.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.torberel.trex.StandIn;
import com.torberel.trex.TrexException;
import com.torberel.trex.TrexReturn;
import com.torberel.trex.core.example.ExampleCreateIndex;
import com.torberel.trex.core.example.ExampleIndex;
import com.torberel.trex.core.example.ExampleUpdateDocumentAttributes;

import java.net.InetSocketAddress;

import org.junit.jupiter.api.Test;

class IndexManagerTest {

  /**
   * Creates an index with the single document attribute FOLDER of type STRING. Tests use it to
   * make the index that a later example or call needs.
   */
  static void createIndex(String id) throws TrexException {
    CreateIndexManager ci = TrexFactory.getCreateIndexManager();
    ci.setIndexId(id);
    ci.addDocumentAttribute("FOLDER", "STRING", true);
    ci.createIndex();
  }

  @Test
  void exampleCreateIndexCreatesItsIndexOnceAndThen2003() throws Exception {
    StandIn.use();
    assertTrue(StandIn.output(() -> ExampleCreateIndex.main(new String[0])).contains("creating index done: ak_ext"));
    // The second run meets the index the first run created, so it throws CPP_INDEX_ALREADY_EXISTS.
    TrexException ex = assertThrows(TrexException.class, () -> ExampleCreateIndex.main(new String[0]));
    assertEquals(TrexReturn.CPP_INDEX_ALREADY_EXISTS, ex.getCode());
  }

  @Test
  void exampleIndexReportsItsDocumentAsErrorDocumentUntilItsIndexExists() throws Exception {
    StandIn.use();
    String out = StandIn.output(() -> ExampleIndex.main(new String[0]));
    // Before dpa_german exists, the output lists the document with the text index does not exist
    // and the code 2007. Once createIndex has run, the same program's output starts with index
    // call returned.
    assertTrue(out.contains("11\n  index does not exist\n  2007"), out);

    createIndex("dpa_german");
    out = StandIn.output(() -> ExampleIndex.main(new String[0]));
    assertTrue(out.startsWith("index call returned"), out);
  }

  @Test
  void exampleUpdateDocumentAttributesReachesTheStandInThroughTheNameServer() throws Exception {
    StandIn.use();
    createIndex("test");
    ExampleUpdateDocumentAttributes.main(new String[0]);
  }

  @Test
  void optimizeCommitAndRollbackOfAMissingIndexGive2007() throws Exception {
    StandIn.use();
    IndexManager im = TrexFactory.getIndexManager();
    im.setIndexId("missing");
    // optimize and commit on an index that does not exist both throw code 2007. After the index is
    // created, prepareOptimize and rollback return without throwing.
    assertEquals(2007, assertThrows(TrexException.class, im::optimize).getCode());
    assertEquals(2007, assertThrows(TrexException.class, im::commit).getCode());
    createIndex("missing");
    im.prepareOptimize();
    im.rollback();
  }

  @Test
  void indexAndOptimizeWithoutIndexIdGive7230() throws Exception {
    IndexManager im = TrexFactory.getIndexManager();
    // No setIndexId call was made, so both index and optimize throw NO_INDEX_GIVEN.
    assertEquals(TrexReturn.NO_INDEX_GIVEN, assertThrows(TrexException.class, im::index).getCode());
    assertEquals(TrexReturn.NO_INDEX_GIVEN, assertThrows(TrexException.class, im::optimize).getCode());
  }

  @Test
  void indexAndDeindexDocumentsInOneBatchGive7267() throws Exception {
    IndexManager im = TrexFactory.getIndexManager();
    IndexDocument doc = new IndexDocument();
    doc.setDocumentKey("a");
    doc.setDocumentAction(IndexDocument.DOCUMENT_ACTION_INDEX);
    im.addDocument(doc);
    IndexDocument gone = new IndexDocument();
    gone.setDocumentKey("b");
    gone.setDocumentAction(IndexDocument.DOCUMENT_ACTION_DEINDEX);
    im.addDocument(gone);
    im.setIndexId("x");
    // One document set to DOCUMENT_ACTION_INDEX and one set to DOCUMENT_ACTION_DEINDEX in the same
    // batch make index throw DIFFERENT_DOCUMENT_ACTION.
    assertEquals(TrexReturn.DIFFERENT_DOCUMENT_ACTION, assertThrows(TrexException.class, im::index).getCode());
  }

  @Test
  void httpStatusOtherThan200Gives7266() throws Exception {
    HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
    // Every request to this server gets status 503, and the length -1 means no body is sent.
    failing.createContext("/", e -> { e.sendResponseHeaders(503, -1); e.close(); });
    failing.start();
    try {
      // Points the client at a new name server with default.cachehttpserver=false added to the
      // settings. setIndexId then names the 503 server by protocol, host, port and path.
      StandIn.pointClientAt(StandIn.use().getNameServerUrl(), "default.cachehttpserver=false");
      IndexManager im = TrexFactory.getIndexManager();
      im.setIndexId("x", "http", "localhost", failing.getAddress().getPort(), "/trex");
      // commit receives the 503 and throws HTTP_SERVER_ERROR.
      assertEquals(TrexReturn.HTTP_SERVER_ERROR, assertThrows(TrexException.class, im::commit).getCode());
    } finally {
      // Runs in finally, so the HTTP server is stopped without delay even when an assertion fails.
      failing.stop(0);
    }
  }
}
