package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

/**
 * Part of the stand-in server: the text-mining commands of the TMRequest family, computed from
 * the stored documents in the plainest way. The features of a document are its words (content
 * and TEXT attributes, lower-cased, split on non-letters); two sets of words are as similar as
 * the words they share (shared / sqrt(size * size)). A class is a value of the classify attribute,
 * its documents those that carry it. Term ids are the positions of the words in the sorted
 * vocabulary of the indexes; related terms are the words that occur in the same documents. A
 * document given by URL or file cannot be read here (no web access).
 */
final class TextMining implements HttpPart.Family {

  /** The client's codes (TrexReturn). */
  private static final int INVALID_PARAMETER = 7203, INVALID_DOCUMENT = 7511, INVALID_URL = 7512;
  private static final int CONTENT_SNIPPETS = 2;
  private static final Pattern NON_LETTERS = Pattern.compile("[^\\p{L}]+");
  private static final List<String> GERMAN = List.of("der", "die", "das", "und", "ist", "nicht", "ein", "eine", "mit", "von", "zu", "den");
  private static final List<String> ENGLISH = List.of("the", "and", "is", "not", "a", "an", "with", "of", "to", "in", "that", "for");

  private static final List<String> COMMANDS = List.of("ClassifyDocs", "GetClassFeatures", "GetSimilarClasses", "CalculateClusters",
      "GetSimilarDocs", "GetSimilarTerms", "GetDocFeatures", "GetTermIDs", "GetThesaurusTerms", "GetDocumentLanguage", "TREXCommand");

  /** A document of the request: its id and words, or why it cannot be read. */
  private static final class Input {
    String id;
    Store.Doc doc;
    Set<String> words = new HashSet<>();
    int code;
    String text = "";
  }

  private final Store store;

  TextMining(Store store) {
    this.store = store;
  }

