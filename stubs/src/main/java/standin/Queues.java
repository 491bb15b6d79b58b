package standin;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Part of the stand-in server: the queue-server commands of the QServerRequest family. Each index
 * has a queue (Store.Queue); index requests with useQueueServer on put their documents in it. The
 * waiting entries are worked off into the index (state 6, synchronized), or failed with 2007 when
 * the index does not exist (state 5, synchronize failed): by a flush, and by the queue's schedule,
 * as soon as they are queued, or with a ScheduleMaxDocs parameter once that many wait. A
 * suspended queue keeps its entries until it is activated; failed entries can be reset to be
 * worked off again.
 */
final class Queues implements HttpPart.Family {

  /** Queue states and entry states of QueueServerManager. */
  private static final int QUEUE_IDLE = 0, QUEUE_SUSPEND = 5;
  private static final int TO_RESOLVE = 0, SYNCHRONIZE_FAILED = 5, SYNCHRONIZED = 6;
  /** The entry state each failed type of ResetFailedEntries names (TREX_QDOC_STATE_FAILED_*). */
  private static final int[] FAILED_STATE = {1, 3, SYNCHRONIZE_FAILED, 7};
  /** The parameters a SetParameter request can carry, as GetParameter answers them. */
  private static final List<String> PARAMETERS = List.of("TraceLevel", "IndexBulkSize", "OptimizeBulkSize", "MaxRetryCount",
      "ScheduleType", "ScheduleTime", "ScheduleMaxDocs", "InitialMode", "MergeTime", "MaxBytesForIndex", "ReplicationTime",
      "ReplicateAfterOptimize");

  private final Store store;

  Queues(Store store) {
    this.store = store;
  }

  /** Puts the documents of an index request in the queue of the index, then follows its schedule. */
  void enqueue(String id, List<Element> docs, boolean deindex) {
    Store.Queue queue = store.queue(id);
    synchronized (queue) {
      for (Element d : docs)
        queue.entries.add(new Store.Entry(d, deindex ? 1 : 0));
      queue.lastQueueing = LocalDateTime.now().withNano(0).toString();
    }
    scheduled(queue);
  }

  public String answer(String command, Element request) {
    Xml x = new Xml().open("QServerResponse").open(command);
    switch (command) {
      case "GetQueues":
        x.open("QueueStateList");
        for (Store.Queue q : queues(request)) {
          x.open("QueueState").leaf("IndexID", q.id).leaf("QState", q.suspended ? QUEUE_SUSPEND : QUEUE_IDLE)
              .leaf("TimeStamp", q.since).leaf("LastQueueing", q.lastQueueing).ret(0, "").open("DocStateList");
          for (int state = 0; state <= 11; state++) {
            int sum = 0;
            for (Store.Entry e : q.entries)
              if (e.state == state)
                sum++;
            if (sum > 0)
              x.open("DocState").leaf("State", state).leaf("Sum", sum).close("DocState");
          }
          x.close("DocStateList").close("QueueState");
        }
        x.close("QueueStateList");
        break;
      case "GetEntries":
        x.leaf("IndexID", Xml.text(request, "IndexID")).open("QDocList");
        for (Store.Entry e : chosen(request))
          x.open("QDoc").leaf("DocID", e.key).leaf("DocSize", Xml.text(e.doc, "Content") == null ? 0 : Xml.text(e.doc, "Content").length())
              .leaf("DocState", e.state).leaf("DocAction", e.action).leaf("RetryCount", e.retries).ret(e.code, e.text).close("QDoc");
        x.close("QDocList");
        break;
      case "GetDocuments":
        x.leaf("IndexID", Xml.text(request, "IndexID"));
        for (Store.Entry e : chosen(request)) {
          x.open("Document").leaf("DocAction", e.action);
          for (Element c : Xml.children(e.doc, null))
            if (c.getNodeName().equals("DocAttrList"))
              Xml.children(c, "DocAttr").forEach(x::element);
            else if (!c.getNodeName().equals("Content") && !c.getNodeName().equals("ContentType"))
              x.element(c);
          x.close("Document");
        }
        break;
      case "GetParameter":
        x.open("QueueParamList");
        for (Store.Queue q : queues(request)) {
          x.open("QueueParameter").leaf("IndexID", q.id);
          for (Map.Entry<String, String> p : q.parameters.entrySet())
            x.leaf(p.getKey(), p.getValue());
          x.ret(0, "").close("QueueParameter");
        }
        x.close("QueueParamList");
        break;
      case "SetParameter":
        Store.Queue queue = store.queue(Xml.text(request, "IndexID"));
        for (String p : PARAMETERS)
          if (Xml.text(request, p) != null)
            queue.parameters.put(p, Xml.text(request, p));
        break;
      case "Suspend":
      case "Activate":
      case "FlushQueue":
      case "DeleteQueues":
        x.open("QueueList");
        for (Store.Queue q : queues(request)) {
          if (command.equals("DeleteQueues"))
            store.deleteQueue(q.id);
          else if (command.equals("FlushQueue"))
            flush(q);
          else {
            q.suspended = command.equals("Suspend");
            scheduled(q);
          }
          x.open("Queue").leaf("IndexID", q.id).ret(0, "").close("Queue");
        }
        x.close("QueueList");
        break;
      case "DeleteEntries":
        Store.Queue from = store.queue(Xml.text(request, "IndexID"));
        x.open("QueueList").leaf("IndexID", from.id);
        for (Store.Entry e : chosen(request)) {
          synchronized (from) {
            from.entries.remove(e);
          }
          x.open("QDoc").leaf("DocID", e.key).ret(0, "").close("QDoc");
        }
        x.close("QueueList");
        break;
      case "ResetFailedEntries":
        int failed = FAILED_STATE[Integer.parseInt(Xml.text(request, "FailedDocStateType"))];
        List<String> codes = Xml.texts(Xml.child(request, "RCodeList"), "RCode");
        x.open("QueueList");
        for (Store.Queue q : queues(Xml.child(request, "Source"))) {
          for (Store.Entry e : q.entries)
            if (e.state == failed && (codes.isEmpty() || codes.contains(String.valueOf(e.code)))) {
              e.state = TO_RESOLVE;
              e.retries++;
              e.code = 0;
              e.text = "";
            }
          scheduled(q);
          x.open("Queue").leaf("IndexID", q.id).ret(0, "").close("Queue");
        }
        x.close("QueueList");
        break;
      default:
        return null;
    }
    return x.ret(0, "").close(command).close("QServerResponse").toString();
  }

