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

    Index(String id, Element definition) {
      this.id = id;
      this.definition = definition;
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

  private final Map<String, Index> indexes = new ConcurrentHashMap<>();

  Index index(String id) {
    return id == null ? null : indexes.get(id.toLowerCase(Locale.ROOT));
  }

  /** Adds the index; false if one with that id exists. */
  boolean create(String id, Element definition) {
    return indexes.putIfAbsent(id.toLowerCase(Locale.ROOT), new Index(id, definition)) == null;
  }
}
