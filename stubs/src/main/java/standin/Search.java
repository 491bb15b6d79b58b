package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

/**
 * Part of the stand-in server: the Search command of the TMRequest family. It evaluates the
 * query entries (QTerm rows) over the stored documents of the indexes named: TERM rows against
 * the words of the content and of the TEXT attributes, FREESTYLE rows against those of the
 * free-style attributes, ATTRIBUTE rows against attribute values with their operator, OPERATOR
 * rows AND, OR, NOT (AND binds closer than OR; rows without operator between them are ANDed), and
 * ( ) rows. It answers the hits in the window From..To with the requested attributes, content
 * snippets, attribute distributions and their overview, term-attribute infos and traces.
 */
final class Search implements HttpPart.Family {

  /** Request flags for did-you-mean and content snippets (SearchManager.TREX_SEARCH_REQUEST_*). */
  private static final int DID_YOU_MEAN = 0x01;
  private static final int CONTENT_SNIPPETS = 0x02;
  /** Bit of requestedSearchResults that asks for documents (SearchManager.DOCUMENTS_REQUESTED). */
  private static final int DOCUMENTS = 0x01;
  /** TrexTrace.TRACE_TYPE_NORMAL_TRACE. */
  private static final int TRACE_TYPE_NORMAL_TRACE = 2;
  /** The attribute name a request uses for the document key. */
  private static final String EXTERNAL_KEY = "$trexexternalkey$";
  private static final Pattern INTERVAL = Pattern.compile("interval=(\\d+),start=(-?\\d+),end=(-?\\d+)");

  private final Store store;

  Search(Store store) {
    this.store = store;
  }

  public String answer(String command, Element request) {
    Xml x = new Xml().open("TMResponse");
    if (command.equals("Search"))
      search(x, request);
    else if (command.equals("SearchTable"))
      table(x.open("SearchTable"), request, search(x, request)).ret(0, "").close("SearchTable");
    else
      return null;
    return x.close("TMResponse").toString();
  }

  /**
   * The table of a SearchTable: a column per requested attribute (its type from the first hit that
   * has it), a row per hit in the result window, with the value if it was requested for the hit's
   * query part.
   */
  private static Xml table(Xml x, Element request, List<Hit> hits) {
    int[] window = window(Xml.child(request, "Interval"), hits.size());
    List<String[]> requested = requested(Xml.child(request, "Query"));
    List<String> columns = new ArrayList<>();
    requested.forEach(r -> { if (!columns.contains(r[0])) columns.add(r[0]); });
    x.leaf("Rows", Math.max(0, window[1] - window[0] + 1)).leaf("Cols", columns.size());
    List<Store.Doc> docs = new ArrayList<>();
    hits.forEach(h -> docs.add(h.doc));
    for (String c : columns)
      x.leaf("N", c).leaf("T", (int) DataMining.type(docs, c));
    for (int i = window[0]; i <= window[1]; i++) {
      Hit h = hits.get(i - 1);
      for (String c : columns)
        x.leaf("C", requested.stream().anyMatch(r -> r[0].equals(c) && r[1].equals(String.valueOf(h.part))) ? value(h.doc, c) : "");
    }
    return x;
  }

  /** The client's content type code of an attribute type (STRING: S, TEXT: N, ...). */
  static char typeCode(String type) {
    return "SDIFTNZ".charAt(Math.max(0, List.of("STRING", "DATE", "INTEGER", "FLOAT", "TIME", "TEXT", "ZONE").indexOf(type.toUpperCase(Locale.ROOT))));
  }

  /** The requested attributes of the query and their query parts: a DocAttrName is part 0. */
  private static List<String[]> requested(Element query) {
    List<String[]> requested = new ArrayList<>();
    for (Element e : Xml.children(Xml.child(Xml.child(query, "Select"), "DocAttrList"), null))
      requested.add(e.getNodeName().equals("TMLoc")
          ? new String[] {Xml.text(e, "AttrName"), Xml.text(e, "queryPart") == null ? "0" : Xml.text(e, "queryPart")}
          : new String[] {e.getTextContent().trim(), "0"});
    return requested;
  }

