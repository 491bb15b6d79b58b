package standin;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Part of the stand-in server: the natural-language commands of the TMRequest family. A question
 * is interpreted plainly from the stored attribute values of the index: each word that equals a
 * stored value of an attribute becomes an ATTRIBUTE query entry on it, the other words TERM
 * entries. There is one interpretation per attribute that matched (with TestForResults, only
 * those that find documents); the serialized result names the index and each interpretation's
 * attribute and values. processNLSearch runs an interpretation as a search, with the value
 * distributions of the guided-navigation attributes.
 */
final class Nli implements HttpPart.Family {

  /** The client's code (TrexReturn). */
  private static final int INVALID_PARAMETER = 7203;

  private final Store store;

  Nli(Store store) {
    this.store = store;
  }

  public String answer(String command, Element request) {
    if (!command.equals("processNLIQuery") && !command.equals("processNLISearch") && !command.equals("processNLSearch"))
      return null;
    Xml x = new Xml().open("TMResponse").open(command);
    if (command.equals("processNLSearch"))
      return search(x, request).close(command).close("TMResponse").toString();
    Store.Index index = store.index(Xml.text(request, "IndexID"));
    if (index == null)
      return x.ret(Admin.INDEX_DOES_NOT_EXIST, "index does not exist: " + Xml.text(request, "IndexID")).close(command).close("TMResponse").toString();
    Map<String, List<String>> matched = new LinkedHashMap<>();
    List<String> terms = new ArrayList<>();
    for (String word : Xml.text(request, "NLIQueryString").split("[^\\p{L}\\p{N}]+")) {
      boolean found = false;
      for (Store.Doc d : index.docs.values())
        for (Map.Entry<String, List<String>> a : d.attributes.entrySet())
          for (String v : a.getValue())
            if (!word.isEmpty() && v.equalsIgnoreCase(word)) {
              found = true;
              List<String> values = matched.computeIfAbsent(a.getKey().toLowerCase(Locale.ROOT), k -> new ArrayList<>());
              if (!values.contains(v))
                values.add(v);
            }
      if (!found && !word.isEmpty())
        terms.add(word);
    }
    if (Xml.yes(request, "TestForResults"))
      matched.entrySet().removeIf(m -> hits(index, m.getKey(), m.getValue()).isEmpty());
    StringBuilder token = new StringBuilder(encode(index.id));
    x.open("NLIResult").open("QTermList");
    int i = 0;
    for (Map.Entry<String, List<String>> m : matched.entrySet()) {
      i++;
      List<String> encoded = new ArrayList<>();
      for (String v : m.getValue()) {
        x.open("QTerm").leaf("QTName", m.getKey()).leaf("QType", "ATTRIBUTE").leaf("Value1", v).leaf("QOperator", "EQ").leaf("queryBulkNumber", i).close("QTerm");
        encoded.add(encode(v));
      }
      token.append('&').append(encode(m.getKey())).append('=').append(String.join(",", encoded));
    }
    for (String t : terms)
      x.open("QTerm").leaf("QType", "TERM").leaf("Value1", t).leaf("QOperator", "EQ").close("QTerm");
    x.close("QTermList").open("NLIReqAttrList");
    i = 0;
    for (String attribute : matched.keySet())
      reqAttr(x, attribute, ++i);
    x.close("NLIReqAttrList").open("DescrList");
    matched.forEach((a, values) -> x.leaf("Descr", a + " = " + String.join(", ", values)));
    x.close("DescrList").open("ReqAttrList");
    matched.keySet().forEach(a -> x.leaf("ReqAttr", a));
    x.close("ReqAttrList").leaf("numOfInterpretations", matched.size()).leaf("serializedNLIResult", token).close("NLIResult");
    return x.ret(0, "").close(command).close("TMResponse").toString();
  }

  /** processNLSearch: the documents of the chosen interpretation in the result window, with the distributions of the best guided-navigation attributes. */
  private Xml search(Xml x, Element request) {
    String[] token = Xml.text(request, "serializedNLIResult").split("&");
    int n = Integer.parseInt(Xml.text(request, "interpretationNumber"));
    Store.Index index = store.index(decode(token[0]));
    if (index == null || n < 1 || n >= token.length)
      return x.ret(INVALID_PARAMETER, "no interpretation " + n);
    String attribute = decode(token[n].substring(0, token[n].indexOf('=')));
    List<String> values = new ArrayList<>();
    for (String v : token[n].substring(token[n].indexOf('=') + 1).split(","))
      values.add(decode(v));
    List<Store.Doc> hits = hits(index, attribute, values);
    int[] window = Search.window(request, hits.size());
    x.leaf("NumOfHits", hits.size()).leaf("IndexSize", index.docs.size()).leaf("NoOfAllHitsInIndex", hits.size()).open("SearchDocList");
    for (int i = window[0]; i <= window[1]; i++) {
      Store.Doc d = hits.get(i - 1);
      x.open("Document").leaf("DocID", d.key).leaf("RankValue", 1.0f).open("IndexList").open("IndexLoc").open("Index").leaf("IndexID", index.id)
          .close("Index").close("IndexLoc").close("IndexList").open("DocAttributeList").docAttributes(d, List.of("*"), (name, v) -> v)
          .close("DocAttributeList").close("Document");
    }
    x.close("SearchDocList").open("AttributeDistributionList");
    String best = Xml.text(request, "NumBestGnavAttr");
    int shown = 0;
    for (String gnav : Xml.texts(Xml.child(request, "GnavAttrList"), "GnavAttr")) {
      Map<String, Integer> counts = new LinkedHashMap<>();
      for (Store.Doc d : hits)
        DataMining.values(d, gnav).forEach(v -> counts.merge(v, 1, Integer::sum));
      if (counts.isEmpty() || (best != null && shown++ >= Integer.parseInt(best)))
        continue;
      x.open("AttributeDistribution").leaf("Name", gnav).open("DistrValueList");
      counts.forEach((v, c) -> x.open("DistrValue").leaf("Value", v).leaf("NoHits", c).close("DistrValue"));
      x.close("DistrValueList").close("AttributeDistribution");
    }
    x.close("AttributeDistributionList").open("NLIReqAttrList");
    reqAttr(x, attribute, n);
    return x.close("NLIReqAttrList").ret(0, "");
  }

  private static void reqAttr(Xml x, String attribute, int interpretation) {
    x.open("NLIReqAttr").leaf("Name", attribute).leaf("Descr", attribute).leaf("iNumber", interpretation)
        .leaf("queryBulkNumber", interpretation).leaf("reqByUser", 0).close("NLIReqAttr");
  }

  /** The documents with every one of the values in the attribute. */
  private static List<Store.Doc> hits(Store.Index index, String attribute, List<String> values) {
    List<Store.Doc> hits = new ArrayList<>();
    for (Store.Doc d : index.docs.values())
      if (values.stream().allMatch(v -> DataMining.values(d, attribute).stream().anyMatch(v::equalsIgnoreCase)))
        hits.add(d);
    return hits;
  }

  private static String encode(String s) {
    return URLEncoder.encode(s, StandardCharsets.UTF_8);
  }

  private static String decode(String s) {
    return URLDecoder.decode(s, StandardCharsets.UTF_8);
  }
}
