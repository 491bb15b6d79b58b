/*
 * Checks search behaviour over an index named news, filled before each test with four documents
 * keyed 1 to 4. The keys helper turns strings into query rows, runs the search over a result
 * window, and returns the found keys sorted, so assertions do not depend on hit order. The tests
 * cover operator precedence and brackets, a result window against the count of all hits, one
 * existing and one missing index in the same search, and the query cache. The cache is observed
 * through the messages of the SearchManager logger.
 */
package com.torberel.trex.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torberel.trex.StandIn;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The rules searches rest on, over four documents: 1 Bill Clinton Berlin, 2 Hillary Clinton, 3 Bill Gates, 4 apples. */
class SearchManagerTest {

  /**
   * Runs before each test. StandIn.use() gives a new empty server, so the index is created anew
   * and all four documents go in with one index call.
   */
  @BeforeEach
  void fill() throws Exception {
    StandIn.use();
    CreateIndexManager ci = TrexFactory.getCreateIndexManager();
    ci.setIndexId("news");
    ci.createIndex();
    IndexManager im = TrexFactory.getIndexManager();
    im.setIndexId("news");
    String[] texts = {"Bill Clinton visits Berlin", "Hillary Clinton speaks", "Bill Gates announces", "apples and apricots"};
    for (int i = 0; i < texts.length; i++) {
      IndexDocument doc = new IndexDocument();
      // Keys are 1 to 4 in the order of texts; these are the keys the assertions expect.
      doc.setDocumentKey(String.valueOf(i + 1));
      doc.setContent(texts[i]);
      doc.setDocumentAction(IndexDocument.DOCUMENT_ACTION_INDEX);
      im.addDocument(doc);
    }
    im.index();
  }

  private static QueryEntry row(String type, String value) throws Exception {
    QueryEntry e = new QueryEntry();
    e.setRowType(type);
    // Only rows with a value call setValue. Bracket rows are passed null and carry just their
    // type.
    if (value != null)
      e.setValue(value, "", "EQ");
    return e;
  }

  /** Keys of the documents found for the rows: TERM words, AND/OR/NOT operators, ( and ). */
  private static List<String> keys(String index, int from, int to, String... rows) throws Exception {
    SearchManager search = TrexFactory.getSearchManager();
    search.addIndexId(index, "");
    search.setResultFromTo(from, to);
    for (String r : rows)
      search.addQueryEntry(r.equals("(") || r.equals(")") ? row(r, null)
          : r.matches("AND|OR|NOT") ? row("OPERATOR", r) : row("TERM", r));
    SearchResult result = search.search();
    List<String> keys = new ArrayList<>();
    for (ResultDocument d = result.getFirstResultDocument(); d != null; d = result.getNextResultDocument())
      keys.add(d.getDocumentKey());
    // Sorted in natural String order, which orders the single-digit keys 1 to 4 correctly.
    keys.sort(null);
    return keys;
  }

  @Test
  void andBindsCloserThanOrAndBracketsGroup() throws Exception {
    // AND binds closer, so the first query is bill OR (hillary AND berlin). That gives 1 and 3,
    // since 2 has no berlin. With brackets, (bill OR hillary) AND berlin leaves only 1. clinton
    // NOT bill starts from 1 and 2 and drops 1.
    assertEquals(List.of("1", "3"), keys("news", 1, 10, "bill", "OR", "hillary", "AND", "berlin"));
    assertEquals(List.of("1"), keys("news", 1, 10, "(", "bill", "OR", "hillary", ")", "AND", "berlin"));
    assertEquals(List.of("2"), keys("news", 1, 10, "clinton", "NOT", "bill"));
  }

  @Test
  void onlyTheHitsInTheWindowComeBackWithTheCountOfAll() throws Exception {
    SearchManager search = TrexFactory.getSearchManager();
    search.addIndexId("news", "");
    // *i* matches all four texts (Bill, Hillary, Bill, apricots). The window 2 to 3 returns two of
    // them, while getNoOfAllHitsInIndex still reports 4.
    search.setResultFromTo(2, 3);
    search.addQueryEntry(row("TERM", "*i*"));
    SearchResult result = search.search();
    assertEquals(2, result.size());
    assertEquals(4, result.getNoOfAllHitsInIndex());
  }

  @Test
  void aMissingIndexComesBackAsLastErrorWithTheHitsOfTheOthers() throws Exception {
    SearchManager search = TrexFactory.getSearchManager();
    search.addIndexId("news", "");
    search.addIndexId("nosuchindex", "");
    search.addQueryEntry(row("TERM", "gates"));
    SearchResult result = search.search();
    // The missing index is reported through getLastError, with code 1 and a message naming it. The
    // hits from news still come back, and only document 3 contains gates.
    assertEquals(1, result.getLastError().getCode());
    assertTrue(result.getLastError().getMsg().contains("nosuchindex"));
    assertEquals("3", result.getFirstResultDocument().getDocumentKey());
  }

  @Test
  void theSameRequestIsTakenFromTheCacheAnotherIsNot() throws Exception {
    // Starts a new server and turns on the query cache, using the trexmemory cache.
    StandIn.pointClientAt(StandIn.use().getNameServerUrl(), "queries.usecache=true", "queries.cache=trexmemory");
    List<String> log = new ArrayList<>();
    // Collects every message of the SearchManager logger, so the test can see whether a search was
    // started or answered from the cache.
    Logger.getLogger(SearchManager.class.getName()).addHandler(new Handler() {
      public void publish(LogRecord r) { log.add(r.getMessage()); }
      public void flush() {}
      public void close() {}
    });
    keys("news", 1, 5, "bill");
    keys("news", 1, 5, "bill");
    keys("news", 1, 5, "gates");
    // Messages starting with Search started are cut to that prefix before comparing. The first
    // bill search starts a search, and the identical second one is found in the cache. gates is a
    // different request, so it starts a search again.
    assertEquals(List.of("Search started", "Search result found in cache", "Search started"),
        log.stream().filter(m -> m.startsWith("Search started") || m.startsWith("Search result found")).map(m -> m.startsWith("Search started") ? "Search started" : m).toList());
  }
}