  /** The first value of the attribute; $trexexternalkey$ is the document key. */
  private static String value(Store.Doc doc, String attribute) {
    return attribute.equals(EXTERNAL_KEY) ? doc.key : first(doc, attribute);
  }

  /** A document of one of the indexes searched. */
  private static final class Hit {
    final Store.Index index;
    final Store.Doc doc;
    double rank;
    /** The query part that found the document. */
    int part;

    Hit(Store.Index index, Store.Doc doc) {
      this.index = index;
      this.doc = doc;
    }
  }

  /** Writes the Search answer; answers the hits, of each query part in turn (0 first, then -1). */
  private List<Hit> search(Xml x, Element request) {
    long start = System.currentTimeMillis();
    Element query = Xml.child(request, "Query");
    List<Store.Index> indexes = new ArrayList<>();
    List<String> missing = new ArrayList<>();
    for (Element loc : Xml.children(Xml.child(query, "In"), "IndexLoc")) {
      String id = loc.getElementsByTagName("IndexID").getLength() > 0 ? Xml.text(Xml.child(loc, "Index"), "IndexID") : Xml.text(loc, "SearchEngineExtern");
      Store.Index index = store.index(id);
      if (index == null)
        missing.add(id);
      else
        indexes.addAll(parts(index, Xml.text(Xml.child(loc, "Index"), "LAISO")));
    }
    List<Hit> all = new ArrayList<>();
    for (Store.Index index : indexes)
      for (Store.Doc doc : index.docs.values())
        all.add(new Hit(index, doc));

    Set<String> fss = names(request);
    for (Store.Index index : indexes)
      fss.addAll(names(index.definition));
    Map<Integer, List<Element>> parts = new TreeMap<>(Comparator.reverseOrder());
    parts.put(0, new ArrayList<>());
    for (Element row : Xml.children(Xml.child(query, "Where"), "QTerm"))
      parts.computeIfAbsent(Integer.parseInt(Optional.ofNullable(Xml.text(row, "queryPart")).orElse("0")), p -> new ArrayList<>()).add(row);
    Query q = null;
    List<Hit> hits = new ArrayList<>();
    for (Map.Entry<Integer, List<Element>> part : parts.entrySet()) {
      List<Hit> docs = new ArrayList<>();
      for (Hit h : all) {
        docs.add(new Hit(h.index, h.doc));
        docs.get(docs.size() - 1).part = part.getKey();
      }
      Query pq = new Query(part.getValue(), docs, fss);
      List<Hit> found = pq.evaluate();
      sort(found, Xml.children(Xml.child(query, "SortedByList"), "SortedBy"));
      hits.addAll(found);
      if (q == null)
        q = pq;
    }

    x.open("Search");
    x.leaf("NumOfHits", hits.size()).leaf("IndexSize", all.size()).leaf("NoOfAllHitsInIndex", hits.size());
    String requested = Xml.text(request, "requestedSearchResults");
    if (!"YES".equals(Xml.text(request, "countOnly")) && (requested == null || (Integer.parseInt(requested) & DOCUMENTS) != 0))
      documents(x, request, query, hits, q);
    String flags = Xml.text(request, "RequestFlag");
    if (flags != null && (Integer.parseInt(flags) & DID_YOU_MEAN) != 0)
      q.adaptedQuery(x);
    distributions(x, request, hits);
    if (requested != null)
      x.leaf("requestedSearchResults", requested);
    q.termAttrInfos(x);
    if (Xml.text(request, "switchTraceOn") != null)
      x.open("TraceList").open("Trace").leaf("TraceType", TRACE_TYPE_NORMAL_TRACE)
          .leaf("TraceContent", "search in " + indexes.size() + " index(es), " + all.size() + " documents, " + hits.size() + " hits; trace components " + Xml.text(request, "traceComponents"))
          .close("Trace").close("TraceList");
    x.leaf("KernelTime", System.currentTimeMillis() - start);
    if (missing.isEmpty())
      x.ret(0, "");
    else
      x.ret(Indexing.SOME_DOCUMENTS_FAILED, "index does not exist: " + String.join(", ", missing));
    x.close("Search");
    return hits;
  }