  /** The queues a request names in its QueueList, or all of them. */
  private List<Store.Queue> queues(Element request) {
    List<String> ids = Xml.texts(Xml.child(request, "QueueList"), "IndexID");
    if (ids.isEmpty())
      return store.queues();
    List<Store.Queue> list = new ArrayList<>();
    for (String id : ids)
      list.add(store.queue(id));
    return list;
  }

  /** The entries of the request's index that its Choice (keys, state or retry level) and RCodeList select, at most MaxResult. */
  private List<Store.Entry> chosen(Element request) {
    Store.Queue q = store.queue(Xml.text(request, "IndexID"));
    Element choice = Xml.child(request, "Choice");
    List<String> keys = Xml.texts(Xml.child(choice, "DocIDList"), "DocID");
    String state = Xml.text(choice, "DocState"), retry = Xml.text(choice, "RetryLevel"), max = Xml.text(request, "MaxResult");
    List<String> codes = Xml.texts(Xml.child(request, "RCodeList"), "RCode");
    List<Store.Entry> list = new ArrayList<>();
    synchronized (q) {
      for (Store.Entry e : q.entries)
        if ((Xml.child(choice, "DocIDList") == null || keys.contains(e.key))
            && (state == null || Integer.parseInt(state) == e.state)
            && (retry == null || Integer.parseInt(retry) <= e.retries)
            && (codes.isEmpty() || codes.contains(String.valueOf(e.code)))
            && (max == null || list.size() < Integer.parseInt(max)))
          list.add(e);
    }
    return list;
  }

  /** Works the waiting entries off if the queue's schedule says so: at once, or once ScheduleMaxDocs wait. */
  private void scheduled(Store.Queue q) {
    String maxDocs = q.parameters.get("ScheduleMaxDocs");
    long waiting;
    synchronized (q) {
      waiting = q.entries.stream().filter(e -> e.state == TO_RESOLVE).count();
    }
    if (maxDocs == null || Integer.parseInt(maxDocs) <= 0 || waiting >= Integer.parseInt(maxDocs))
      flush(q);
  }

  /**
   * Works the waiting entries off into the index, or fails them when it does not exist; a
   * suspended queue keeps them.
   */
  private void flush(Store.Queue q) {
    Store.Index index = store.index(q.id);
    synchronized (q) {
      if (q.suspended)
        return;
      for (Store.Entry e : q.entries) {
        if (e.state != TO_RESOLVE)
          continue;
        if (index == null) {
          e.state = SYNCHRONIZE_FAILED;
          e.code = Admin.INDEX_DOES_NOT_EXIST;
          e.text = "index does not exist";
        } else {
          if (e.action == 1)
            index.docs.remove(e.key);
          else
            Indexing.store(store, index, e.doc);
          e.state = SYNCHRONIZED;
        }
      }
    }
  }
}
