package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BinaryOperator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Part of the stand-in server: writes the XML answers, and reads values out of the request
 * elements.
 */
final class Xml {

  private final StringBuilder sb = new StringBuilder();

  Xml open(String tag) {
    sb.append('<').append(tag).append('>');
    return this;
  }

  Xml close(String tag) {
    sb.append("</").append(tag).append('>');
    return this;
  }

  /** A text element; null text gives an empty one. */
  Xml leaf(String tag, Object text) {
    open(tag);
    String s = text == null ? "" : text.toString();
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c == '<')
        sb.append("&lt;");
      else if (c == '>')
        sb.append("&gt;");
      else if (c == '&')
        sb.append("&amp;");
      else
        sb.append(c);
    }
    return close(tag);
  }

  /** Another answer's elements, as they are. */
  Xml raw(Xml other) {
    sb.append(other.sb);
    return this;
  }

  /** A copy of a request element, with its child elements and text. */
  Xml element(Element e) {
    List<Element> children = children(e, null);
    if (children.isEmpty())
      return leaf(e.getNodeName(), e.getTextContent().trim());
    open(e.getNodeName());
    for (Element c : children)
      element(c);
    return close(e.getNodeName());
  }

  /**
   * A DocAttribute per value of the document's attributes that are requested (by name, without
   * regard to case, or all for "*"), with the value as the function gives it (name, value).
   */
  Xml docAttributes(Store.Doc d, List<String> requested, BinaryOperator<String> value) {
    for (Map.Entry<String, List<String>> a : d.attributes.entrySet())
      if (requested.contains("*") || requested.stream().anyMatch(a.getKey()::equalsIgnoreCase))
        for (String v : a.getValue())
          open("DocAttribute").leaf("Name", a.getKey()).leaf("Value1", value.apply(a.getKey(), v)).leaf("Type", d.types.get(a.getKey())).close("DocAttribute");
    return this;
  }

  /** The Return element every answer carries. */
  Xml ret(int code, String text) {
    return open("Return").leaf("ReturnCode", code).leaf("ErrorText", text).close("Return");
  }

  /** The answer: an XML declaration and the elements. */
  public String toString() {
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + sb;
  }

  /** The child elements of a request element with the tag, in order; any tag for null. */
  static List<Element> children(Element parent, String tag) {
    List<Element> list = new ArrayList<>();
    if (parent == null)
      return list;
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && (tag == null || n.getNodeName().equals(tag)))
        list.add((Element) n);
    return list;
  }

  static Element child(Element parent, String tag) {
    List<Element> list = children(parent, tag);
    return list.isEmpty() ? null : list.get(0);
  }

  /** The text of the first child element with the tag, or null if there is none. */
  static String text(Element parent, String tag) {
    Element e = child(parent, tag);
    return e == null ? null : e.getTextContent().trim();
  }

  /** The texts of the child elements with the tag of the list element, in order. */
  static List<String> texts(Element list, String tag) {
    List<String> values = new ArrayList<>();
    for (Element e : children(list, tag))
      values.add(e.getTextContent().trim());
    return values;
  }

  /** The number in the child element with the tag (a float is cut to an int), or otherwise if there is none. */
  static int number(Element parent, String tag, int otherwise) {
    String value = text(parent, tag);
    return value == null ? otherwise : (int) Float.parseFloat(value);
  }

  static boolean yes(Element parent, String tag) {
    return "YES".equalsIgnoreCase(text(parent, tag));
  }
}