  /**
   * The indexes a search on the index covers: the members of a union, the part of a language index
   * for the language (all parts for none), the joined documents of a join index; else the index.
   */
  private List<Store.Index> parts(Store.Index index, String language) {
    Element def = index.definition;
    if (def.getNodeName().equals("JoinIndexCreate"))
      return List.of(join(index));
    List<String> members = Xml.texts(Xml.child(def, "UnionList"), "IndexID");
    if (def.getNodeName().equals("CreateLanguageIndex"))
      for (String l : Xml.texts(Xml.child(def, "LAISOList"), "LAISO"))
        if (language == null || language.isEmpty() || language.equalsIgnoreCase(l))
          members.add(Store.languagePart(index.id, l));
    if (members.isEmpty())
      return List.of(index);
    List<Store.Index> parts = new ArrayList<>();
    for (String m : members)
      if (store.index(m) != null)
        parts.add(store.index(m));
    return parts;
  }

  /**
   * The documents of a join index: one per document of its anchor (the table of its first business
   * object view, else its first index), with the anchor's attributes and its view attributes, whose
   * values come from the documents that the join conditions reach from the anchor document.
   */
  private Store.Index join(Store.Index join) {
    Element def = join.definition;
    String anchorId = Xml.text(Xml.child(Xml.child(def, "BOViewList"), "BOView"), "AnchorTable");
    if (anchorId == null)
      anchorId = Xml.text(Xml.child(Xml.child(def, "JoinIndexList"), "JoinIndex"), "IndexID");
    Store.Index result = new Store.Index(join.id, def);
    Store.Index anchor = store.index(anchorId);
    if (anchor == null)
      return result;
    List<Element> conditions = Xml.children(Xml.child(def, "StaticJoinConditionList"), "JoinCond");
    for (Store.Doc a : anchor.docs.values()) {
      Map<String, List<Store.Doc>> reached = new HashMap<>();
      reached.put(anchorId.toLowerCase(Locale.ROOT), List.of(a));
      for (boolean grown = true; grown;) {
        grown = false;
        for (Element c : conditions)
          for (int side = 1; side <= 2; side++) {
            String from = Xml.text(c, "IndexName" + side).toLowerCase(Locale.ROOT), to = Xml.text(c, "IndexName" + (3 - side)).toLowerCase(Locale.ROOT);
            String fromAttr = Xml.text(c, "AttrName" + side), toAttr = Xml.text(c, "AttrName" + (3 - side));
            if (!reached.containsKey(from) || reached.containsKey(to) || store.index(to) == null)
              continue;
            Set<String> values = new HashSet<>();
            reached.get(from).forEach(d -> values.addAll(DataMining.values(d, fromAttr)));
            List<Store.Doc> docs = new ArrayList<>();
            for (Store.Doc d : store.index(to).docs.values())
              if (DataMining.values(d, toAttr).stream().anyMatch(values::contains))
                docs.add(d);
            reached.put(to, docs);
            grown = true;
          }
      }
      Store.Doc doc = new Store.Doc(a.key);
      doc.language = a.language;
      doc.content = a.content;
      a.attributes.forEach((n, v) -> doc.values(n).addAll(v));
      doc.types.putAll(a.types);
      for (Element v : Xml.children(Xml.child(def, "ViewAttributeList"), "ViewAttr")) {
        String name = Xml.text(v, "ObjectName").toUpperCase(Locale.ROOT), attribute = Xml.text(v, "AttrName");
        for (Store.Doc d : reached.getOrDefault(Xml.text(v, "IndexID").toLowerCase(Locale.ROOT), List.of())) {
          doc.values(name).addAll(DataMining.values(d, attribute));
          doc.types.putIfAbsent(name, d.types.get(attribute.toUpperCase(Locale.ROOT)));
        }
      }
      result.docs.put(doc.key, doc);
    }
    return result;
  }

  /** The documents of the index that the query rows (QTerm elements) match. */
  static List<Store.Doc> matching(Store.Index index, List<Element> rows) {
    List<Hit> all = new ArrayList<>();
    for (Store.Doc doc : index.docs.values())
      all.add(new Hit(index, doc));
    List<Store.Doc> docs = new ArrayList<>();
    for (Hit h : new Query(rows, all, names(index.definition)).evaluate())
      docs.add(h.doc);
    return docs;
  }

