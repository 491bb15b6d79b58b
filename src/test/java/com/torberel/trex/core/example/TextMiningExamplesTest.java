/*
 * Runs the text-mining example programs, and some TextMiningManager calls made directly, against a
 * StandInServer. Before each test, fill() loads four indexes: nine German news documents in
 * dpa_german, three sport documents in DPA3, and one document each in DPA2 and DPA. Every document
 * carries FOLDER, which is also the free-style attribute, and DISPLAYNAME_AS_STRING, cut from its
 * key. The expected numbers follow from these contents, such as shared words or word counts. Error
 * cases check the numeric code on a result container or on the TrexException thrown.
 */
package com.torberel.trex.core.example;

import static com.torberel.trex.core.example.SearchExamplesTest.doc;
import static com.torberel.trex.core.example.SearchExamplesTest.index;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torberel.trex.StandIn;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.IndexDocument;
import com.torberel.trex.core.IndexManager;
import com.torberel.trex.core.SearchDocument;
import com.torberel.trex.core.SimilarSearchResult;
import com.torberel.trex.core.TextMiningManager;
import com.torberel.trex.core.TextMiningResult;
import com.torberel.trex.core.TrexFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/** The text-mining examples against a stand-in filled with a few news documents. */
class TextMiningExamplesTest {

  /**
   * ECONOMY and STOCKS exist only in dpa_german and FOOTBALL only in DPA3, so a lookup of ECONOMY
   * or STOCKS in DPA yields a per-document error.
   */
  private static final String ECONOMY = "/DPA/Wirtschaft/onl48_3_2405_0524133247.htm";
  private static final String STOCKS = "/DPA/Wirtschaft/BoerseFrankfurt/bdt654_1_2305_0523202230.htm";
  private static final String FOOTBALL = "/DPA3/Sport/onl50_4_2205_0522125236.htm";

  private StandInServer server;

  private static IndexDocument news(String key, String content, String folder) throws Exception {
    // The display name is the text after the last slash, so /DPA3/Sport/onl51_1.htm gives
    // onl51_1.htm. A key without a slash, such as b1, is kept whole because lastIndexOf returns
    // -1.
    return doc(key, content, "FOLDER", folder, "STRING", "DISPLAYNAME_AS_STRING", key.substring(key.lastIndexOf('/') + 1), "STRING");
  }

  @BeforeEach
  void fill() throws Exception {
    server = StandIn.use();
    // The two Microsoft documents share Microsoft and Windows, while STOCKS shares no word with
    // them, which the clustering test relies on.
    index("dpa_german", "FOLDER",
        news("b1", "Der Star gibt ein Konzert in Berlin", "/DPA/Boulevard"),
        news("b2", "Der Star heiratet in Berlin", "/DPA/Boulevard"),
        news("b3", "Woman of the year", "/DPA/Boulevard"),
        news("w1", "Das Wetter bleibt sonnig, am Wochenende Regen", "/DPA/Wetter"),
        news("s1", "Sport: der Verein gewinnt das Spiel", "/DPA/Sport"),
        news("g1", "Gentechnik und Pflanzen: Forscher streiten", "/DPA/Wissenschaft"),
        news(ECONOMY, "Microsoft Klage Windows Betriebssystem", "/DPA/Wirtschaft"),
        news("/DPA/Wirtschaft/onl53_4_2405_0524141244.htm", "Microsoft verteidigt Windows", "/DPA/Wirtschaft"),
        news(STOCKS, "Boerse Aktien DAX", "/DPA/Wirtschaft"));
    // onl51_1 shares Fussball, der and Verein with FOOTBALL, and bdt52_1 shares das and Spiel, so
    // a similar search from FOOTBALL finds both.
    index("DPA3", "FOLDER",
        news(FOOTBALL, "Fussball: der Verein gewinnt das Spiel", "/DPA3/Sport"),
        news("/DPA3/Sport/onl51_1.htm", "Fussball: der Trainer lobt den Verein", "/DPA3/Sport"),
        news("/DPA3/Sport/bdt52_1.htm", "Tennis: das Spiel dauert lange", "/DPA3/Sport"));
    index("DPA2", "FOLDER", news("d1", "Flughafen Ankunft", "/DPA/Reise"));
    // DPA holds one document, whose content "Rente und Steuer" the feature tests read; the other
    // keys asked for in DPA are missing.
    index("DPA", "FOLDER", news("/TREXRep/html/DPA/Thema/Donnerstag/onl33_8_3105_0601070316.htm", "Rente und Steuer", "/DPA/Thema"));
  }

