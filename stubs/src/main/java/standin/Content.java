package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

/**
 * Part of the stand-in server: the content commands of the TMRequest family, from the stored
 * documents. GetContent answers the original content (CallType 0), the content with the query's
 * terms marked as &lt;b&gt;term&lt;/b&gt; and their hit positions (1: word positions, from 0), or
 * the first MaxWordCount words (2); GetDAFContent answers the tokens of the content. A document
 * given by URL or file name only cannot be read here (no web access): it comes back with return
 * code INVALID_URL; an unknown document key with INVALID_DOCUMENT. A DAF has no return of its own:
 * documents that cannot be read are named in the answer's return, code 1.
 */
final class Content implements HttpPart.Family {

  /** The client's codes (TrexReturn). */
  private static final int INVALID_DOCUMENT = 7511, INVALID_URL = 7512;
  private static final Pattern TOKEN = Pattern.compile("[\\p{L}\\p{N}]+|[^\\s\\p{L}\\p{N}]");

  private final Store store;

  Content(Store store) {
    this.store = store;
  }

  public String answer(String command, Element request) {
    if (!command.equals("GetContent") && !command.equals("GetDAFContent"))
      return null;
    String callType = command.equals("GetDAFContent") ? "3" : Xml.text(request, "CallType");
    List<String> terms = new ArrayList<>();
    for (Element row : Xml.children(Xml.child(request, "Where"), "QTerm"))
      if ("TERM".equals(Xml.text(row, "QType")))
        terms.add(Xml.text(row, "Value1"));
    List<String> unread = new ArrayList<>();
    Xml x = new Xml().open("TMResponse").open(command);
    Xml hits = new Xml();
    x.open(callType.equals("3") ? "DAFList" : "DocContList");
    for (Element d : Xml.children(Xml.child(request, "DocList"), "Document")) {
      Store.Index index = store.index(Xml.text(d, "IndexID"));
      String type = Xml.text(d, "DocType");
      String key = "D".equals(type) ? Xml.text(d, "Content") : Xml.text(d, "DocID");
      Store.Doc doc = index == null || key == null ? null : index.docs.get(key);
      if (callType.equals("3")) {
        if (doc != null)
          daf(x, index, doc);
        else
          unread.add(key == null ? Xml.text(d, "Content") : key);
        continue;
      }
      x.open("DocCont").leaf("DocID", key).leaf("IndexID", Xml.text(d, "IndexID"));
      if (doc == null) {
        boolean url = "U".equals(type) || "F".equals(type);
        x.ret(url ? INVALID_URL : INVALID_DOCUMENT, url ? "cannot read " + Xml.text(d, "Content") : "document " + key + " does not exist");
      } else {
        x.leaf("LAISO", doc.language);
        String text = doc.content;
        if (callType.equals("1")) {
          text = highlight(text, terms);
          positions(hits, doc, terms);
        } else if (callType.equals("2")) {
          String[] words = doc.content.trim().split("\\s+");
          text = String.join(" ", java.util.Arrays.copyOf(words, Math.min(words.length, Integer.parseInt(Xml.text(request, "MaxWordCount")))));
        }
        x.leaf("Content", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8))).open("DocAttributeList")
            .docAttributes(doc, List.of("*"), (name, v) -> v).close("DocAttributeList").ret(0, "");
      }
      x.close("DocCont");
    }
    x.close(callType.equals("3") ? "DAFList" : "DocContList");
    if (callType.equals("1"))
      x.open("HitPositionList").raw(hits).close("HitPositionList");
    return x.ret(unread.isEmpty() ? 0 : Indexing.SOME_DOCUMENTS_FAILED, unread.isEmpty() ? "" : "cannot read " + String.join(", ", unread))
        .close(command).close("TMResponse").toString();
  }

  /** The text with each word that is one of the terms marked. */
  private static String highlight(String text, List<String> terms) {
    Matcher m = TOKEN.matcher(text);
    StringBuilder sb = new StringBuilder();
    while (m.find())
      m.appendReplacement(sb, Matcher.quoteReplacement(terms.stream().anyMatch(m.group()::equalsIgnoreCase) ? "<b>" + m.group() + "</b>" : m.group()));
    return m.appendTail(sb).toString();
  }

  /** For each term, the positions of the words of the document that are it. */
  private static void positions(Xml x, Store.Doc doc, List<String> terms) {
    String[] words = doc.content.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+");
    x.open("HitPositions").leaf("DocID", doc.key).open("TermPosList");
    for (String term : terms) {
      x.open("TermPos").leaf("Term", term).open("PosList");
      int pos = 0;
      for (String w : words)
        if (!w.isEmpty()) {
          if (w.equalsIgnoreCase(term))
            x.leaf("Pos", pos);
          pos++;
        }
      x.close("PosList").close("TermPos");
    }
    x.close("TermPosList").close("HitPositions");
  }

  /**
   * The DAF of a document: one part, its content, as tokens: original and lower-case form, a stem
   * (the word without a plural or verb ending), and the flags for punctuation and end of sentence.
   */
  private static void daf(Xml x, Store.Index index, Store.Doc doc) {
    x.open("DAF").leaf("DocID", doc.key).leaf("IndexID", index.id).leaf("LAISO", doc.language)
        .open("PartList").open("Part").leaf("PartNr", 1).leaf("PartName", "content").open("TokenList");
    Matcher m = TOKEN.matcher(doc.content);
    while (m.find()) {
      String t = m.group();
      boolean punct = !Character.isLetterOrDigit(t.charAt(0));
      String normal = t.toLowerCase(Locale.ROOT);
      x.open("Token").leaf("orig", t).leaf("normal", normal).open("stems").leaf("stem", punct ? normal : normal.replaceAll("(ing|ed|es|s)$", ""))
          .close("stems").leaf("tag", punct ? "PUNCT" : "WORD").leaf("isUnknown", 0).leaf("isEOS", ".!?".contains(t) && punct ? 1 : 0)
          .leaf("isPunct", punct ? 1 : 0).leaf("hasComps", 0).leaf("isComp", 0).close("Token");
    }
    x.close("TokenList").close("Part").close("PartList").close("DAF");
  }
}
