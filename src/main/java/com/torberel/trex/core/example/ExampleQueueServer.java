/*
 * Command-line examples that each obtain a manager from TrexFactory, configure it with index ids,
 * server locations and selection filters through setters, run one queue, index or admin operation,
 * and print the returned status to standard output. The queue examples follow one pattern: fill a
 * QueueServerManager (index id, QueueEntryChoice, error codes), call the operation, then walk the
 * result with a getFirst/getNext cursor held inside the result object. The index and create
 * examples fill an IndexManager or CreateIndexManager the same way and call the operation at the
 * end. Methods share no state beyond what each manager carries, and main runs only getEntries2.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.CreateIndexManager;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.IndexDocument;
import com.torberel.trex.core.IndexManager;
import com.torberel.trex.core.TrexFactory;
import com.torberel.trex.core.admin.AdminManager;
import com.torberel.trex.core.queueserver.DocStateReturn;
import com.torberel.trex.core.queueserver.GetDocumentsReturn;
import com.torberel.trex.core.queueserver.GetEntriesReturn;
import com.torberel.trex.core.queueserver.QueueDocReturn;
import com.torberel.trex.core.queueserver.QueueEntryChoice;
import com.torberel.trex.core.queueserver.QueueList;
import com.torberel.trex.core.queueserver.QueueParameter;
import com.torberel.trex.core.queueserver.QueueParameters;
import com.torberel.trex.core.queueserver.QueueReturn;
import com.torberel.trex.core.queueserver.QueueServerManager;
import com.torberel.trex.core.queueserver.QueueStateList;
import com.torberel.trex.core.queueserver.QueueStateReturn;

import java.util.ArrayList;

/**
 * Class for test purposes.
 *
 */
public class ExampleQueueServer {

  /**
   * Holds no state; every example method is static, so the constructor is not needed to call them.
   */
  public ExampleQueueServer() {

  }
  
  /**
   * Method getQueues.
   * Gets the queue status with document status.
   *
   * @throws TrexException
   */
  public static void getQueues () throws TrexException {
    // Set from the query below; the loop then reads it through its internal first/next cursor.
    QueueStateList l = null;

    QueueServerManager qs = TrexFactory.getQueueServerManager();
    qs.addIndexId("dpa3");
    // Queries the queue state for every index id added to this manager, here the single id above.
    l = qs.getQueuesByIndexId();
    // Bounded by the count, with the first pass calling getFirst and later passes getNext, so the
    // cursor is started once and moved once per pass.
    for (int i = 0; i < l.countQueueStateReturns(); i++) {
      QueueStateReturn r;
      if (i ==0)
        r = l.getFirstQStateReturn();
      else
        r = l.getNextQStateReturn();
      System.out.println("=============================================");
      System.out.println("Index ID: " + r.getIndexId());
      System.out.println("Queue State: " + r.getQueueState());
      System.out.println("TimeStamp: " + r.getSince());
      System.out.println("lastQueueing: " + r.getLastQueueing());
      System.out.println("Error Code: " + r.getTrexReturn().getCode());
      System.out.println("Error Message: " + r.getTrexReturn().getMsg());
      // Unlike the outer loop, this inner walk has no count and stops when getNextDocStateReturn
      // yields null.
      for (DocStateReturn dsr = r.getFirstDocStateReturn(); dsr != null; dsr = r.getNextDocStateReturn()) {
        int iState = dsr.getDocState();
        // Only the odd states 1, 3 and 5 get a failure label, matching the printed texts; every
        // other state prints just its number.
        switch (iState) {
          case 1 :
            System.out.print("DocState: " + iState + " (preprocessing FAILED)");
          break;
          case 3 :
            System.out.print("DocState: " + iState + " (transmit FAILED)");
          break;
          case 5 :
            System.out.print("DocState: " + iState + " (synchronize FAILED)");
          break;
          default:
            System.out.print("DocState: " + dsr.getDocState());
        } // switch
        // Ends the line started by the print above, so each document state and its sum share one
        // output line.
        System.out.println(",  DocSum: " + dsr.getDocSum());
      } // for
    }//for QueueStateReturns
    System.out.println("=============================================");

  }


