package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Part of the stand-in server: the taxonomy commands of the TMRequest family. A taxonomy belongs
 * to an index and has a name; its nodes (ID, Name, ParentID, ParentWeight, Where with the query
 * entries, TaxTermList, SimVal) are kept as they were sent. An unknown taxonomy or node comes back
 * with INVALID_PARAMETER.
 */
final class Taxonomy implements HttpPart.Family {

  /** The client's code (TrexReturn). */
  private static final int INVALID_PARAMETER = 7203;

  private final Store store;

  Taxonomy(Store store) {
    this.store = store;
  }

  private static final List<String> COMMANDS = List.of("GetTaxonomy", "SetTaxonomy", "SetTaxonomyNode", "DeleteTaxonomyNode",
      "DeleteTaxonomy", "GetDocs4TaxNode", "ProjectNodeDeletion", "ProjectAssignmentMutation", "UpdateTaxIndex");

  public String answer(String command, Element request) {
    if (!COMMANDS.contains(command))
      return null;
    Store.Index index = store.index(Xml.text(request, "IndexID"));
    String name = Xml.text(request, "TaxonomyName");
    Map<String, Element> nodes = index == null || name == null ? null : index.taxonomies.get(name);
    String id = Xml.text(request, command.equals("DeleteTaxonomyNode") ? "ID" : "TaxNodeID");
    Xml x = new Xml().open("TMResponse").open(command);
    int code = 0;
    String text = "";
    if (index == null) {
      code = Admin.INDEX_DOES_NOT_EXIST;
      text = "index does not exist";
    } else if (nodes == null && !command.equals("SetTaxonomy") && !command.equals("SetTaxonomyNode") && !command.equals("UpdateTaxIndex")) {
      code = INVALID_PARAMETER;
      text = "taxonomy " + name + " does not exist";
    } else if (id != null && !nodes.containsKey(id)) {
      code = INVALID_PARAMETER;
      text = "taxonomy node " + id + " does not exist";
    } else {
      switch (command) {
        case "GetTaxonomy":
          x.open("TaxonomyNodeList");
          nodes.values().forEach(x::element);
          x.close("TaxonomyNodeList");
          break;
        case "SetTaxonomy":
          Map<String, Element> tree = new LinkedHashMap<>();
          for (Element n : Xml.children(Xml.child(request, "TaxonomyNodeList"), "TaxonomyNode"))
            tree.put(Xml.text(n, "ID"), n);
          index.taxonomies.put(name, tree);
          break;
        case "SetTaxonomyNode":
          Element node = Xml.child(request, "TaxonomyNode");
          index.taxonomies.computeIfAbsent(name, n -> new LinkedHashMap<>()).put(Xml.text(node, "ID"), node);
          break;
        case "DeleteTaxonomyNode":
          nodes.keySet().removeAll(below(nodes, id));
          break;
        case "DeleteTaxonomy":
          index.taxonomies.remove(name);
          break;
        case "GetDocs4TaxNode":
          List<Store.Doc> docs = Search.matching(index, Xml.children(Xml.child(nodes.get(id), "Where"), "QTerm"));
          x.leaf("NumOfHits", docs.size()).open("SearchDocList");
          for (Store.Doc d : docs)
            x.open("Document").leaf("DocID", d.key).close("Document");
          x.close("SearchDocList");
          break;
        case "ProjectNodeDeletion":
        case "ProjectAssignmentMutation":
          x.open("TaxNodeIDList");
          below(nodes, id).forEach(n -> x.leaf("TaxNodeID", n));
          x.close("TaxNodeIDList");
          break;
        default: // UpdateTaxIndex: the stand-in keeps no taxonomy index to update
          break;
      }
    }
    return x.ret(code, text).close(command).close("TMResponse").toString();
  }

  /** The node and the nodes below it: those a deletion or a move of the node concerns. */
  private static List<String> below(Map<String, Element> nodes, String id) {
    List<String> ids = new ArrayList<>(List.of(id));
    for (int i = 0; i < ids.size(); i++)
      for (Element n : nodes.values())
        if (ids.get(i).equals(Xml.text(n, "ParentID")) && !ids.contains(Xml.text(n, "ID")))
          ids.add(Xml.text(n, "ID"));
    return ids;
  }
}
