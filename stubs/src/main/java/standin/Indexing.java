package standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

/**
 * Part of the stand-in server: the indexing commands of the QServerRequest family (QServerResponse
 * answers). Documents are stored, replaced and removed at once; a document for an index that does
 * not exist comes back as an error document (2007) under the command's return code 1.
 */
final class Indexing implements HttpPart.Family {

  /** Return code of a command some of whose documents failed. */
  static final int SOME_DOCUMENTS_FAILED = 1;

  private final Store store;
  private final Queues queues;

  Indexing(Store store, Queues queues) {
    this.store = store;
    this.queues = queues;
  }

  public String answer(String command, Element request) {
    long start = System.currentTimeMillis();
    Store.Index index = store.index(Xml.text(request, "IndexID"));
    Xml x = new Xml().open("QServerResponse").open(command);
    switch (command) {
      case "IndexDoc":
      case "DeIndexDoc":
        boolean deindex = command.equals("DeIndexDoc");
        x.leaf("IndexID", Xml.text(request, "IndexID"));
        // Through the queue, documents for an index that does not exist are queued too, and fail
        // there until it exists; the answer names them all the same.
        if (Xml.yes(request, "useQueueServer"))
          queues.enqueue(Xml.text(request, "IndexID"), Xml.children(Xml.child(request, deindex ? "DeDocList" : "DocList"), null), deindex);
        x.open("DocList");
        for (Element doc : Xml.children(Xml.child(request, deindex ? "DeDocList" : "DocList"), null)) {
          if (index == null)
            x.open("Document").leaf("DocID", Xml.text(doc, "DocID")).ret(Admin.INDEX_DOES_NOT_EXIST, "index does not exist").close("Document");
          else if (Xml.yes(request, "useQueueServer"))
            continue;
          else if (deindex)
            index.docs.remove(Xml.text(doc, "DocID"));
          else
            store(store, index, doc);
        }
        if (index != null && !Xml.yes(request, "useQueueServer"))
          index.lastIndexing = java.time.LocalDateTime.now().withNano(0).toString();
        x.close("DocList");
        return done(x, command, start, index == null ? SOME_DOCUMENTS_FAILED : 0, index == null ? "some documents failed" : "");
      case "Optimize":
      case "prepareOptimize":
        if (index != null)
          index.lastOptimize = java.time.LocalDateTime.now().withNano(0).toString();
        x.open("DocList").close("DocList");
        return done(x, command, start, index);
      case "commit":
      case "rollback":
        return done(x, command, start, index);
      case "UpdateDocAttributes":
        x.leaf("IndexID", Xml.text(request, "IndexID")).open("ChangeValueList").close("ChangeValueList");
        if (index != null)
          for (Element change : Xml.children(Xml.child(request, "ValueChangeList"), "ValueChange"))
            change(index.docs.get(Xml.text(change, "DocID")), change);
        return done(x, command, start, index);
      default:
        return null;
    }
  }

  /** Stores the document; a language index keeps it in its part for the document's language, if there is one. */
  static void store(Store store, Store.Index index, Element request) {
    Store.Index part = store.index(Store.languagePart(index.id, Xml.text(request, "LAISO")));
    if (index.definition.getNodeName().equals("CreateLanguageIndex") && part != null)
      index = part;
    String key = Xml.text(request, "DocID");
    // without a key of its own, a document is stored under the values of the index's key attributes
    List<String> keyAttributes = Xml.texts(Xml.child(index.definition, "KeyAttributeList"), "KeyAttribute");
    if ((key == null || key.isEmpty()) && !keyAttributes.isEmpty()) {
      List<String> values = new ArrayList<>();
      for (Element attr : Xml.children(Xml.child(request, "DocAttrList"), "DocAttr"))
        if (keyAttributes.stream().anyMatch(Xml.text(attr, "Name")::equalsIgnoreCase))
          values.add(Xml.text(attr, "Value1"));
      key = String.join("/", values);
    }
    Store.Doc doc = new Store.Doc(key);
    doc.language = Xml.text(request, "LAISO");
    doc.mimeType = Xml.text(request, "MimeType");
    String content = Xml.text(request, "Content");
    if ("B".equals(Xml.text(request, "ContentType")) && content != null)
      content = new String(Base64.getMimeDecoder().decode(content), StandardCharsets.UTF_8);
    doc.content = content == null ? "" : content;
    for (Element attr : Xml.children(Xml.child(request, "DocAttrList"), "DocAttr")) {
      List<String> values = doc.values(Xml.text(attr, "Name"));
      doc.types.put(Xml.text(attr, "Name").toUpperCase(Locale.ROOT), Xml.text(attr, "Type"));
      values.add(Xml.text(attr, "Value1"));
      String value2 = Xml.text(attr, "Value2");
      if (value2 != null && !value2.isEmpty())
        values.add(value2);
    }
    index.docs.put(doc.key, doc);
  }

  /** Adds or removes an attribute value of a stored document; a document not stored is skipped. */
  private static void change(Store.Doc doc, Element change) {
    if (doc == null)
      return;
    List<String> values = doc.values(Xml.text(change, "AttrName"));
    String value = Xml.text(change, "Value1");
    switch (Xml.text(change, "ChangeAction")) {
      case "addValue": values.add(value); break;
      case "removeValue": values.remove(value); break;
      case "removeAllValues": values.clear(); break;
      default: break;
    }
  }

  private static String done(Xml x, String command, long start, Store.Index index) {
    return done(x, command, start, index == null ? Admin.INDEX_DOES_NOT_EXIST : 0, index == null ? "index does not exist" : "");
  }

  private static String done(Xml x, String command, long start, int code, String text) {
    return x.leaf("KernelTime", System.currentTimeMillis() - start).ret(code, text).close(command).close("QServerResponse").toString();
  }
}