  public String answer(String command, Element request) {
    if (!COMMANDS.contains(command))
      return null;
    List<Store.Index> indexes = new ArrayList<>();
    List<Element> locs = Xml.children(request, "IndexLoc");
    locs.addAll(Xml.children(Xml.child(request, "IndexList"), "IndexLoc"));
    Xml x = new Xml().open("TMResponse").open(command);
    for (Element loc : locs) {
      String id = Xml.text(Xml.child(loc, "Index"), "IndexID");
      Store.Index index = store.index(id);
      if (index == null)
        return x.ret(Admin.INDEX_DOES_NOT_EXIST, "index does not exist: " + id).close(command).close("TMResponse").toString();
      indexes.add(index);
    }
    List<Store.Doc> docs = selected(indexes, Xml.text(request, "DocSelectQuery"));
    int code = 0;
    String text = "";
    switch (command) {
      case "ClassifyDocs": classify(x, request, docs, indexes); break;
      case "GetClassFeatures": classFeatures(x, request, docs); break;
      case "GetSimilarClasses": {
        Element tax = Xml.child(request, "ClassTax");
        Map<String, List<Store.Doc>> classes = classes(docs, Xml.text(tax, "TaxName"));
        Set<String> words = new HashSet<>();
        for (String name : Xml.texts(Xml.child(tax, "ClassList"), "ClassName")) {
          if (!classes.containsKey(name)) {
            code = INVALID_PARAMETER;
            text = "class " + name + " does not exist";
          } else
            words.addAll(words(classes.remove(name)));
        }
        Map<String, Double> ranks = new LinkedHashMap<>();
        classes.forEach((name, members) -> ranks.put(name, similarity(words, words(members))));
        x.open("ClassList");
        for (Map.Entry<String, Double> r : best(ranks, Xml.number(request, "MaxClass", 10), Xml.number(request, "ThresholdRankValue", 0)))
          x.open("Class").leaf("ClassName", r.getKey()).leaf("ClassificationType", 0).leaf("RankValue", r.getValue().floatValue()).close("Class");
        x.close("ClassList");
        break;
      }
      case "CalculateClusters": clusters(x, request, indexes); break;
      case "GetSimilarDocs": {
        Input failed = similarDocs(x, request, indexes, docs);
        if (failed != null) {
          code = failed.code;
          text = failed.text;
        }
        break;
      }
      case "GetSimilarTerms": {
        Map<String, Double> ranks = new LinkedHashMap<>();
        x.open("PropList");
        for (Element t : Xml.children(Xml.child(request, "TermList"), "Term")) {
          String term = Xml.text(t, "TermName").toLowerCase(Locale.ROOT);
          int with = related(docs, term, Float.parseFloat(Xml.text(t, "Weight")), ranks);
          x.open("Prop").leaf("Name", term).leaf("RankValue", docs.isEmpty() ? 0f : (float) with / docs.size()).leaf("ClassificationType", 0).close("Prop");
        }
        x.close("PropList");
        String pattern = Xml.text(request, "ResultTermPattern");
        if (pattern != null)
          ranks.keySet().removeIf(w -> !wildcard(pattern).matcher(w).matches());
        x.open("ResTermList");
        for (Map.Entry<String, Double> r : best(ranks, Xml.number(request, "MaxTerms", 10), 0))
          x.open("ResTerm").leaf("TermName", r.getKey()).leaf("RankValue", r.getValue().floatValue()).close("ResTerm");
        x.close("ResTermList");
        break;
      }
      case "GetDocFeatures":
        x.open("ResultDocList");
        for (Input in : inputs(Xml.child(request, "DocList"), indexes)) {
          x.open("ResultDoc").leaf("DocID", in.id);
          if (in.code == 0)
            features(x, in.doc == null ? List.of() : List.of(in.doc), Xml.number(request, "MaxFeatures", 10));
          x.ret(in.code, in.text).close("ResultDoc");
        }
        x.close("ResultDocList");
        break;
      case "GetTermIDs": {
        List<String> vocabulary = vocabulary(docs);
        String name = Xml.text(request, "TermName").toLowerCase(Locale.ROOT);
        x.open("CompleteTermList");
        for (int i = 0; i < vocabulary.size(); i++)
          if (vocabulary.get(i).startsWith(name))
            x.open("CompleteTerm").leaf("TermID", i + 1).leaf("TermName", vocabulary.get(i))
                .leaf("TermDescription", "in " + count(docs, vocabulary.get(i)) + " of " + docs.size() + " documents").close("CompleteTerm");
        x.close("CompleteTermList");
        break;
      }
      case "GetThesaurusTerms": {
        List<String> vocabulary = vocabulary(docs);
        Element term = Xml.child(request, "ThesaurusTerm");
        String id = Xml.text(term, "TermID");
        int i = id != null && id.matches("\\d+") ? Integer.parseInt(id) : 0;
        if (i < 1 || i > vocabulary.size()) {
          code = INVALID_PARAMETER;
          text = "term id " + id + " does not exist";
          break;
        }
        Map<String, Double> ranks = new LinkedHashMap<>();
        String weight = Xml.text(term, "Weight");
        related(docs, vocabulary.get(i - 1), weight == null ? 1f : Float.parseFloat(weight), ranks);
        Element relation = Xml.child(Xml.child(request, "RelationList"), "Relation");
        String relationName = relation == null ? "cooccurrence" : Xml.text(relation, "RelationName");
        String role = relation == null ? "" : Xml.text(Xml.child(Xml.child(relation, "RoleList"), "Role"), "RoleName");
        x.open("RelatedTermList");
        for (Map.Entry<String, Double> r : best(ranks, Xml.number(request, "MaxTerms", 10), 0))
          x.open("RelatedTerm").leaf("TermID", vocabulary.indexOf(r.getKey()) + 1).leaf("TermName", r.getKey()).leaf("RelationName", relationName)
              .leaf("RoleName", role).leaf("RankValue", r.getValue().floatValue()).close("RelatedTerm");
        x.close("RelatedTermList");
        break;
      }
      case "GetDocumentLanguage":
        x.open("DocLangList");
        for (Input in : inputs(Xml.child(request, "DocList"), store.indexes())) {
          String language = in.doc != null && in.doc.language != null ? in.doc.language : language(in.words);
          if (in.code == 0 && language.isEmpty()) {
            in.code = Indexing.SOME_DOCUMENTS_FAILED;
            in.text = "language not detected";
          }
          x.open("DocLang").leaf("DocID", in.id).leaf("LAISO", language).ret(in.code, in.text).close("DocLang");
        }
        x.close("DocLangList");
        break;
      default: { // TREXCommand: the stand-in knows the command "info"
        String cmd = Xml.text(request, "Command");
        if (!"info".equals(cmd) || indexes.isEmpty()) {
          code = INVALID_PARAMETER;
          text = "unknown command " + cmd;
        } else
          x.leaf("Response", "index " + indexes.get(0).id + ": " + docs.size() + " documents, " + vocabulary(docs).size() + " terms");
      }
    }
    return x.ret(code, text).close(command).close("TMResponse").toString();
  }

