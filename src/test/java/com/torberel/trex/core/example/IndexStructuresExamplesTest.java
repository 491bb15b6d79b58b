/*
 * Runs the index-structure examples (logical, split, union, language, join, property and
 * OntoBroker). It checks both what they print and how the resulting indexes behave when searched.
 * search builds a one-term query so that tests can query an index an example made. Tests that need
 * extra indexes or documents create them with CreateIndexManager or IndexManager before or after
 * the example runs.
 */
package com.torberel.trex.core.example;

import static com.torberel.trex.core.example.SearchExamplesTest.doc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torberel.trex.StandIn;
import com.torberel.trex.core.CreateIndexManager;
import com.torberel.trex.core.IndexDocument;
import com.torberel.trex.core.IndexManager;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.SearchManager;
import com.torberel.trex.core.SearchResult;
import com.torberel.trex.core.TrexFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The logical, union, language, join and property index examples against the stand-in. */
class IndexStructuresExamplesTest {

  @BeforeEach
  void start() throws Exception {
    StandIn.use();
  }

  /**
   * Builds a single TERM query with operator EQ on one index and language, asks for hits 1 to 100,
   * and returns what search() gives. An empty language searches all languages, as the language
   * test shows.
   */
  private static SearchResult search(String index, String language, String term) throws Exception {
    SearchManager search = TrexFactory.getSearchManager();
    search.addIndexId(index, language);
    search.setResultFromTo(1, 100);
    QueryEntry entry = new QueryEntry();
    entry.setValue(term, "", "EQ");
    entry.setRowType("TERM");
    search.addQueryEntry(entry);
    return search.search();
  }

  @Test
  void exampleCreateLogicalIndexStoresTheIndexWithItsType() throws Exception {
    assertTrue(StandIn.output(() -> ExampleCreateLogicalIndex.main(new String[0])).contains("creating index done: ak_log"));
    // showIndex prints the stored type fields: the example's index is IndexType 1 with
    // LogicalIndexType 0.
    assertTrue(StandIn.output(() -> ExampleAdmin.showIndex("ak_log")).contains("IndexType :1\nLogicalIndexType :0"));
  }

  @Test
  void exampleCreateLogicalSplitIndexShowsTheIndexAndItsQueueParameters() throws Exception {
    String out = StandIn.output(() -> ExampleCreateLogicalSplitIndex.main(new String[0]));
    // The split index lists two physical indexes, and its queue merges on the All(3:00) schedule.
    assertTrue(out.contains("LogicalIndexType :0\nPhysicalIndexList count: 2"), out);
    assertTrue(out.contains("MergeTime: All(3:00)"), out);
  }

  @Test
  void exampleCreateFromUnionGivesAUnionWhoseSearchSpansItsParts() throws Exception {
    assertTrue(StandIn.output(() -> ExampleCreateFromUnion.main(new String[0])).contains("creating union done"));
    // The union reports 14 documents across its parts, 2 of which match the term "1".
    SearchResult result = search("union", "", "1");
    assertEquals(14, result.getIndexSize());
    assertEquals(2, result.size());
  }

  @Test
  void exampleCreateLanguageIndexGivesAnIndexThatAnswersInTheQueryLanguage() throws Exception {
    String out = StandIn.output(() -> ExampleCreateLanguageIndex.main(new String[0]));
    assertTrue(out.contains("Laiso: en\nLaiso: xx\nDescription: Logical JPS Test Flight"), out);
    // Indexes one document per language into the index the example created, with the language set
    // on the document.
    for (String language : new String[] {"en", "xx"}) {
      IndexManager im = TrexFactory.getIndexManager();
      im.setIndexId("ses:bce_000_jpssflight_1");
      IndexDocument d = doc("flight-" + language, "flight to Walldorf");
      d.setDocumentLanguage(language);
      im.addDocument(d);
      im.index();
    }
    // Searching in en returns only the en document; searching with an empty language returns both.
    SearchResult result = search("ses:bce_000_jpssflight_1", "en", "flight");
    assertEquals(1, result.size());
    assertEquals("flight-en", result.getFirstResultDocument().getDocumentKey());
    assertEquals(2, search("ses:bce_000_jpssflight_1", "", "flight").size());
  }

  @Test
  void exampleJoinIndexCreateNeedsTheIndexesItJoins() throws Exception {
    // The first run fails with rcode 2007 while ak_p1, ak_p2 and ak_p3 are missing. After they are
    // created, the same example succeeds.
    assertTrue(StandIn.output(() -> ExampleJoinIndexCreate.main(new String[0])).contains("creating index failed: ak_join rcode: 2007"));
    for (String id : new String[] {"ak_p1", "ak_p2", "ak_p3"}) {
      CreateIndexManager ci = TrexFactory.getCreateIndexManager();
      ci.setIndexId(id);
      ci.createIndex();
    }
    assertTrue(StandIn.output(() -> ExampleJoinIndexCreate.main(new String[0])).contains("creating  join index done: ak_join"));
  }

  @Test
  void exampleJoinIndexCreate2JoinsTheIndexesItsHelpersCreate() throws Exception {
    String out = StandIn.output(() -> {
      // CreateSOH, CreateR1 and CreateProduct run before main, which joins the indexes they
      // create.
      ExampleJoinIndexCreate2.CreateSOH();
      ExampleJoinIndexCreate2.CreateR1();
      ExampleJoinIndexCreate2.CreateProduct();
      ExampleJoinIndexCreate2.main(new String[0]);
    });
    assertTrue(out.contains("creating  join index done: JavaJoinIndex"), out);
  }

  @Test
  void examplePropertyIndexTestShowsTheStructureOfTheLogicalIndex() throws Exception {
    String out = StandIn.output(() -> ExamplePropertyIndexTest.main(new String[0]));
    assertTrue(out.contains("Index Id: akprops:logical") && out.contains("LogicalIndexType :5"), out);
    // The join conditions are printed in numbered order; the seventh links valuation and
    // propertyname on property_id.
    assertTrue(out.contains("7. JoinCondition: jc6 akprops:valuation.property_id = akprops:propertyname.property_id"), out);
  }

  @Test
  void exampleOntoBrokerSearchesTheJoinIndexOnTheJoinedAttributes() throws Exception {
    String out = StandIn.output(() -> ExampleOntoBroker.main(new String[0]));
    assertTrue(out.contains("1. BOView: viewName: v1, anchorTable: onto:bobj"), out);
    // Only customer1 and customer2 make it into the result table, and customer3 must not appear
    // anywhere in the output.
    assertTrue(out.contains("resulttable consists of 2 rows and 5 columns:\n[0]: 1 | DE | customer1 | 1000 | Auto | \n[1]: 2 | DE | customer2 | 1000 | AUTO | "), out);
    assertFalse(out.contains("customer3"), out);
  }
}