  /** The free-style attributes of an FSSAttrList (of the request or of the index definition). */
  private static Set<String> names(Element parent) {
    Set<String> names = new HashSet<>();
    for (Element e : Xml.children(Xml.child(parent, "FSSAttrList"), "FSSAttr2"))
      names.add(Xml.text(e, "Name").toUpperCase(Locale.ROOT));
    return names;
  }

  /** Rank first, unless sort attributes are given: then by their values, in their order. */
  private static void sort(List<Hit> hits, List<Element> sortedBy) {
    Comparator<Hit> c = Comparator.comparingDouble((Hit h) -> -h.rank);
    if (!sortedBy.isEmpty()) {
      c = null;
      for (Element s : sortedBy) {
        String name = attrName(s);
        Comparator<Hit> one = (a, b) -> compare(first(a.doc, name), first(b.doc, name));
        if ("NO".equals(Xml.text(s, "SortAscending")))
          one = one.reversed();
        c = c == null ? one : c.thenComparing(one);
      }
    }
    hits.sort(c);
  }

  /** The attribute a DocAttrName or TMLoc/AttrName names. */
  private static String attrName(Element e) {
    String name = Xml.text(e, "DocAttrName");
    return name != null ? name : Xml.text(Xml.child(e, "TMLoc"), "AttrName");
  }

  private static String first(Store.Doc doc, String attribute) {
    List<String> v = doc.attributes.get(attribute.toUpperCase(Locale.ROOT));
    return v == null || v.isEmpty() ? "" : v.get(0);
  }

  /** Numbers by value, everything else as text. */
  static int compare(String a, String b) {
    try {
      return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
    } catch (NumberFormatException ex) {
      return a.compareToIgnoreCase(b);
    }
  }

  /** The first and last position (from 1) of the result window that the From and To children give, within the size. */
  static int[] window(Element fromTo, int size) {
    return new int[] {Math.max(1, Integer.parseInt(Xml.text(fromTo, "From"))), Math.min(size, Integer.parseInt(Xml.text(fromTo, "To")))};
  }

  private static void documents(Xml x, Element request, Element query, List<Hit> hits, Query q) {
    int[] window = window(Xml.child(request, "Interval"), hits.size());
    List<String[]> all = requested(query);
    String flags = Xml.text(request, "RequestFlag");
    boolean snippets = flags != null && (Integer.parseInt(flags) & CONTENT_SNIPPETS) != 0;
    String maxWords = Xml.text(request, "MaxWordCount");
    x.open("SearchDocList");
    for (int i = window[0]; i <= window[1]; i++) {
      Hit h = hits.get(i - 1);
      x.open("Document").leaf("DocID", h.doc.key).leaf("RankValue", (float) h.rank);
      if (h.doc.language != null)
        x.leaf("LAISO", h.doc.language);
      x.open("IndexList").open("IndexLoc").open("Index").leaf("IndexID", h.index.id).close("Index").close("IndexLoc").close("IndexList");
      x.open("DocAttributeList");
      List<String> requested = new ArrayList<>();
      all.forEach(r -> { if (r[1].equals(String.valueOf(h.part))) requested.add(r[0]); });
      if (requested.contains(EXTERNAL_KEY))
        x.open("DocAttribute").leaf("Name", EXTERNAL_KEY).leaf("Value1", h.doc.key).leaf("Type", "STRING").close("DocAttribute");
      x.docAttributes(h.doc, requested, (name, v) -> v).close("DocAttributeList");
      if (snippets)
        x.leaf("Content", Base64.getEncoder().encodeToString(q.snippet(h.doc, maxWords == null ? 20 : Integer.parseInt(maxWords)).getBytes(StandardCharsets.UTF_8)));
      x.close("Document");
    }
    x.close("SearchDocList");
  }