  /** Each document ranked by its classes: by shared words, or (type 1) by the class documents that contain one of its words. */
  private static void classify(Xml x, Element request, List<Store.Doc> docs, List<Store.Index> indexes) {
    Element tax = Xml.child(request, "Tax");
    String attribute = Xml.text(tax, "TaxName");
    String type = Xml.text(request, "ClassificationType");
    Map<String, List<Store.Doc>> classes = classes(docs, attribute);
    x.open("Tax").leaf("TaxName", attribute).open("DocList");
    for (Input in : inputs(Xml.child(tax, "DocList"), indexes)) {
      x.open("Doc").leaf("DocID", in.id).leaf("TaxName", attribute);
      if (in.code == 0) {
        Map<String, Double> ranks = new LinkedHashMap<>();
        classes.forEach((name, members) -> ranks.put(name, "1".equals(type)
            ? (double) members.stream().filter(d -> !java.util.Collections.disjoint(words(List.of(d)), in.words)).count() / members.size()
            : similarity(in.words, words(members))));
        List<Map.Entry<String, Double>> best = best(ranks, Xml.number(request, "MaxClass", 10), Xml.number(request, "ThresholdRankValue", 0));
        x.leaf("ClassCount", best.size()).open("ClassList");
        for (Map.Entry<String, Double> r : best)
          x.open("Class").leaf("ClassName", r.getKey()).leaf("ClassificationType", type == null ? 0 : type).leaf("RankValue", r.getValue().floatValue()).close("Class");
        x.close("ClassList");
      }
      x.ret(in.code, in.text).close("Doc");
    }
    x.close("DocList").ret(0, "").close("Tax");
  }

  private static void classFeatures(Xml x, Element request, List<Store.Doc> docs) {
    Element tax = Xml.child(request, "ClassTax");
    Map<String, List<Store.Doc>> classes = classes(docs, Xml.text(tax, "TaxName"));
    x.open("ClassTax").leaf("TaxName", Xml.text(tax, "TaxName")).open("ClassFeatList");
    for (String name : Xml.texts(Xml.child(tax, "ClassList"), "ClassName")) {
      x.open("ClassFeat").leaf("ClassName", name);
      if (classes.containsKey(name))
        features(x, classes.get(name), Xml.number(request, "MaxFeatures", 10)).ret(0, "");
      else
        x.ret(INVALID_PARAMETER, "class " + name + " does not exist");
      x.close("ClassFeat");
    }
    x.close("ClassFeatList").ret(0, "").close("ClassTax");
  }