  /**
   * Method deleteEntries.
   * @throws TrexException
   */
  public static void deleteEntries() throws TrexException{
    QueueServerManager qs = TrexFactory.getQueueServerManager();
    // Uses setIndexId, not addIndexId, so this operation targets one index rather than a list.
    qs.setIndexId("dpa_dev_04");
    QueueEntryChoice q = new QueueEntryChoice();
    ArrayList l = new ArrayList();
    // The entry choice selects queue entries by document state; it is handed to the manager before
    // the call that uses it.
    q.setDocumentState(6);
    
    qs.setQueueEntryChoice(q);
    // Adds an error code filter alongside the state filter; the manager holds both when
    // deleteEntries runs.
    qs.addErrorCode(new Integer(0));
   
    QueueList ql = qs.deleteEntries();
    System.out.println("=============================================");
    System.out.println("Index ID: " + ql.getIndexId());
    QueueReturn qRet;
    // Walks the returned entries until getNextQueueReturn yields null, printing id, code and
    // message on separate lines.
    for (qRet = ql.getFirstQueueReturn(); qRet != null; qRet = ql.getNextQueueReturn() ) {
      System.out.println("" + qRet.getId());
      System.out.println("" + qRet.getTrexReturn().getCode());
      System.out.println("" + qRet.getTrexReturn().getMsg());
    }
  }

  /**
   * Method getParameters.
   * @throws TrexException
   */
  public static void getParameters(String indexID) throws TrexException {
    QueueServerManager qs = TrexFactory.getQueueServerManager();
    // The caller's index id is the only one added, so the result normally holds parameters for
    // that index.
    qs.addIndexId(indexID);
    QueueParameters qps = qs.getQueueParameter();
    QueueParameter qp = null;
    // Same count-bounded first/next walk as in getQueues; qp is reassigned on each pass before
    // use.
    for (int i = 0; i < qps.countParameters(); i++) {
      if (i == 0)
        qp = qps.getFirstParameter();
      else
        qp = qps.getNextParameter();
      System.out.println("Index ID: " + qp.getIndexId());
      System.out.println("Error Code: " + qp.getTrexReturn().getCode());
      System.out.println("Error Message: " + qp.getTrexReturn().getMsg());
      System.out.println("Trace Level: " + qp.getTraceLevel());
      System.out.println("Index Bulk Size: " + qp.getIndexBulkSize());
      System.out.println("Optimize Bulk Size: " + qp.getOptimizeBulkSize());
      System.out.println("Max Retry Count: " + qp.getMaxRetryCount());
      System.out.println("Schedule Type: " + qp.getScheduleType());
      System.out.println("Schedule Time: " + qp.getScheduleTime());
      System.out.println("Schedule Max Docs: " + qp.getScheduleMaxDocs());
      System.out.println("MergeTime: " + qp.getMergeTime());
      System.out.println("ReplicationTime: " + qp.getReplicationTime());
      // The boolean flag is printed as YES or NO instead of true or false.
      System.out.println("ReplicateAfterOptimize: " + (qp.getReplicateAfterOptimize()? "YES" : "NO"));
    }

  }

  /**
   * Method setParameters.
   * @throws TrexException
   */
  public static void setParameters() throws TrexException{
    QueueServerManager qs = TrexFactory.getQueueServerManager();
    // Only the index id and the replicate flag are set on this new object before it is sent.
    QueueParameter qp = new QueueParameter();
    qp.setIndexId("ak_clear");
    qp.setReplicateAfterOptimize(true);
    // Sends the parameter object to the queue server; nothing is read back or printed.
    qs.setQueueParameter(qp);

  }