  /**
   * For each attribute distribution definition: the values of the attribute over the hits with
   * their numbers of hits, the ranges its grouping asks for (interval=N,start=S,end=E, others),
   * and an overview of every distributed attribute.
   */
  private static void distributions(Xml x, Element request, List<Hit> hits) {
    List<Element> defs = Xml.children(Xml.child(request, "AttributeDistrDefList"), "AttributeDistrDef");
    if (defs.isEmpty())
      return;
    String maxValues = Xml.text(Xml.child(request, "AttributeDistrDefGlobals"), "maxNumberOfReturnValues");
    List<Object[]> overview = new ArrayList<>();
    x.open("AttributeDistributionList");
    for (Element def : defs) {
      String name = Xml.text(def, "attrName");
      Map<String, Integer> counts = new TreeMap<>(Search::compare);
      int docs = 0;
      for (Hit h : hits) {
        List<String> values = h.doc.attributes.get(name.toUpperCase(Locale.ROOT));
        if (values == null || values.isEmpty())
          continue;
        docs++;
        for (String v : new HashSet<>(values))
          counts.merge(v, 1, Integer::sum);
      }
      x.open("AttributeDistribution").leaf("Name", name).open("DistrValueList");
      int n = 0;
      for (Map.Entry<String, Integer> e : counts.entrySet())
        if (maxValues == null || n++ < Integer.parseInt(maxValues))
          x.open("DistrValue").leaf("Value", e.getKey()).leaf("NoHits", e.getValue()).close("DistrValue");
      x.close("DistrValueList").open("DistrRangeList");
      ranges(x, Xml.text(def, "groupingRanges"), counts);
      x.close("DistrRangeList").close("AttributeDistribution");
      overview.add(new Object[] {name, docs == 0 ? 0 : 100 * counts.size() / docs, counts.size(), docs});
    }
    x.close("AttributeDistributionList").open("AttributeOverviewList");
    for (Object[] o : overview)
      x.open("AttributeOverview").leaf("AttName", o[0]).leaf("DiscriminationValue", o[1])
          .leaf("NoDistinctValues", o[2]).leaf("NoDocs", o[3]).close("AttributeOverview");
    x.close("AttributeOverviewList");
  }

  private static void ranges(Xml x, String grouping, Map<String, Integer> counts) {
    if (grouping == null)
      return;
    Matcher m = INTERVAL.matcher(grouping);
    if (!m.find())
      return;
    long step = Long.parseLong(m.group(1)), low = Long.parseLong(m.group(2)), high = Long.parseLong(m.group(3));
    Map<String, Integer> others = new LinkedHashMap<>(counts);
    for (long from = low; from < high && step > 0; from += step) {
      int distinct = 0, docs = 0;
      for (Map.Entry<String, Integer> e : counts.entrySet()) {
        try {
          double v = Double.parseDouble(e.getKey());
          if (v >= from && v < from + step) {
            distinct++;
            docs += e.getValue();
            others.remove(e.getKey());
          }
        } catch (NumberFormatException ex) {
          // not a number: counted with the others
        }
      }
      if (docs > 0)
        range(x, String.valueOf(from), String.valueOf(from + step), "BT", distinct, docs);
    }
    if (grouping.contains("others") && !others.isEmpty())
      range(x, "others", "", "NB", others.size(), others.values().stream().mapToInt(Integer::intValue).sum());
  }

  private static void range(Xml x, String from, String to, String op, int distinct, int docs) {
    x.open("DistrRange").leaf("GroupNameFrom", from).leaf("GroupNameTo", to).leaf("RangeOperator", op)
        .leaf("NoDistinctValues", distinct).leaf("NoDocs", docs).close("DistrRange");
  }

  /**
   * The query: its rows, evaluated over the documents by recursive descent (OR of ANDs of
   * optionally negated operands or bracketed queries).
   */
  private static final class Query {
    private final List<Element> rows;
    private final List<Hit> docs;
    private final Set<String> fss;
    /** Words of the TERM and FREESTYLE rows, for ranks and snippets. */
    private final List<Pattern> words = new ArrayList<>();
    /** FREESTYLE words and the free-style attributes they were found in. */
    private final Map<String, Set<String>> found = new LinkedHashMap<>();
    private int pos;

    Query(List<Element> rows, List<Hit> docs, Set<String> fss) {
      this.rows = rows;
      this.docs = docs;
      this.fss = fss;
    }

