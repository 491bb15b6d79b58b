/*
 * Fills three indexes before each test: permission-tagged handbooks, contacts and thirteen
 * reports. It then runs the natural-language, search-table, join-search and data-mining examples
 * over them. Each test checks either the printed output or the results of TextMiningManager and
 * DataMiningManager. perm and contact build documents through SearchExamplesTest.doc, which takes
 * a key, the content and then triples of attribute name, value and type. matrix builds one
 * data-mining request with or without frequency limits so that the outcomes can be compared.
 */
package com.torberel.trex.core.example;

import static com.torberel.trex.core.example.SearchExamplesTest.doc;
import static com.torberel.trex.core.example.SearchExamplesTest.index;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torberel.trex.StandIn;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.AttributeValueCount;
import com.torberel.trex.core.DMKeyFigure;
import com.torberel.trex.core.DMViewAttribute;
import com.torberel.trex.core.DataMatrix;
import com.torberel.trex.core.DataMiningManager;
import com.torberel.trex.core.IndexDocument;
import com.torberel.trex.core.NLIResult;
import com.torberel.trex.core.QueryEntry;
import com.torberel.trex.core.TextMiningManager;
import com.torberel.trex.core.TrexFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The natural-language, search table, join search and data mining examples against the stand-in. */
class NliTableDataMiningExamplesTest {

  /**
   * Two fixed identifiers: trex1.doc grants SID_A, trex2.doc grants SID_B, and trex3.doc denies
   * SID_A.
   */
  private static final String SID_A = "S-1-5-21-1000000000-2000000000-3000000000-1001";
  private static final String SID_B = "S-1-5-21-1111111111-2222222222-3333333333-1001";

  /**
   * pos goes into key_sidpos and neg into key_sidneg; "none" fills the side a document does not
   * use.
   */
  private static IndexDocument perm(String key, String pos, String neg) throws Exception {
    return doc(key, "TREX handbook", "filename", key, "STRING", "folder", "/handbooks", "STRING", "key_sidpos", pos, "STRING", "key_sidneg", neg, "STRING");
  }

  private static IndexDocument contact(String name, String company, String city) throws Exception {
    return doc(name, name, "company", company, "STRING", "department", "Sales", "STRING", "city", city, "STRING");
  }

  @BeforeEach
  void fill() throws Exception {
    StandIn.use();
    // Inspire has Anna in Walldorf and Ben in Berlin, and Nordwind has Clara in Walldorf, so a
    // question about Inspire in Walldorf can match on company or on city.
    index("permissionTest", "filename", perm("trex1.doc", SID_A, "none"), perm("trex2.doc", SID_B, "none"), perm("trex3.doc", "none", SID_A));
    index("sapcontacts", "company", contact("Anna", "Inspire", "Walldorf"), contact("Ben", "Inspire", "Berlin"), contact("Clara", "Nordwind", "Walldorf"));
    // Reports r0 to r12 share filename, type and keywords. r0 to r10 sit in /adac/oldtimer and r11
    // and r12 in /adac/recht. docsize is 100*(i+1), so r0 is 100 and r10 is 1100.
    IndexDocument[] reports = new IndexDocument[13];
    for (int i = 0; i < reports.length; i++)
      reports[i] = doc("r" + i, "Oldtimer Zulassung", "filename", "bericht.pdf", "STRING", "filetype", "pdf", "STRING",
          "folder", i < 11 ? "/adac/oldtimer" : "/adac/recht", "STRING", "keywords", "zulassung", "STRING", "docsize", String.valueOf(100 * (i + 1)), "INTEGER");
    index("adac", "filename", reports);
  }

  @Test
  void exampleProcessNLISearchInterpretsTheQuestionAndSearchesEachInterpretation() throws Exception {
    String out = StandIn.output(() -> ExampleProcessNLISearch.main(new String[0]));
    // Two interpretations, company Inspire and city Walldorf. The first finds Anna and Ben, 2
    // hits. The value counts of Inspire and Nordwind, one each, fit the two Walldorf contacts,
    // Anna and Clara.
    assertTrue(out.contains("Number of Interpretations = 2\nDescripions: \nDescr[1]: company = Inspire\nDescr[2]: city = Walldorf"), out);
    assertTrue(out.contains("interpretationNumber 1\nErrorcode: 0 No error\nNumber of Hits: 2"), out);
    assertTrue(out.contains("1. Value= Inspire occurs : 1 times\n2. Value= Nordwind occurs : 1 times"), out);
  }

  @Test
  void processNLISearchOfTheTextMiningManagerGivesTheSameInterpretations() throws Exception {
    TextMiningManager tm = TrexFactory.getTextMiningManager();
    tm.addIndexId("sapcontacts", "EN");
    tm.setNliQueryString("who works for Inspire in walldorf");
    NLIResult result = tm.processNLISearch();
    assertEquals(2, result.getNumOfInterpretations());
    // The first query entry of the result carries the matched value Inspire.
    assertEquals("Inspire", result.getIterator4QueryEntries().next().getValue1());
  }

