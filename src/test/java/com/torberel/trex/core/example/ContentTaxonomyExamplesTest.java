/*
 * Runs the content and taxonomy examples after a fixture indexes one document into each index they
 * name, then checks their printed output and the managers' own results. Content tests build a
 * ContentManager request from a ResultDocument with a key and a type, call one of the get*Content
 * methods and read the answer back from the first document. Taxonomy tests store nodes with
 * TaxonomyManager, then read them, project changes, delete a node and finally remove the whole
 * taxonomy.
 */
package com.torberel.trex.core.example;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torberel.trex.StandIn;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.ContentManager;
import com.torberel.trex.core.CreateIndexManager;
import com.torberel.trex.core.IndexManager;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.ResultDocument;
import com.torberel.trex.core.TaxonomyManager;
import com.torberel.trex.core.TaxonomyNode;
import com.torberel.trex.core.TaxonomyTree;
import com.torberel.trex.core.TrexFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The content and taxonomy examples against the stand-in, with the documents they name. */
class ContentTaxonomyExamplesTest {

  /** Creates the index if it is not there and indexes one document into it. */
  static void add(String id, String key, String content) throws Exception {
    CreateIndexManager ci = TrexFactory.getCreateIndexManager();
    ci.setIndexId(id);
    // Every TrexException from createIndex is ignored, so a second add for the same id reuses the
    // index the first call made.
    try {
      ci.createIndex();
    } catch (TrexException alreadyThere) {
      // the next document of the same index
    }
    IndexManager im = TrexFactory.getIndexManager();
    im.setIndexId(id);
    im.addDocument(SearchExamplesTest.doc(key, content));
    // index() submits the document added just before it.
    im.index();
  }

  @BeforeEach
  void documents() throws Exception {
    // StandIn.use() comes first so that the managers used by add reach the StandIn server; each
    // add then fills one index under the key its example asks for.
    StandIn.use();
    add("dpa", "/dpa/Boulevard/onl19_1_2406_0624105234.htm", "Pavarotti sings in Berlin. Pavarotti gives an encore!");
    add("sapsources2", "//kmgmt/trex/dev/src/_tc~trex~client/orig_dc/src/packages/com/torberel/trex/core/example/ExampleSetTaxonomy.java", "public class ExampleSetTaxonomy");
    add("dpa2", "/DPA/Spotnews/hfk3_4_2405_0524001239.htm", "Spot news: the weather stays warm");
    add("dpa3", "/DPA3/Schlaglichter/Spotnews/hfk158_1_2305_0523220245.htm", "Markets rose. Investors were relieved!");
    add("at_search_index", "/fsdb/searchIndex_fsdb/germanFile2.doc", "Ein Text.");
    add("myindex", "n1", "dpa and dpa2 report on Clinton.");
    add("s02sh1", "t1", "taxonomy sample");
  }

  @Test
  void exampleGetContentMarksTheTermAndReportsBothPositions() throws Exception {
    String out = StandIn.output(() -> ExampleGetContent.main(new String[0]));
    // Pavarotti is word 0 and word 4 of the text, counting from zero with punctuation attached,
    // and the example wraps both hits in <b> tags.
    assertTrue(out.contains(" Content: <b>Pavarotti</b> sings in Berlin. <b>Pavarotti</b> gives an encore!"), out);
    assertTrue(out.contains("term found at positions: [0, 4, ]"), out);
  }

  @Test
  void exampleGetContent2GetsTheOriginalContent() throws Exception {
    assertTrue(StandIn.output(() -> ExampleGetContent2.main(new String[0])).contains(" Content: public class ExampleSetTaxonomy"));
  }

  @Test
  void abstractContentIsTheFirstWords() throws Exception {
    assertTrue(StandIn.output(() -> ExampleGetAbstractContent.main(new String[0])).contains(" Content: Spot news: the weather stays warm"));
    ContentManager cm = TrexFactory.getContentManager();
    cm.setIndexId("dpa2");
    ResultDocument doc = new ResultDocument();
    doc.setDocumentKey("/DPA/Spotnews/hfk3_4_2405_0524001239.htm");
    doc.setDocumentType((byte) 7);
    cm.addDocument(doc);
    // getAbstractContent(2) keeps the first two words, so "Spot news: the weather stays warm"
    // comes back as "Spot news:".
    cm.getAbstractContent(2);
    assertEquals("Spot news:", cm.getFirstDocument().getContentString());
  }