  /**
   * The documents in at most MaxCluster clusters: each joins the cluster whose first document it
   * is most similar to, or starts a new one while there is room and it shares nothing above the
   * threshold with any. Documents that cannot be read are left out.
   */
  private static void clusters(Xml x, Element request, List<Store.Index> indexes) {
    int max = Xml.number(request, "MaxCluster", 10);
    double threshold = Xml.number(request, "ThresholdRankValue", 0);
    List<List<Input>> clusters = new ArrayList<>();
    List<List<Double>> ranks = new ArrayList<>();
    for (Input in : inputs(Xml.child(request, "DocList"), indexes)) {
      if (in.code != 0)
        continue;
      int best = -1;
      double rank = 0;
      for (int i = 0; i < clusters.size(); i++) {
        double s = similarity(in.words, clusters.get(i).get(0).words);
        if (best < 0 || s > rank) {
          best = i;
          rank = s;
        }
      }
      if (best < 0 || (rank <= threshold && clusters.size() < max)) {
        clusters.add(new ArrayList<>());
        ranks.add(new ArrayList<>());
        best = clusters.size() - 1;
        rank = 1;
      }
      clusters.get(best).add(in);
      ranks.get(best).add(rank);
    }
    x.open("ResultClusterList");
    for (int i = 0; i < clusters.size(); i++) {
      List<Store.Doc> members = new ArrayList<>();
      clusters.get(i).forEach(in -> members.add(in.doc));
      x.open("Cluster").leaf("ClusterID", i + 1);
      features(x, members, 5).open("ClusterDocList");
      for (int j = 0; j < members.size(); j++)
        x.open("ClusterDoc").leaf("DocID", members.get(j).key).leaf("RankValue", ranks.get(i).get(j).floatValue()).close("ClusterDoc");
      x.close("ClusterDocList").close("Cluster");
    }
    x.close("ResultClusterList");
  }

  /** The selected documents like the request's, best first, in the result window; the failed input, if one fails. */
  private static Input similarDocs(Xml x, Element request, List<Store.Index> indexes, List<Store.Doc> docs) {
    Set<String> words = new HashSet<>();
    Set<String> keys = new HashSet<>();
    for (Input in : inputs(Xml.child(request, "DocList"), indexes)) {
      if (in.code != 0)
        return in;
      words.addAll(in.words);
      keys.add(in.id);
    }
    List<Store.Doc> hits = new ArrayList<>();
    Map<Store.Doc, Double> ranks = new LinkedHashMap<>();
    for (Store.Doc d : docs) {
      double rank = similarity(words, words(List.of(d)));
      if (rank > 0 && !keys.contains(d.key)) {
        hits.add(d);
        ranks.put(d, rank);
      }
    }
    hits.sort(Comparator.comparingDouble(d -> -ranks.get(d)));
    Element interval = Xml.child(request, "Interval");
    int from = interval == null ? 1 : Integer.parseInt(Xml.text(interval, "From"));
    int to = Math.min(hits.size(), Math.min(interval == null ? hits.size() : Integer.parseInt(Xml.text(interval, "To")),
        from - 1 + Xml.number(request, "MaxSimilarDocs", hits.size())));
    List<String> requested = Xml.texts(Xml.child(request, "DocAttrList"), "DocAttrName");
    List<String> highlighted = Xml.texts(Xml.child(request, "HighlightAttrList"), "HighlightAttr");
    String flags = Xml.text(request, "TMRequestFlag");
    int maxWords = Xml.number(request, "MaxWordCount", 20);
    int size = 0;
    for (Store.Index index : indexes)
      size += index.docs.size();
    x.leaf("IndexSize", size).leaf("NoOfAllHitsInIndex", hits.size()).open("SimilarDocList");
    for (int i = Math.max(1, from); i <= to; i++) {
      Store.Doc d = hits.get(i - 1);
      x.open("SimilarDoc").leaf("DocID", d.key).leaf("RankValue", ranks.get(d).floatValue()).leaf("LAISO", d.language).open("IndexList");
      for (Store.Index index : indexes)
        if (index.docs.get(d.key) == d)
          x.open("IndexLoc").open("Index").leaf("IndexID", index.id).close("Index").close("IndexLoc");
      x.close("IndexList").open("DocAttributeList")
          .docAttributes(d, requested, (name, value) -> highlighted.stream().anyMatch(name::equalsIgnoreCase) ? mark(value, words, Integer.MAX_VALUE) : value)
          .close("DocAttributeList");
      if (flags != null && (Integer.parseInt(flags) & CONTENT_SNIPPETS) != 0)
        x.leaf("Content", Base64.getEncoder().encodeToString(mark(d.content, words, maxWords).getBytes(StandardCharsets.UTF_8)));
      x.close("SimilarDoc");
    }
    x.close("SimilarDocList");
    return null;
  }