    List<Hit> evaluate() {
      Set<Hit> result = rows.isEmpty() ? new HashSet<>(docs) : or();
      List<Hit> hits = new ArrayList<>();
      for (Hit h : docs)
        if (result.contains(h)) {
          h.rank = rank(h.doc);
          hits.add(h);
        }
      return hits;
    }

    private String type(int i) {
      return i < rows.size() ? Xml.text(rows.get(i), "QType") : "";
    }

    private boolean operator(String op) {
      return type(pos).equals("OPERATOR") && op.equalsIgnoreCase(Xml.text(rows.get(pos), "Value1"));
    }

    private Set<Hit> or() {
      Set<Hit> result = and();
      while (operator("OR")) {
        pos++;
        result.addAll(and());
      }
      return result;
    }

    private Set<Hit> and() {
      Set<Hit> result = not();
      while (pos < rows.size() && !type(pos).equals(")") && !operator("OR")) {
        if (operator("AND"))
          pos++;
        result.retainAll(not());
      }
      return result;
    }

    private Set<Hit> not() {
      if (operator("NOT")) {
        pos++;
        Set<Hit> result = new HashSet<>(docs);
        result.removeAll(not());
        return result;
      }
      if (type(pos).equals("(")) {
        pos++;
        Set<Hit> result = or();
        pos++; // the ")"
        return result;
      }
      Element row = rows.get(pos++);
      Set<Hit> result = new HashSet<>();
      for (Hit h : docs)
        if (matches(row, h.doc))
          result.add(h);
      return result;
    }