  /**
   * Method getEntries.
   * @throws TrexException
   */
  public static void getEntries() throws TrexException {
    QueueServerManager qs = TrexFactory.getQueueServerManager();
    qs.setIndexId("dpa3");
    QueueEntryChoice q = new QueueEntryChoice();
    // Selects entries by document state 1, which getQueues labels as preprocessing failed.
    q.setDocumentState(1);
    qs.setQueueEntryChoice(q);
    // Returns both a document total (getNoOfDocs) and a per-document list read through the cursor
    // below.
    GetEntriesReturn g = qs.getEntries();
    System.out.println("============================================");
    System.out.println("Index ID: " + g.getIndexId());
    System.out.println("No of Docs: " + g.getNoOfDocs());
    QueueDocReturn qd = g.getFirstQDocReturn();
    // The loop runs countQDocReturn times and takes the first entry at i equal to 0, so qd always
    // holds the entry for the current pass.
    for (int i = 0; i < g.countQDocReturn(); i++) {
      if (i ==0)
        qd = g.getFirstQDocReturn();
      else
        qd = g.getNextQDocReturn();
      System.out.println("Doc ID: " + qd.getDocId());
      System.out.println("Doc Action: " + qd.getQDocAction());
      System.out.println("Doc State: " + qd.getQDocState());
      System.out.println("Doc RetryCount: " + qd.getRetryCount());
      // Only the return code is printed per document, not its message.
      System.out.println("Return Code: " + qd.getTrexReturn().getCode());
    }
    System.out.println("============================================");

  }

  /**
   * Method getEntries2.
   * @throws TrexException
   */
  public static void getEntries2() throws TrexException {
    QueueServerManager qs = TrexFactory.getQueueServerManager();
    qs.setIndexId("ak_pwdf2617_p28");
    // Selects entries by an explicit list of document keys instead of by state.
    QueueEntryChoice q = new QueueEntryChoice();
    ArrayList l = new ArrayList();
    // Sixteen keys in all; each is a path, and the list order is the order passed to setDocList.
    l.add("/cnn/Nature/cnn.networks2.gif");
    l.add("/cnn/Nature/cnn.networks2.gix");
    l.add("/cnn/Health/25023.htm");
    l.add("/cnn/Nature/1033.html");
    l.add("/cnn/Politics/1269.html");
    l.add("/cnn/Politics/1325.html");
    l.add("/cnn/Politics/22003.htm");
    l.add("/cnn/Politics/22031.htm");
    l.add("/cnn/Politics/22073.htm");
    l.add("/cnn/Politics/22075.htm");
    l.add("/cnn/Politics/22148.htm");
    l.add("/cnn/Politics/22330.htm");
    l.add("/cnn/Politics/22356.htm");
    l.add("/cnn/Politics/22366.htm");
    l.add("/cnn/Politics/22433.htm");
    l.add("/cnn/Politics/22522.htm");
    // The list is handed to the choice before the choice is handed to the manager, so every key is
    // present when getEntries runs.
    q.setDocList(l);
    qs.setQueueEntryChoice(q);
    GetEntriesReturn g = qs.getEntries();
    System.out.println("============================================");
    System.out.println("Index ID: " + g.getIndexId());
    System.out.println("No of Docs: " + g.getNoOfDocs());
    QueueDocReturn qd = g.getFirstQDocReturn();
    for (int i = 0; i < g.countQDocReturn(); i++) {
      if (i ==0)
        qd = g.getFirstQDocReturn();
      else
        qd = g.getNextQDocReturn();
      // The first two fields use print and the third println, so each document appears on one
      // line.
      System.out.print("Doc ID: " + qd.getDocId());
      System.out.print(", Doc Action: " + qd.getQDocAction());
      System.out.println(", Doc State: " + qd.getQDocState());
    }
    System.out.println("============================================");

  }


