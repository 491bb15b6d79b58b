package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;

/**
 * Part of the stand-in server: what it keeps while it runs. Indexes by id (without regard to
 * case, so "DPA_GERMAN" and "dpa_german" are one index), each with the definition it was created
 * with and its documents.
 */
final class Store {

  /** An index: its definition (the Index element of CreateIndex) and its documents by key. */
  static final class Index {
    final String id;
    final Element definition;
    final Map<String, Doc> docs = new LinkedHashMap<>();
    /** When documents were last indexed into the index and when it was last optimized; "" for never. */
    String lastIndexing = "", lastOptimize = "";
    /** The taxonomies of the index by name: their nodes by ID, as sent. */
    final Map<String, Map<String, Element>> taxonomies = new ConcurrentHashMap<>();
    /** Properties set with SetIndexProperty. */
    final Map<String, String> properties = new ConcurrentHashMap<>();

    Index(String id, Element definition) {
      this.id = id;
      this.definition = definition;
    }

    /** A copy with the id: the same definition and documents. */
    Index copy(String newId) {
      Index copy = new Index(newId, definition);
      copy.docs.putAll(docs);
      return copy;
    }
  }

  /** A document: key, language, mime type, its text, its attribute values and types by name. */
  static final class Doc {
    final String key;
    String language;
    String mimeType;
    String content = "";
    final Map<String, List<String>> attributes = new LinkedHashMap<>();
    final Map<String, String> types = new LinkedHashMap<>();

    Doc(String key) {
      this.key = key;
    }

    List<String> values(String attribute) {
      return attributes.computeIfAbsent(attribute.toUpperCase(Locale.ROOT), a -> new ArrayList<>());
    }
  }

  /**
   * The queue of an index (which need not exist yet): documents of index requests with
   * useQueueServer on wait here as entries until the queue is flushed.
   */
  static final class Queue {
    final String id;
    boolean suspended;
    String since = java.time.LocalDateTime.now().withNano(0).toString();
    String lastQueueing = "";
    final List<Entry> entries = new ArrayList<>();
    /** Parameters set with SetParameter, by element name. */
    final Map<String, String> parameters = new LinkedHashMap<>();

    Queue(String id) {
      this.id = id;
    }
  }

  /** A queue entry: the Document (or DeDoc) element of the request, and how its processing went. */
  static final class Entry {
    final Element doc;
    final String key;
    final int action;
    int state;
    int retries;
    int code;
    String text = "";

    Entry(Element doc, int action) {
      this.doc = doc;
      this.key = Xml.text(doc, "DocID");
      this.action = action;
    }
  }

  private final Map<String, Index> indexes = new ConcurrentHashMap<>();
  private final Map<String, Queue> queues = new ConcurrentHashMap<>();

  /** Indexes exported (exportIndex), by export path, for a CreateIndex with that import path. */
  final Map<String, Index> exports = new ConcurrentHashMap<>();

  /** The server settings (GetProperties, SetProperties). */
  final Map<String, String> settings = new ConcurrentHashMap<>();

  /** The id of the part of the language index for the language. */
  static String languagePart(String id, String language) {
    return id + "_" + language;
  }

  Index index(String id) {
    return id == null ? null : indexes.get(id.toLowerCase(Locale.ROOT));
  }

  /** The queue of the index id, created when first asked for. */
  Queue queue(String id) {
    return queues.computeIfAbsent(id.toLowerCase(Locale.ROOT), k -> new Queue(id));
  }

  /** The queues, in the order of their ids. */
  List<Queue> queues() {
    List<Queue> list = new ArrayList<>(queues.values());
    list.sort((a, b) -> a.id.compareToIgnoreCase(b.id));
    return list;
  }

  boolean deleteQueue(String id) {
    return queues.remove(id.toLowerCase(Locale.ROOT)) != null;
  }

  /** The indexes, in the order of their ids. */
  List<Index> indexes() {
    List<Index> list = new ArrayList<>(indexes.values());
    list.sort((a, b) -> a.id.compareToIgnoreCase(b.id));
    return list;
  }

  /** Removes the index; false if there is none with that id. */
  boolean delete(String id) {
    return indexes.remove(id.toLowerCase(Locale.ROOT)) != null;
  }

  /** Adds the index; false if one with that id exists. */
  boolean create(String id, Element definition) {
    return indexes.putIfAbsent(id.toLowerCase(Locale.ROOT), new Index(id, definition)) == null;
  }

  /** Adds a copy of the index (definition, documents) under the id; false if one exists. */
  boolean create(String id, Index from) {
    return indexes.putIfAbsent(id.toLowerCase(Locale.ROOT), from.copy(id)) == null;
  }
}