    private boolean matches(Element row, Store.Doc doc) {
      String type = Xml.text(row, "QType");
      String value = Xml.text(row, "Value1");
      String name = Xml.text(row, "QTName");
      if (name == null)
        name = Xml.text(Xml.child(row, "TMLoc"), "AttrName");
      if (name != null && !name.equalsIgnoreCase("content")) { // the attribute content is the document's text
        List<String> values = doc.attributes.getOrDefault(name.toUpperCase(Locale.ROOT), List.of());
        if (type.equals("TERM"))
          return values.stream().anyMatch(v -> v.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT)));
        String op = Xml.text(row, "QOperator");
        String contentType = Xml.text(row, "ContentType");
        // content type O (A): any (every) one of the values separated by blanks
        List<String> wanted = "O".equals(contentType) || "A".equals(contentType) ? Arrays.asList(value.trim().split("\\s+")) : List.of(value);
        int n = 0;
        for (String w : wanted)
          if (values.stream().anyMatch(v -> compares(v, op == null ? "EQ" : op, w, Xml.text(row, "Value2"))))
            n++;
        return values.isEmpty() ? "NE".equals(op) : "A".equals(contentType) ? n == wanted.size() : n > 0;
      }
      boolean freestyle = type.equals("FREESTYLE");
      boolean any = false;
      for (String w : value.toLowerCase(Locale.ROOT).split("\\s+")) {
        if (w.isEmpty())
          continue;
        Pattern p = wildcard(w);
        words.add(p);
        boolean hit = contains(doc.content, p);
        for (Map.Entry<String, List<String>> a : doc.attributes.entrySet()) {
          boolean searched = freestyle ? fss.contains(a.getKey()) : "TEXT".equalsIgnoreCase(doc.types.get(a.getKey()));
          if (searched && a.getValue().stream().anyMatch(v -> contains(v, p))) {
            hit = true;
            if (freestyle)
              found.computeIfAbsent(w, k -> new LinkedHashSet<>()).add(a.getKey() + "\t" + doc.types.get(a.getKey()));
          }
        }
        any |= hit;
      }
      return any;
    }

    private static boolean compares(String v, String op, String value1, String value2) {
      switch (op) {
        case "EQ": return value1.contains("*") || value1.contains("?") ? wildcard(value1.toLowerCase(Locale.ROOT)).matcher(v.toLowerCase(Locale.ROOT)).matches() : compare(v, value1) == 0;
        case "NE": return compare(v, value1) != 0;
        case "GT": return compare(v, value1) > 0;
        case "LT": return compare(v, value1) < 0;
        case "GE": return compare(v, value1) >= 0;
        case "LE": return compare(v, value1) <= 0;
        case "BT": return compare(v, value1) >= 0 && compare(v, value2) <= 0;
        default: return false;
      }
    }

    /** A word with * (any characters) and ? (one character). */
    private static Pattern wildcard(String word) {
      StringBuilder re = new StringBuilder();
      for (char c : word.toCharArray())
        re.append(c == '*' ? "\\p{L}*" : c == '?' ? "\\p{L}" : Pattern.quote(String.valueOf(c)));
      return Pattern.compile(re.toString());
    }

    private static boolean contains(String text, Pattern word) {
      for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"))
        if (word.matcher(w).matches())
          return true;
      return false;
    }

    /** Share of the query's words found in the document; 1 for a query of attributes only. */
    private double rank(Store.Doc doc) {
      if (words.isEmpty())
        return 1;
      int n = 0;
      for (Pattern p : words)
        if (contains(doc.content, p) || doc.attributes.values().stream().flatMap(List::stream).anyMatch(v -> contains(v, p)))
          n++;
      return (double) n / words.size();
    }

    /** Up to max words of the content, from the first word of the query it holds. */
    String snippet(Store.Doc doc, int max) {
      List<String> text = Arrays.asList(doc.content.split("\\s+"));
      int at = 0;
      search:
      for (int i = 0; i < text.size(); i++)
        for (Pattern p : words)
          if (contains(text.get(i), p)) {
            at = i;
            break search;
          }
      return String.join(" ", text.subList(at, Math.min(text.size(), at + max)));
    }

    /**
     * Did you mean: the TERM rows, each word that no document holds replaced by the stored word
     * closest to it (at most two letters changed), if any was replaced.
     */
    void adaptedQuery(Xml x) {
      Set<String> vocabulary = new HashSet<>();
      for (Hit h : docs)
        vocabulary.addAll(Arrays.asList(h.doc.content.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")));
      List<String> adapted = new ArrayList<>();
      boolean changed = false;
      for (Element row : rows) {
        if (!"TERM".equals(Xml.text(row, "QType")))
          continue;
        String word = Xml.text(row, "Value1").toLowerCase(Locale.ROOT);
        String best = word;
        if (!vocabulary.contains(word))
          for (String v : vocabulary)
            if (distance(word, v) <= 2 && (best.equals(word) || distance(word, v) < distance(word, best)))
              best = v;
        changed |= !best.equals(word);
        adapted.add(best);
      }
      if (!changed)
        return;
      x.open("AdaptedQuery");
      for (String w : adapted)
        x.open("QTerm").leaf("QType", "TERM").leaf("Value1", w).leaf("QOperator", "EQ").leaf("ContentType", "N")
            .leaf("TermAction", "E").leaf("TermWeight", 1.0f).close("QTerm");
      x.close("AdaptedQuery");
    }

    /** Levenshtein distance. */
    private static int distance(String a, String b) {
      int[] d = new int[b.length() + 1];
      for (int j = 0; j <= b.length(); j++)
        d[j] = j;
      for (int i = 1; i <= a.length(); i++) {
        int diag = d[0];
        d[0] = i;
        for (int j = 1; j <= b.length(); j++) {
          int up = d[j];
          d[j] = Math.min(Math.min(d[j] + 1, d[j - 1] + 1), diag + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
          diag = up;
        }
      }
      return d[b.length()];
    }

    /** For each FREESTYLE word, the free-style attributes it was found in. */
    void termAttrInfos(Xml x) {
      if (found.isEmpty())
        return;
      x.open("TermAttrInfoList");
      for (Map.Entry<String, Set<String>> e : found.entrySet()) {
        x.open("TermAttrInfo").leaf("QueryTerm", e.getKey()).open("AttrDefList");
        for (String attr : e.getValue()) {
          String[] nt = attr.split("\t");
          x.open("AttrDef").leaf("Name", nt[0]).leaf("Type", nt[1]).close("AttrDef");
        }
        x.close("AttrDefList").close("TermAttrInfo");
      }
      x.close("TermAttrInfoList");
    }
  }
}