  /**
   * Method getDocuments.
   * @throws TrexException
   */
  public static void getDocuments() throws TrexException{
    QueueServerManager qs = TrexFactory.getQueueServerManager();
    qs.setIndexId("dpa");
    QueueEntryChoice q = new QueueEntryChoice();
    // Requests three documents by key and caps results at three, so at most three documents come
    // back.
    q.addDocumentKey("1");
    q.addDocumentKey("2");
    q.addDocumentKey("3");
    q.setMaxResults(3);
    qs.setQueueEntryChoice(q);
    // Unlike getEntries this returns full IndexDocument objects with their attributes, not only
    // queue status.
    GetDocumentsReturn g = qs.getDocuments();
    System.out.println("============================================");
    System.out.println("Index ID: " + g.getIndexId());
    System.out.println("No of Docs: " + g.getNoOfDocs());
    IndexDocument iDoc = g.getFirstDocument();
    // The bound comes from countQDocReturn while the items come from getFirstDocument and
    // getNextDocument.
    for (int i = 0; i < g.countQDocReturn(); i++) {
      if (i ==0)
        iDoc = g.getFirstDocument();
      else
        iDoc = g.getNextDocument();
      // The counter is zero-based, so the first document is printed with the number 0.
      System.out.println("------- " + i+ ".Dokument ----------------------------");
      System.out.println("Doc key: "  + iDoc.getDocumentKey());
      System.out.println("Doc Action: " +  iDoc.getDocumentAction());
      System.out.println("Doc laiso: " +  iDoc.getDocumentLanguage());
      System.out.println("Doc Url: " + iDoc.getUrl());
      System.out.println("Doc Type: " + iDoc.getDocumentType());
      System.out.println("Doc MimeType: " + iDoc.getMimeType());
      System.out.println("Doc classificationRelevant: " + iDoc.getClassificationRelevant());
      System.out.println("Doc seachrelevant: " + iDoc.getSearchRelevant());
      System.out.println("Doc skipTextMining: " + iDoc.getSkipTextMiningFlag());
      // Attributes are walked with their own cursor until getNextDocumentAttribute yields null.
      DocAttribute attr = iDoc.getFirstDocumentAttribute();
      for (;attr != null;attr = iDoc.getNextDocumentAttribute() ) {
        System.out.print("    attribute " + attr.getAttributeName());
        System.out.print(" " + attr.getValue1() + " ");
        System.out.println(attr.getAttributeType());
      }
    }
    System.out.println("============================================");

  }

  /**
   * Method flush.
   * @throws TrexException
   */
  public static void flush () throws TrexException {
    QueueServerManager q = TrexFactory.getQueueServerManager();
    // This overload gives the index id together with a search engine name, protocol, host, port
    // and path, so the queue is reached at that location.
    q.addIndexId("Sample1", "DRFUZZY", "http", "queuehost.example", 8080, "/TREX");
    // Only the first queue return is printed; since one index id was added, that covers the
    // request.
    QueueList r = q.flushQueues();
    System.out.println("=================================================");
    System.out.println("Index ID: " + r.getFirstQueueReturn().getId());
    System.out.println("Return Code: " + r.getFirstQueueReturn().getTrexReturn().getCode());
    System.out.println("Return Msg: " + r.getFirstQueueReturn().getTrexReturn().getMsg());
    System.out.println("=================================================");
  }

  /**
   * Method suspend.
   * @throws TrexException
   */
  public static void suspend () throws TrexException {
    QueueServerManager q = TrexFactory.getQueueServerManager();
    // Three index ids are added, and the code below reads exactly three returns: one with getFirst
    // and two with getNext.
    q.addIndexId("");
    q.addIndexId("XXX-300");
    q.addIndexId("XXX-400");
    // Each added id gets its own QueueReturn, carrying that id with its own code and message.
    QueueList r = q.suspendQueues();
    System.out.println("=================================================");
    System.out.println("Index ID: " + r.getFirstQueueReturn().getId());
    System.out.println("Return Code: " + r.getFirstQueueReturn().getTrexReturn().getCode());
    System.out.println("Return Msg: " + r.getFirstQueueReturn().getTrexReturn().getMsg());
    System.out.println("=================================================");
    // Moves the cursor past the first return read above; each later getNext advances it by one.
    QueueReturn qr = r.getNextQueueReturn();
    System.out.println("Index ID: " + qr.getId());
    System.out.println("Return Code: " + qr.getTrexReturn().getCode());
    System.out.println("Return Msg: " + qr.getTrexReturn().getMsg());
    System.out.println("=================================================");
    qr = r.getNextQueueReturn();
    System.out.println("Index ID: " + qr.getId());
    System.out.println("Return Code: " + qr.getTrexReturn().getCode());
    System.out.println("Return Msg: " + qr.getTrexReturn().getMsg());
    System.out.println("=================================================");

  }

