/*
 * Runs ExampleQueueServer's jobs and checks the queue rules behind them. Documents enter an
 * index's queue through IndexManager with the queue server switched on, and entries are then
 * counted per document state through QueueServerManager. Before a job, each test arranges the
 * queue: it creates the target index, suspends it, sets schedule parameters, or queues into a
 * missing index so that entries fail. Entries sit in state 0 while waiting and reach state 6 once
 * processed, which the tests read as the queue's progress.
 */
package com.torberel.trex.core.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torberel.trex.StandIn;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.IndexDocument;
import com.torberel.trex.core.IndexManager;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.queueserver.QueueEntryChoice;
import com.torberel.trex.core.queueserver.QueueServerManager;
import com.torberel.trex.core.queueserver.QueueStateReturn;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** ExampleQueueServer's jobs, and the queue rules they rest on, against the stand-in. */
class QueueServerExamplesTest {

  /**
   * Indexes documents with the given keys through the queue of the index; for an index that does
   * not exist yet they come back as error documents (code 1) and wait in the queue as failed.
   */
  static void queue(String id, String... keys) throws Exception {
    IndexManager im = TrexFactory.getIndexManager();
    im.setIndexId(id);
    // With the queue server on, the documents go into the index's queue rather than straight to
    // the index.
    im.useQueueServer(true);
    for (String k : keys)
      im.addDocument(SearchExamplesTest.doc(k, "text of " + k, "FOLDER", "/q", "STRING"));
    // The assertion lets only code 1 pass, which is the error-document case described above; the
    // entries stay in the queue.
    try {
      im.index();
    } catch (TrexException ex) {
      assertEquals(1, ex.getCode());
    }
  }

  /**
   * Returns a manager with the index added to its list, for calls that act on whole queues, such
   * as flushQueues.
   */
  private static QueueServerManager manager(String id) throws Exception {
    QueueServerManager qs = TrexFactory.getQueueServerManager();
    qs.addIndexId(id);
    return qs;
  }

  /** The number of entries of the index in the state. */
  private static int entries(String id, int state) throws Exception {
    // Filters the index's entries by document state through a QueueEntryChoice and returns the
    // count the server reports.
    QueueServerManager qs = TrexFactory.getQueueServerManager();
    qs.setIndexId(id);
    QueueEntryChoice choice = new QueueEntryChoice();
    choice.setDocumentState(state);
    qs.setQueueEntryChoice(choice);
    return qs.getEntries().getNoOfDocs();
  }

  @BeforeEach
  void start() throws Exception {
    StandIn.use();
  }

  @Test
  void exampleQueueServerListsTheEntriesOfItsKeys() throws Exception {
    // Three keys are queued to an index that was never created. The example lists two of them,
    // each failed in state 5.
    queue("ak_pwdf2617_p28", "/cnn/Health/25023.htm", "/cnn/Nature/1033.html", "/cnn/other.html");
    String out = StandIn.output(() -> ExampleQueueServer.main(new String[0]));
    assertTrue(out.contains("No of Docs: 2\nDoc ID: /cnn/Health/25023.htm, Doc Action: 0, Doc State: 5"), out);
  }

  @Test
  void queueJobsReportStatesEntriesDocumentsAndParameters() throws Exception {
    queue("dpa3", "a");
    queue("dpa", "1", "2");
    String out = StandIn.output(() -> {
      ExampleQueueServer.getQueues();
      ExampleQueueServer.getEntries();
      ExampleQueueServer.getDocuments();
      ExampleQueueServer.setParameters();
      ExampleQueueServer.getParameters("ak_clear");
    });
    // dpa3's queue is in state 0, the failed dpa entries are summed under state 5, and the
    // parameters written by setParameters read back with ReplicateAfterOptimize YES.
    assertTrue(out.contains("Index ID: dpa3\nQueue State: 0"), out);
    assertTrue(out.contains("DocState: 5 (synchronize FAILED),  DocSum: 1"), out);
    assertTrue(out.contains("ReplicateAfterOptimize: YES"), out);
    QueueStateReturn state = manager("dpa3").getQueuesByIndexId().getFirstQStateReturn();
    assertTrue(state.getLastQueueing().startsWith("20"), state.getLastQueueing());
  }