  @Test
  void aQuestionThatMatchesNoStoredValueHasNoInterpretation() throws Exception {
    TextMiningManager tm = TrexFactory.getTextMiningManager();
    tm.addIndexId("sapcontacts", "EN");
    tm.setNliQueryString("who plays chess");
    NLIResult result = tm.processNLISearch();
    assertEquals(0, result.getNumOfInterpretations());
    // With no match the result still holds query entries; the first is a plain TERM for the first
    // word of the question.
    QueryEntry first = result.getIterator4QueryEntries().next();
    assertEquals("TERM", first.getRowType());
    assertEquals("who", first.getValue1());
  }

  @Test
  void exampleSearchTableGivesARowPerHitOfEachQueryPart() throws Exception {
    String out = StandIn.output(() -> ExampleSearchTable.main(new String[0]));
    assertTrue(out.contains("[2]: Name= $trexexternalkey$, Type= 83 ( STRING )"), out);
    // The single row is trex2.doc, the only document whose key_sidpos is SID_B, and that
    // identifier is its last column.
    assertTrue(out.contains("resulttable consists of 1 rows and 4 columns:\n[0]: trex2.doc | /handbooks | trex2.doc | " + SID_B + " | "), out);
  }

  @Test
  void exampleJoinSearchAnswersThePermissionPartAfterThePositivePart() throws Exception {
    String out = StandIn.output(() -> ExampleJoinSearch.main(new String[0]));
    assertTrue(out.contains("Number of Hits: 2"), out);
    // Both hits must be printed with trex1.doc before trex3.doc.
    assertTrue(out.indexOf("Document Key: trex1.doc") < out.indexOf("Document Key: trex3.doc"), out);
  }

  @Test
  void exampleDataMiningGroupsTheHitsWithinTheFrequencyLimits() throws Exception {
    String out = StandIn.output(() -> ExampleDataMining.main(new String[0]));
    // folder has 13 values, 2 of them distinct. The row's 100.0, 1100.0 and 11 match the smallest
    // and largest docsize and the count of the /adac/oldtimer reports r0 to r10.
    assertTrue(out.contains("folder: attrType: STRING, count: 13, distinct: 2"), out);
    assertTrue(out.contains("resulttable consists of 1 rows and 7 columns:\n[0]: bericht.pdf | pdf | /adac/oldtimer | zulassung | 100.0 | 1100.0 | 11 | "), out);
  }

  @Test
  void theFrequencyLimitsKeepOnlyGroupsOfThatSize() throws Exception {
    // With limits 1 to 5 only the /adac/recht group of two reports remains, and the oldtimer group
    // of 11 is dropped. Without limits both groups give a row.
    assertEquals(1, matrix(1, 5).getResultTable().countRows());
    assertEquals("/adac/recht", matrix(1, 5).getResultTable().get(0, 1));
    assertEquals(2, matrix(0, 0).getResultTable().countRows());
  }

  /**
   * Groups adac by filetype and folder with a sum over docsize. Limits are set only when min is
   * positive, so matrix(0, 0) sends no frequency limits at all.
   */
  private static DataMatrix matrix(int min, int max) throws Exception {
    DataMiningManager dm = TrexFactory.getDataMiningManager();
    dm.setIndexId("adac");
    dm.setMaxResults(100L);
    for (String name : new String[] {"filetype", "folder"}) {
      DMViewAttribute va = new DMViewAttribute();
      va.setName(name);
      dm.addViewAttribute(va);
    }
    DMKeyFigure kf = new DMKeyFigure();
    kf.setName("docsize");
    kf.setAggregation("sum");
    dm.addKeyFigure(kf);
    if (min > 0) {
      dm.setMinFreq(min);
      dm.setMaxFreq(max);
    }
    return dm.getDataMatrix();
  }

  @Test
  void attributeValueCountsCountTheDocumentsPerValue() throws Exception {
    DataMiningManager dm = TrexFactory.getDataMiningManager();
    dm.setIndexId("adac");
    dm.setAttrName("folder");
    // Statistics must be requested for getStatistic to report the number of distinct values, 2
    // here.
    dm.setCalculateStatistics(true);
    AttributeValueCount avc = dm.getAttributeValueCounts();
    assertEquals(2, avc.getStatistic().getNumValues());
    // The first distribution range holds 11 documents, the size of the /adac/oldtimer group.
    assertEquals(11, avc.getIterator4AttributeDistributionRange().next().getNumberOfDocumentsInThisRange());

    DataMiningManager unknown = TrexFactory.getDataMiningManager();
    unknown.setIndexId("nosuchindex");
    unknown.setAttrName("folder");
    // An index that was never created or filled gives code 2007.
    assertEquals(2007, assertThrows(TrexException.class, unknown::getAttributeValueCounts).getCode());
  }
}