  /** The first words of the text, with those that are among the words marked &lt;b&gt;word&lt;/b&gt;. */
  private static String mark(String text, Set<String> words, int max) {
    StringBuilder sb = new StringBuilder();
    String[] parts = text.trim().split("\\s+");
    for (int i = 0; i < parts.length && i < max; i++) {
      String w = NON_LETTERS.matcher(parts[i]).replaceAll("").toLowerCase(Locale.ROOT);
      sb.append(i == 0 ? "" : " ").append(words.contains(w) ? "<b>" + parts[i] + "</b>" : parts[i]);
    }
    return sb.toString();
  }

  /** Adds to the ranks the words that occur with the term, weighted; answers the documents with it. */
  private static int related(List<Store.Doc> docs, String term, float weight, Map<String, Double> ranks) {
    List<Set<String>> with = new ArrayList<>();
    for (Store.Doc d : docs) {
      Set<String> words = words(List.of(d));
      if (words.contains(term))
        with.add(words);
    }
    for (Set<String> words : with)
      for (String w : words)
        if (!w.equals(term))
          ranks.merge(w, (double) weight / with.size(), Double::sum);
    return with.size();
  }

  /** The documents of the request: stored (D, found by key in the indexes), given as text (T) or in Base64 (B). */
  private static List<Input> inputs(Element list, List<Store.Index> indexes) {
    List<Input> inputs = new ArrayList<>();
    for (Element e : Xml.children(list, "Document")) {
      Input in = new Input();
      String type = Xml.text(e, "DocType");
      String content = Xml.text(e, "Content");
      in.id = Xml.text(e, "DocID");
      if ("U".equals(type) || "F".equals(type)) {
        in.code = INVALID_URL;
        in.text = "cannot read " + content;
      } else if ("D".equals(type)) {
        for (Store.Index index : indexes)
          if (in.doc == null)
            in.doc = index.docs.get(content);
        if (in.doc == null) {
          in.code = INVALID_DOCUMENT;
          in.text = "document " + content + " does not exist";
        } else
          in.words = words(List.of(in.doc));
      } else
        in.words = words("B".equals(type) ? new String(Base64.getMimeDecoder().decode(content), StandardCharsets.UTF_8) : content);
      inputs.add(in);
    }
    return inputs;
  }

  /** The documents of the indexes that the selection query (attribute==value with * wildcards, or words; all must hold) selects. */
  private static List<Store.Doc> selected(List<Store.Index> indexes, String query) {
    List<Store.Doc> docs = new ArrayList<>();
    for (Store.Index index : indexes)
      for (Store.Doc d : index.docs.values()) {
        boolean all = true;
        for (String part : query == null ? new String[0] : query.trim().split("\\s+")) {
          int eq = part.indexOf('=');
          if (eq < 0)
            all &= part.equals("AND") || words(List.of(d)).contains(part.toLowerCase(Locale.ROOT));
          else
            all &= DataMining.values(d, part.substring(0, eq)).stream().anyMatch(wildcard(part.substring(eq).replaceFirst("^=+", "")).asPredicate());
        }
        if (all)
          docs.add(d);
      }
    return docs;
  }