  @Test
  void aSuspendedQueueKeepsItsEntriesUntilActivated() throws Exception {
    SearchExamplesTest.index("XXX-300", "DOCNAME");
    // While the queue is suspended, even an explicit flush leaves both entries waiting in state 0.
    // Activating moves both to state 6.
    StandIn.output(ExampleQueueServer::suspend);
    queue("XXX-300", "k1", "k2");
    manager("XXX-300").flushQueues();
    assertEquals(2, entries("XXX-300", 0));
    StandIn.output(ExampleQueueServer::activate);
    assertEquals(2, entries("XXX-300", 6));
  }

  @Test
  void withScheduleMaxDocsEntriesWaitUntilThatManyOrAFlush() throws Exception {
    SearchExamplesTest.index("counted", "DOCNAME");
    com.torberel.trex.core.queueserver.QueueParameter qp = new com.torberel.trex.core.queueserver.QueueParameter();
    qp.setIndexId("counted");
    // Schedule type 1 with at most 3 docs: two entries wait in state 0, and the third reaches 3,
    // so all three are processed. The fourth waits until flushQueues forces it through, which
    // makes 4 in state 6.
    qp.setScheduleType(1);
    qp.setScheduleMaxDocs(3);
    TrexFactory.getQueueServerManager().setQueueParameter(qp);
    queue("counted", "c1", "c2");
    assertEquals(2, entries("counted", 0));
    queue("counted", "c3");
    assertEquals(3, entries("counted", 6));
    queue("counted", "c4");
    manager("counted").flushQueues();
    assertEquals(4, entries("counted", 6));
  }

  @Test
  void aFailedEntryIsResetAndThenIndexed() throws Exception {
    queue("Sample1", "s1");
    // Sample1 does not exist yet, so the flush leaves the entry failed in state 5. Creating the
    // index does not retry it, and the example's resetFailed leaves it at 5. Only
    // resetFailedEntriesByQueues with the failed-synchronize state moves it to 6.
    String out = StandIn.output(ExampleQueueServer::flush);
    assertTrue(out.contains("Index ID: Sample1\nReturn Code: 0"), out);
    assertEquals(1, entries("Sample1", 5));
    SearchExamplesTest.index("Sample1", "DOCNAME");
    StandIn.output(ExampleQueueServer::resetFailed);
    assertEquals(1, entries("Sample1", 5));
    manager("Sample1").resetFailedEntriesByQueues(QueueServerManager.TREX_QDOC_STATE_FAILED_SYNCHRONIZE);
    assertEquals(1, entries("Sample1", 6));
  }

  @Test
  void deleteEntriesRemovesTheSynchronizedOnes() throws Exception {
    SearchExamplesTest.index("dpa_dev_04", "DOCNAME");
    queue("dpa_dev_04", "x1", "x2");
    String out = StandIn.output(ExampleQueueServer::deleteEntries);
    // deleteEntries prints the index, the first key and return code 0, after which the index has
    // no entries in state 6.
    assertTrue(out.contains("Index ID: dpa_dev_04\nx1\n0"), out);
    assertEquals(0, entries("dpa_dev_04", 6));
  }

  @Test
  void indexingAndDeindexingReachTheStandInThroughTheNameServer() throws Exception {
    // CALC and YYY-100 exist before the indexing and deindexing jobs run; the test passes if
    // neither job throws.
    SearchExamplesTest.index("CALC", "DOCNAME");
    SearchExamplesTest.index("YYY-100", "DOCNAME");
    ExampleQueueServer.indexing();
    ExampleQueueServer.deindexing();
  }
}