  /**
   * Method activate.
   * @throws TrexException
   */
  public static void activate () throws TrexException {
    QueueServerManager q = TrexFactory.getQueueServerManager();
    // Mirrors suspend with the opposite operation and again reads exactly three returns, one per
    // added id.
    q.addIndexId("XXX-200");
    q.addIndexId("XXX-300");
    q.addIndexId("XXX-400");
    // Returns one QueueReturn per added index id, each with its own code and message.
    QueueList r = q.activateQueues();
    System.out.println("=================================================");
    System.out.println("Index ID: " + r.getFirstQueueReturn().getId());
    System.out.println("Return Code: " + r.getFirstQueueReturn().getTrexReturn().getCode());
    System.out.println("Return Msg: " + r.getFirstQueueReturn().getTrexReturn().getMsg());
    System.out.println("=================================================");
    QueueReturn qr = r.getNextQueueReturn();
    System.out.println("Index ID: " + qr.getId());
    System.out.println("Return Code: " + qr.getTrexReturn().getCode());
    System.out.println("Return Msg: " + qr.getTrexReturn().getMsg());
    System.out.println("=================================================");
    qr = r.getNextQueueReturn();
    System.out.println("Index ID: " + qr.getId());
    System.out.println("Return Code: " + qr.getTrexReturn().getCode());
    System.out.println("Return Msg: " + qr.getTrexReturn().getMsg());
    System.out.println("=================================================");

  }

  /**
   * Method indexing.
   * @throws TrexException
   */
  public static void indexing() throws TrexException {
   
    IndexManager i = TrexFactory.getIndexManager();
    // Sets the index id together with protocol, host, port and server path; every document added
    // below is sent to this index.
    i.setIndexId("CALC", "http", "indexhost.example", 8353, "/trexhttpserver/trexhttpserver.dll");
    IndexDocument d1 = new IndexDocument();
    d1.setDocumentLanguage("DE");
    d1.setDocumentKey("http://www.spiegel.de/politik/deutschland/0,1518,197343,00.html");
    d1.setUrl("http://www.spiegel.de/politik/deutschland/0,1518,197343,00.html");
    // The action is stored as a single byte, so the character is cast; all five documents here use
    // the same action.
    d1.setDocumentAction((byte) 'I');
    // d1 is added right away, while d2 to d5 are built first and added together further down; the
    // batch order is d1 through d5.
    i.addDocument(d1);

    IndexDocument d2 = new IndexDocument();
    d2.setDocumentLanguage("DE");
    d2.setDocumentKey("http://www.spiegel.de/wirtschaft/0,1518,197273,00.html");
    d2.setUrl("http://www.spiegel.de/wirtschaft/0,1518,197273,00.html");
    d2.setDocumentAction((byte) 'I');

    IndexDocument d3 = new IndexDocument();
    d3.setDocumentAction((byte) 'I');
    d3.setDocumentKey("http://www.spiegel.de/panorama/0,1518,197327,00.html");
    d3.setUrl("http://www.spiegel.de/panorama/0,1518,197327,00.html");
    d3.setDocumentLanguage("DE");

    IndexDocument d4 = new IndexDocument();
    d4.setDocumentAction((byte) 'I');
    d4.setDocumentKey("http://www.spiegel.de/auto/aktuell/0,1518,197297,00.html");
    d4.setUrl("http://www.spiegel.de/auto/aktuell/0,1518,197297,00.html");
    d4.setDocumentLanguage("DE");
    // d5 repeats d4's key, URL and language, so the batch holds two documents with the same key.
    IndexDocument d5 = new IndexDocument();
    d5.setDocumentAction((byte) 'I');
    d5.setDocumentKey("http://www.spiegel.de/auto/aktuell/0,1518,197297,00.html");
    d5.setUrl("http://www.spiegel.de/auto/aktuell/0,1518,197297,00.html");
    d5.setDocumentLanguage("DE");


    i.addDocument(d2);
    i.addDocument(d3);
    i.addDocument(d4);
    i.addDocument(d5);
    // index sends the batch; optimize is called only after it, on the same index.
    i.index();
    i.optimize();
  }

