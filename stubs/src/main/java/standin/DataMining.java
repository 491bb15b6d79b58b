package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Element;

/**
 * Part of the stand-in server: the DMRequest family. GetDataMatrix groups the documents that the
 * query rows match (at most maxResults, if that is not 0) by the values of the view attributes; each group is a row
 * with its key figures (min, max, sum or avg of an attribute over the group) and its frequency,
 * kept if the frequency is within minFreq and maxFreq. GetAttributeValueCounts counts the
 * documents per value of one attribute. Both give the statistics of their attributes on request.
 * A failed request is answered by a Return alone.
 */
final class DataMining implements HttpPart.Family {

  private final Store store;

  DataMining(Store store) {
    this.store = store;
  }

  public String answer(String command, Element request) {
    if (!command.equals("GetDataMatrix") && !command.equals("GetAttributeValueCounts"))
      return null;
    Store.Index index = store.index(Xml.text(request, "IndexID"));
    if (index == null)
      return new Xml().ret(Admin.INDEX_DOES_NOT_EXIST, "index does not exist: " + Xml.text(request, "IndexID")).toString();
    List<Store.Doc> hits = Search.matching(index, Xml.children(Xml.child(request, "QTermList"), "QTerm"));
    long maxResults = Long.parseLong(Xml.text(request, "maxResults"));
    if (maxResults > 0)
      hits = hits.subList(0, (int) Math.min(hits.size(), maxResults));
    boolean statistics = "1".equals(Xml.text(request, "getStatisticsFlag"));
    Xml x = new Xml().open("DMResponse").open(command);
    if (command.equals("GetAttributeValueCounts")) {
      String attribute = Xml.text(request, "attrName");
      if (statistics)
        stat(x, hits, attribute);
      Map<String, Integer> counts = counts(hits, attribute);
      int pairs = Integer.parseInt(Xml.text(request, "maxNumPairs"));
      int n = 0;
      for (Map.Entry<String, Integer> c : counts.entrySet())
        if (pairs <= 0 || n++ < pairs)
          x.open("AttrValueCount").leaf("From", c.getKey()).leaf("To", c.getKey()).leaf("Count", c.getValue()).close("AttrValueCount");
      return x.close(command).close("DMResponse").toString();
    }
    List<String> view = new ArrayList<>();
    for (Element v : Xml.children(Xml.child(request, "ViewAttrList"), "ViewAttr"))
      view.add(Xml.text(v, "Name"));
    List<Element> figures = Xml.children(Xml.child(request, "KeyFigList"), "KeyFig");
    Map<List<String>, List<Store.Doc>> groups = new LinkedHashMap<>();
    for (Store.Doc d : hits) {
      List<String> key = new ArrayList<>();
      for (String v : view)
        key.add(value(d, v));
      groups.computeIfAbsent(key, k -> new ArrayList<>()).add(d);
    }
    int min = Xml.number(request, "minFreq", 0), max = Xml.number(request, "maxFreq", Integer.MAX_VALUE);
    groups.values().removeIf(g -> g.size() < min || g.size() > max);
    List<String> columns = new ArrayList<>(view);
    for (Element f : figures)
      columns.add(Xml.text(f, "Aggr") + "(" + Xml.text(f, "Name") + ")");
    columns.add("frequency");
    x.leaf("Info", hits.size() + " hits in " + groups.size() + " groups");
    if (statistics)
      for (String v : view)
        stat(x, hits, v);
    x.leaf("Rows", groups.size()).leaf("Cols", columns.size()).open("ColSpecList");
    for (int i = 0; i < columns.size(); i++)
      x.open("ColSpec").leaf("N", columns.get(i)).leaf("T", (int) (i < view.size() ? type(hits, view.get(i)) : 'F')).close("ColSpec");
    x.close("ColSpecList");
    for (Map.Entry<List<String>, List<Store.Doc>> g : groups.entrySet()) {
      g.getKey().forEach(v -> x.leaf("C", v));
      for (Element f : figures)
        x.leaf("C", aggregate(g.getValue(), Xml.text(f, "Name"), Xml.text(f, "Aggr")));
      x.leaf("C", g.getValue().size());
    }
    return x.close(command).close("DMResponse").toString();
  }

  /** The statistics of the attribute over the hits: numbers of values, extremes, most frequent value, median; mean and sum of numbers. */
  private static void stat(Xml x, List<Store.Doc> hits, String attribute) {
    Map<String, Integer> counts = counts(hits, attribute);
    List<String> values = new ArrayList<>();
    double sum = 0;
    for (Store.Doc d : hits)
      for (String v : values(d, attribute)) {
        values.add(v);
        sum += numberOr0(v);
      }
    values.sort(Search::compare);
    String modulus = counts.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse("");
    x.open("Stat").leaf("AttrType", (int) type(hits, attribute)).leaf("Count", values.size()).leaf("NumValues", counts.size())
        .leaf("Minimum", values.isEmpty() ? "" : values.get(0)).leaf("Maximum", values.isEmpty() ? "" : values.get(values.size() - 1))
        .leaf("Modulus", modulus).leaf("ModulusCount", counts.getOrDefault(modulus, 0)).leaf("Median", values.isEmpty() ? "" : values.get(values.size() / 2))
        .leaf("Mean", values.isEmpty() ? 0 : sum / values.size()).leaf("Sum", sum).close("Stat");
  }

  private static Map<String, Integer> counts(List<Store.Doc> hits, String attribute) {
    Map<String, Integer> counts = new TreeMap<>(Search::compare);
    for (Store.Doc d : hits)
      for (String v : values(d, attribute))
        counts.merge(v, 1, Integer::sum);
    return counts;
  }

  private static String aggregate(List<Store.Doc> docs, String attribute, String aggregation) {
    List<Double> numbers = new ArrayList<>();
    for (Store.Doc d : docs)
      for (String v : values(d, attribute))
        numbers.add(numberOr0(v));
    if (numbers.isEmpty())
      return "";
    double sum = numbers.stream().mapToDouble(Double::doubleValue).sum();
    switch (aggregation.toLowerCase(Locale.ROOT)) {
      case "min": return String.valueOf(numbers.stream().mapToDouble(Double::doubleValue).min().getAsDouble());
      case "max": return String.valueOf(numbers.stream().mapToDouble(Double::doubleValue).max().getAsDouble());
      case "avg": return String.valueOf(sum / numbers.size());
      default: return String.valueOf(sum);
    }
  }

  private static String value(Store.Doc d, String attribute) {
    List<String> values = values(d, attribute);
    return values.isEmpty() ? "" : values.get(0);
  }

  /** The values of the attribute of the document (none if it has none). */
  static List<String> values(Store.Doc d, String attribute) {
    return d.attributes.getOrDefault(attribute.toUpperCase(Locale.ROOT), List.of());
  }

  /** The type code of the attribute (as the client's content types), from the first hit that has it. */
  static char type(List<Store.Doc> hits, String attribute) {
    for (Store.Doc d : hits) {
      String type = d.types.get(attribute.toUpperCase(Locale.ROOT));
      if (type != null)
        return Search.typeCode(type);
    }
    return 'S';
  }

  private static double numberOr0(String v) {
    try {
      return Double.parseDouble(v);
    } catch (NumberFormatException ex) {
      return 0;
    }
  }
}