  private static Pattern wildcard(String value) {
    return Pattern.compile("\\Q" + value.replace("*", "\\E.*\\Q") + "\\E", Pattern.CASE_INSENSITIVE);
  }

  /** The classes: the values of the attribute, each with the documents that carry it. */
  private static Map<String, List<Store.Doc>> classes(List<Store.Doc> docs, String attribute) {
    Map<String, List<Store.Doc>> classes = new LinkedHashMap<>();
    for (Store.Doc d : docs)
      for (String value : d.attributes.getOrDefault(attribute.toUpperCase(Locale.ROOT), List.of()))
        classes.computeIfAbsent(value, v -> new ArrayList<>()).add(d);
    return classes;
  }

  /** The most frequent words of the documents, with their share of all words. */
  private static Xml features(Xml x, List<Store.Doc> docs, int max) {
    Map<String, Double> counts = new LinkedHashMap<>();
    int total = 0;
    for (Store.Doc d : docs)
      for (String w : all(d)) {
        counts.merge(w, 1.0, Double::sum);
        total++;
      }
    x.open("FeatureList");
    for (Map.Entry<String, Double> c : best(counts, max, 0))
      x.open("Feature").leaf("Name", c.getKey()).leaf("RankValue", (float) (c.getValue() / total)).close("Feature");
    return x.close("FeatureList");
  }

  /** The entries with the highest values above the threshold, at most max. */
  private static List<Map.Entry<String, Double>> best(Map<String, Double> ranks, int max, double threshold) {
    List<Map.Entry<String, Double>> list = new ArrayList<>();
    for (Map.Entry<String, Double> e : ranks.entrySet())
      if (e.getValue() > threshold)
        list.add(e);
    list.sort(Map.Entry.<String, Double>comparingByValue().reversed());
    return list.subList(0, Math.min(max, list.size()));
  }

  private static double similarity(Set<String> a, Set<String> b) {
    if (a.isEmpty() || b.isEmpty())
      return 0;
    int shared = 0;
    for (String w : a)
      if (b.contains(w))
        shared++;
    return shared / Math.sqrt((double) a.size() * b.size());
  }

  /** The words of the document, each time they occur: its content and its TEXT attribute values. */
  private static List<String> all(Store.Doc d) {
    StringBuilder text = new StringBuilder(d.content);
    d.attributes.forEach((name, values) -> {
      if ("TEXT".equalsIgnoreCase(d.types.get(name)))
        values.forEach(v -> text.append(' ').append(v));
    });
    return split(text.toString());
  }

  /** The words of the text, lower-cased, split on non-letters. */
  private static List<String> split(String text) {
    List<String> words = new ArrayList<>();
    for (String w : NON_LETTERS.split(text == null ? "" : text.toLowerCase(Locale.ROOT)))
      if (!w.isEmpty())
        words.add(w);
    return words;
  }

  private static Set<String> words(List<Store.Doc> docs) {
    Set<String> words = new HashSet<>();
    docs.forEach(d -> words.addAll(all(d)));
    return words;
  }

  private static Set<String> words(String text) {
    return new HashSet<>(split(text));
  }

  private static List<String> vocabulary(List<Store.Doc> docs) {
    return new ArrayList<>(new TreeSet<>(words(docs)));
  }

  private static int count(List<Store.Doc> docs, String word) {
    return (int) docs.stream().filter(d -> words(List.of(d)).contains(word)).count();
  }

  /** de or en by the more frequent function words; "" if neither occurs. */
  private static String language(Set<String> words) {
    long de = GERMAN.stream().filter(words::contains).count();
    long en = ENGLISH.stream().filter(words::contains).count();
    return de == 0 && en == 0 ? "" : de >= en ? "de" : "en";
  }
}