  @Test
  void exampleClassificationGetsNoClassesForDocumentsItCannotRead() throws Exception {
    String out = StandIn.output(() -> ExampleClassification.main(new String[0]));
    assertEquals("DocId: 1\nTaxonomy: FOLDER\nDocId: 2\nTaxonomy: FOLDER\n", out);
  }

  @Test
  void exampleClassificationContentRanksTheFolderThatSharesMostWordsFirst() throws Exception {
    String out = StandIn.output(() -> ExampleClassificationContent.main(new String[0]));
    assertTrue(out.startsWith("DocId: \n  Folder: /DPA/Wirtschaft\n"), out);
  }

  @Test
  void exampleClassificationQueryBasedRanksByTheClassDocumentsThatContainAWord() throws Exception {
    String out = StandIn.output(() -> ExampleClassificationQueryBased.main(new String[0]));
    assertTrue(out.startsWith("DocId: \n   Class: /DPA/Sport\n   RankValue: 1.0\n   ClassificationType: 1"), out);
  }

  @Test
  void exampleClassFeaturesGivesTheMostFrequentWordsOfTheClass() throws Exception {
    String out = StandIn.output(() -> ExampleClassFeatures.main(new String[0]));
    // 0.125 equals 2/16: star occurs twice among the 16 words of the three /DPA/Boulevard
    // documents, which have 7, 5 and 4 words.
    assertTrue(out.contains("Feature: star\n RankValue: 0.125"), out);
  }

  @Test
  void exampleClusteringPutsDocumentsThatShareNoWordInAnotherCluster() throws Exception {
    String out = StandIn.output(() -> ExampleClustering.main(new String[0]));
    // Cluster 2 must begin after onl53_4 and before STOCKS, because the two Microsoft documents
    // share words and STOCKS shares none with them.
    assertTrue(out.indexOf("Cluster: 2") > out.indexOf("onl53_4") && out.indexOf(STOCKS) > out.indexOf("Cluster: 2"), out);
  }

  @Test
  void exampleSimilarDocumentsFindsSelectedDocumentsWithMarkedSnippets() throws Exception {
    String out = StandIn.output(() -> ExampleSimilarDocuments.main(new String[0]));
    // Index size 3 is the three DPA3 documents.
    assertTrue(out.contains("Number of Hits: 1\nNumber of all hits in Index: 1\nIndex size: 3"), out);
    assertTrue(out.contains("/DPA3/Sport/onl51_1.htm") && out.contains("<b>Verein</b>"), out);
  }

  @Test
  void exampleSimilarTermsGivesTheWordsOfTheSameDocuments() throws Exception {
    String out = StandIn.output(() -> ExampleSimilarTerms.main(new String[0]));
    // pflanzen occurs only in g1.
    assertTrue(out.contains("Similar Term: pflanzen\n RankValue: 1.0"), out);
  }

  @Test
  void exampleSimilarClassesRanksClassesBySharedWords() throws Exception {
    String out = StandIn.output(() -> ExampleSimilarClasses.main(new String[0]));
    assertTrue(out.contains("Similar Class: /DPA/Sport"), out);
    // The weather document w1 under /DPA/Wetter must not be listed as a similar class.
    assertTrue(!out.contains("/DPA/Wetter\n"), out);
  }

  @Test
  void exampleDocumentFeaturesGivesTheWordsOfEachDocument() throws Exception {
    String out = StandIn.output(() -> ExampleDocumentFeatures.main(new String[0]));
    // 0.33333334 is 1/3 as a float: the DPA document's content has three words.
    assertTrue(out.contains("Feature: rente, RankValue: 0.33333334"), out);
  }

  @Test
  void exampleTopicMapsFindsTheTermAndItsRelatedTerms() throws Exception {
    String out = StandIn.output(() -> ExampleTopicMaps.main(new String[0]));
    // Both woman and year come from b3, "Woman of the year".
    assertTrue(out.contains("Term Name:       woman"), out);
    assertTrue(out.contains("Term Name:  year"), out);
  }