  /**
   * Method deleteIndex.
   * @throws TrexException
   */
  public static void deleteIndex() throws TrexException {
    AdminManager adm = TrexFactory.getAdminManager();
    // The admin manager needs the index id set before deleteIndex, which acts on that index.
    adm.setIndexId("abcdef");
    adm.deleteIndex();

  }

  /**
   * Method resetFailed.
   * @throws TrexException
   */
  public static void resetFailed() throws TrexException {
    QueueServerManager qu = TrexFactory.getQueueServerManager();
    // Sets a host and port for the queue server before choosing the index and the error code.
    qu.setQueueServerLocation("qserver.example", 30404);
    qu.setIndexId("dpa_dev_04");
    // Only failed entries that carry this error code are selected for the reset.
    qu.addErrorCode(new Integer (6801));
    // The call takes an int argument, here 0, and returns the affected queues as a QueueList.
    QueueList ql = qu.resetFailedEntriesByQueueServerLocation(0);

    // Count-bounded first/next walk that prints only the index id of each return.
    for (int i = 0; i < ql.countQueueReturns();i++) {
      if (i==0)
        System.out.println("Index ID: " + ql.getFirstQueueReturn().getId());
      else
        System.out.println("Index ID: " + ql.getNextQueueReturn().getId());
    }

  }

  /**
   * Method deindexing.
   * @throws TrexException
   */
  public static void deindexing() throws TrexException {
    IndexManager i = TrexFactory.getIndexManager();
    // The path given here differs from the one used in indexing; the manager sends to whichever
    // path is set.
    i.setIndexId("YYY-100", "http", "indexhost.example", 80, "/TREX/TRexHTTPServerD.dll?");
    IndexDocument d1 = new IndexDocument();
    d1.setDocumentKey("http://www.spiegel.de/wirtschaft/0,1518,145335,00.html");
    // d1 has a key and a URL that differ, while d2 uses the same string for both.
    d1.setUrl("http://www.spiegel.de/wirtschaft/0,1518,145509,00.html");
    // The same byte-cast action field as in indexing, here with the character D.
    d1.setDocumentAction((byte) 'D');
    IndexDocument d2 = new IndexDocument();
    d2.setDocumentAction((byte) 'D');
    d2.setDocumentKey("http://www.spiegel.de/wirtschaft/0,1518,145509,00.html");
    d2.setUrl("http://www.spiegel.de/wirtschaft/0,1518,145509,00.html");

    i.addDocument(d1);
    i.addDocument(d2);
    // Only index is called here; no optimize step follows.
    i.index();
  }

  public static void createIndex() throws TrexException {
    CreateIndexManager c = TrexFactory.getCreateIndexManager();
    // Sets the index id with its HTTP location; the index and queue server locations are set
    // separately below.
    c.setIndexId("nagut1", "http", "queuehost.example", 8080, "/TREX");
    c.setIndexServerLocation("queuehost.example", 8351);
    c.setQServerLocation("queuehost.example", 8352);
    // Turns on use of the queue server, whose host and port were set in the line above.
    c.useQueueServer(true);
    c.setSearchEngine("DRFUZZY");
    c.setMiningFlag(true);
    c.createIndex();
    // After createIndex, the id is read back from the manager and printed.
    String index = c.getIndexId();
    System.out.println("Index Id: "+ index);

  }

  /**
   * Only getEntries2 runs; the other examples are run by changing this call.
   */
  public static void main(String[] args) throws Exception {
    getEntries2();

  }
}