  @Test
  void exampleGetDafContentTokenizesTheReadableDocuments() throws Exception {
    String out = StandIn.output(() -> ExampleGetDAFContent.main(new String[0]));
    assertTrue(out.contains("partNr= 1(content) contains 7 tokens"), out);
    assertTrue(out.contains("orig= !, normal= !, stem=[ !], tag= PUNCT, isUnknown= false, isPunct=true, isEOS=true"), out);
    assertTrue(out.contains("germanFile2.doc, index= at_search_index"), out);
  }

  @Test
  void anUnknownDocumentComesBackWithItsOwnCode() throws Exception {
    ContentManager cm = TrexFactory.getContentManager();
    cm.setIndexId("dpa");
    ResultDocument doc = new ResultDocument();
    doc.setDocumentKey("nosuchdoc");
    doc.setDocumentType((byte) 7);
    cm.addDocument(doc);
    // An unknown key does not throw. The failure is reported on the document itself through its
    // status, 7511 here.
    cm.getOriginalContent();
    assertEquals(7511, cm.getFirstDocument().getDocumentStatus());
  }

  @Test
  void exampleSetTaxonomyStoresTheNodesThatGetTaxonomyReads() throws Exception {
    assertTrue(StandIn.output(() -> ExampleSetTaxonomy.main(new String[0])).contains("Set Taxonomy done"));
    TaxonomyManager tm = TrexFactory.getTaxonomyManager();
    // Reads back what ExampleSetTaxonomy stored in myindex under topics2: two nodes, the second a
    // child of node 1, with document n1 assigned to node 1.
    tm.setIndexId("myindex", "");
    TaxonomyTree tree = tm.getTaxonomy("topics2");
    assertEquals(2, tree.countNodes());
    assertEquals("ak1", tree.getFirstNode().getName());
    assertEquals("1", tree.getNextNode().getParentId());
    assertEquals("n1", tm.getDocuments4Node("topics2", "1").getFirstResultDocument().getDocumentKey());
    // Projecting the deletion of node 1 lists node 1 and its child 2, while moving node 2 to
    // parent 1 touches only node 2. Neither projection changes the tree, which keeps both nodes
    // until deleteTaxonomyNode removes node 2.
    assertArrayEquals(new String[] {"1", "2"}, tm.projectNodeDeletion("topics2", "1"));
    assertArrayEquals(new String[] {"2"}, tm.projectAssignmentMutation("topics2", "2", "1"));
    tm.deleteTaxonomyNode("topics2", "2");
    assertEquals(1, tm.getTaxonomy("topics2").countNodes());
    tm.updateIndex();
    tm.deleteTaxonomy("topics2");
    // Once the taxonomy is deleted, reading it throws with code 7203.
    assertEquals(7203, assertThrows(TrexException.class, () -> tm.getTaxonomy("topics2")).getCode());
  }

  @Test
  void aNodeAddedToTheTaxonomyTreeAfterALookupIsFound() throws Exception {
    // Builds a tree by hand. Lookups must see a node added after an earlier countChildren call on
    // the same tree, so the child count of node 1 goes from 0 to 1.
    TaxonomyTree tree = new TaxonomyTree();
    TaxonomyNode top = new TaxonomyNode();
    top.setId("1");
    tree.addNode(top);
    assertEquals(0, tree.countChildren("1"));
    TaxonomyNode child = new TaxonomyNode();
    child.setId("2");
    child.setParentId("1");
    tree.addNode(child);
    assertEquals(1, tree.countChildren("1"));
    assertEquals(child, tree.getNode("2"));
  }

  @Test
  void exampleGetTaxonomyPrintsTheNodesWithTheirQueries() throws Exception {
    TaxonomyNode node = new TaxonomyNode();
    node.setId("1");
    node.setName("samples");
    QueryEntry entry = new QueryEntry();
    entry.setValue("sample", "", "EQ");
    entry.setRowType("TERM");
    node.addQueryEntry(entry);
    TaxonomyManager tm = TrexFactory.getTaxonomyManager();
    tm.setIndexId("s02sh1", "");
    // Stores a node with a single TERM query entry in s02sh1 before ExampleGetTaxonomy reads it;
    // the example then prints this node with its name and query value.
    tm.setTaxonomyNode("s02sh1", node);
    String out = StandIn.output(() -> ExampleGetTaxonomy.main(new String[0]));
    assertTrue(out.contains("Number of Nodes: 1") && out.contains("  Name: samples") && out.contains("    Value1:   sample"), out);
  }
}