  @Test
  void documentLanguageAndTrexCommand() throws Exception {
    // Two documents go in one request: t with German text, expected as de, and u with only a URL,
    // whose container holds code 7512 instead of a language. The containers are read back in the
    // order the documents were added.
    TextMiningManager tm = TrexFactory.getTextMiningManager();
    SearchDocument text = new SearchDocument();
    text.setIndexDocumentId("t");
    text.setContent("Der Verein und die Fans");
    tm.addSearchDocument(text);
    SearchDocument url = new SearchDocument();
    url.setIndexDocumentId("u");
    url.setUrl("http://www.example.com/");
    tm.addSearchDocument(url);
    TextMiningResult languages = tm.getDocumentLanguage();
    assertEquals("de", languages.getFirstContainer().getFirstElement().getName());
    assertEquals(7512, languages.getNextContainer().getErrorCode().getCode());

    tm = TrexFactory.getTextMiningManager();
    tm.addIndexId("DPA3", "");
    // The 12 terms are the distinct lower-case words of the three DPA3 contents. FOOTBALL gives 6,
    // onl51_1 adds trainer, lobt and den, and bdt52_1 adds tennis, dauert and lange.
    assertEquals("index DPA3: 3 documents, 12 terms", tm.trexCommand("info").getTrexCommandResult());
    // An effectively final copy lets the lambda use the manager, since tm is assigned twice.
    TextMiningManager unknown = tm;
    // An unsupported command such as shutdown throws TrexException with code 7203.
    assertEquals(7203, assertThrows(TrexException.class, () -> unknown.trexCommand("shutdown")).getCode());
  }

  @Test
  void similarDocumentsKeepToTheResultWindow() throws Exception {
    TextMiningManager tm = TrexFactory.getTextMiningManager();
    tm.addIndexId("DPA3", "");
    // Asks for the second hit only. Two documents are similar to FOOTBALL, and the window holds
    // one: bdt52_1, which shares two words against onl51_1's three.
    tm.setResultFromTo(2, 2);
    SearchDocument source = new SearchDocument();
    source.setIndexDocumentId(FOOTBALL);
    tm.addSearchDocument(source);
    SimilarSearchResult result = tm.searchSimilarDocuments();
    assertEquals(2, result.getNoOfAllHitsInIndex());
    assertEquals(1, result.size());
    assertEquals("/DPA3/Sport/bdt52_1.htm", result.getFirstResultDocument().getDocumentKey());
  }

  @Test
  void documentFeaturesComeFromTheCacheUntilTheRequestChanges() throws Exception {
    // With the memory cache on, the repeated request still gives rente after DPA's document is
    // reindexed as "Bahn Streik". Replacing ECONOMY with STOCKS changes the request, so it reaches
    // the server and gives bahn.
    StandIn.pointClientAt(server.getNameServerUrl(), "queries.usecache=true", "queries.cache=trexmemory");
    assertEquals("rente", features(ECONOMY, "/TREXRep/html/DPA/Thema/Donnerstag/onl33_8_3105_0601070316.htm"));
    IndexManager im = TrexFactory.getIndexManager();
    im.setIndexId("DPA");
    // Reindexes the same key with new content and no attributes.
    im.addDocument(doc("/TREXRep/html/DPA/Thema/Donnerstag/onl33_8_3105_0601070316.htm", "Bahn Streik"));
    im.index();
    assertEquals("rente", features(ECONOMY, "/TREXRep/html/DPA/Thema/Donnerstag/onl33_8_3105_0601070316.htm"));
    assertEquals("bahn", features(STOCKS, "/TREXRep/html/DPA/Thema/Donnerstag/onl33_8_3105_0601070316.htm"));
  }

  /** The first feature of the second document; the first is missing from DPA and comes back with its own code. */
  private static String features(String first, String second) throws Exception {
    TextMiningManager tm = TrexFactory.getTextMiningManager();
    tm.addIndexId("DPA", "");
    // One feature per document is enough, since only the first element is read.
    tm.setResultFromTo(1, 1);
    for (String key : new String[] {first, second}) {
      SearchDocument d = new SearchDocument();
      d.setIndexDocumentId(key);
      tm.addSearchDocument(d);
    }
    TextMiningResult result = tm.getDocumentFeatures();
    // The first key is never in DPA, so its container carries code 7511 and the second container
    // holds the features.
    assertEquals(7511, result.getFirstContainer().getErrorCode().getCode());
    return result.getNextContainer().getFirstElement().getName();
  }

  @Test
  void anUnknownIndexIsAnError() throws Exception {
    TextMiningManager tm = TrexFactory.getTextMiningManager();
    tm.addIndexId("nosuchindex", "");
    tm.addSearchClass("/DPA/Sport");
    tm.setClassifyAttribute("FOLDER");
    // Asking for class features on an index that does not exist throws TrexException with code
    // 2007 instead of returning an empty result.
    assertEquals(2007, assertThrows(TrexException.class, tm::getClassFeatures).getCode());
  }
}
