package standin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.w3c.dom.Element;

/**
 * Part of the stand-in server: the AdminRequest family (AdminResponse answers), from the store:
 * indexes with their definitions (the Index element they were created with, changed by the
 * attribute, extension and property commands) and documents, the settings, and the stand-in's
 * own servers, which play index server, queue server, HTTP server and name server.
 */
final class Admin implements HttpPart.Family {

  /** The client's codes (TrexReturn). */
  static final int INDEX_ALREADY_EXISTS = 2003;
  static final int INDEX_DOES_NOT_EXIST = 2007;
  /** The stand-in's own version. */
  static final String VERSION = "7.0.0";
  /** Server types of ServerInfo. */
  private static final int INDEX_SERVER = 0, QUEUE_SERVER = 1, HTTP_SERVER = 3, NAME_SERVER = 4, ALL_SERVERS = 6;
  /** The children of a stored definition that the client reads back in a ShowIndex answer. */
  private static final List<String> SHOWN = Arrays.asList("IndexID", "useQueueServer", "isPublic", "isSearchable",
      "AutoReplication", "keepContent", "precalculatedFeatures", "DuplicateDetectionFlag", "MemoryIndexFlag", "IndexType",
      "LogicalIndexType", "TMEngineName", "ClassificationFlag", "useTextMining", "autoCreateLanguages", "Description",
      "sizeForDeltaIndex", "multiLangDocs", "QueueServerLocation", "FSSAttrList", "DocAttributeList", "TechAttributeList",
      "PhysicalIndexList", "LanguageIndexList", "useTemporaryDeltaIndexes", "ExtensionList", "KeyAttributeList",
      "useExternalKeys", "fastPreprocessing", "docsChangeLanguage", "insertOnlyMode", "RangeAttrList");

  /** The children of a join index definition that the client reads back in a ShowIndex MetaModel. */
  private static final List<String> META_MODEL = Arrays.asList("JoinIndexList", "StaticJoinConditionList", "AttributeMappingList",
      "ViewAttributeList", "DefaultView", "SemRelList", "BOViewList", "JoinPathList", "KeyFigureList", "IndexAliasList",
      "ConstraintList", "PropertyObjectKeyList", "PropertyPropName", "PropertyValueName", "PropertyUnitConversionIndex");

  private final Store store;
  private final StandInServer server;

  Admin(Store store, StandInServer server) {
    this.store = store;
    this.server = server;
  }

  public String answer(String command, Element request) throws Exception {
    Store.Index index = store.index(Xml.text(request, "IndexID"));
    Xml x = new Xml().open("AdminResponse").open(command);
    int code = 0;
    switch (command) {
      case "CreateIndex":
        Element definition = Xml.child(request, "Index");
        String id = Xml.text(definition, "IndexID");
        Store.Index exported = store.exports.get(String.valueOf(Xml.text(request, "importPath")));
        x.leaf("IndexID", id);
        if ((Xml.text(request, "importPath") != null && exported == null) || exist(Xml.texts(Xml.child(definition, "UnionList"), "IndexID")) != 0)
          code = INDEX_DOES_NOT_EXIST;
        else
          code = (exported != null ? store.create(id, exported) : store.create(id, definition)) ? 0 : INDEX_ALREADY_EXISTS;
        break;
      case "CreateLanguageIndex": // stored as defined, over its parts <id>_<language>, which must exist
      case "JoinIndexCreate": // stored as defined, over the indexes it joins, which must exist
        List<String> parts = Xml.texts(Xml.child(request, "LAISOList"), "LAISO");
        parts.replaceAll(l -> Store.languagePart(Xml.text(request, "IndexID"), l));
        for (Element j : Xml.children(Xml.child(request, "JoinIndexList"), "JoinIndex"))
          parts.add(Xml.text(j, "IndexID"));
        if (command.equals("CreateLanguageIndex"))
          x.leaf("IndexID", Xml.text(request, "IndexID"));
        code = exist(parts) != 0 ? INDEX_DOES_NOT_EXIST : store.create(Xml.text(request, "IndexID"), request) ? 0 : INDEX_ALREADY_EXISTS;
        break;
      case "DeleteIndex":
        code = index != null && store.delete(index.id) ? 0 : INDEX_DOES_NOT_EXIST;
        break;
      case "ClearIndex":
        if (index != null)
          index.docs.clear();
        break;
      case "ShowIndex":
        if (index != null)
          showIndex(x, index);
        break;
      case "GetAllIndices":
        x.open("IndexDescrList");
        for (Store.Index i : store.indexes())
          x.open("IndexDescr").leaf("IndexID", i.id).leaf("Description", Xml.text(i.definition, "Description")).close("IndexDescr");
        x.close("IndexDescrList");
        break;
      case "IndexExists":
        x.open("IndexExistsInfoList");
        for (String i : Xml.texts(Xml.child(request, "IndexIDList"), "IndexID")) {
          boolean exists = store.index(i) != null;
          x.open("IndexExistsInfo").leaf("IndexID", i).leaf("Host", StandInServer.HOST).leaf("Port", server.getHttpPort())
              .leaf("ReturnCode", exists ? 0 : INDEX_DOES_NOT_EXIST).leaf("ErrorText", exists ? "" : "index does not exist").close("IndexExistsInfo");
        }
        x.close("IndexExistsInfoList");
        break;
      case "GetAttr4Indexes":
        x.open("IndexAttrList");
        for (String i : Xml.texts(Xml.child(request, "IndexIDList"), "IndexID"))
          if (store.index(i) != null) {
            x.open("IndexAttr").leaf("IndexID", i).open("DAList");
            for (Element a : Xml.children(Xml.child(store.index(i).definition, "DocAttributeList"), "DocAttribute"))
              x.open("DA").leaf("n", Xml.text(a, "Name")).leaf("t", Xml.text(a, "Type")).close("DA");
            x.close("DAList").close("IndexAttr");
          }
        x.close("IndexAttrList");
        break;
      case "GetIndexedLanguages":
        TreeSet<String> all = new TreeSet<>();
        x.open("IndexLAISOList");
        for (String i : Xml.texts(Xml.child(request, "IndexIDList"), "IndexID"))
          if (store.index(i) != null) {
            TreeSet<String> languages = languages(store.index(i));
            all.addAll(languages);
            x.open("IndexLAISO").leaf("IndexID", i).open("LAISOList");
            languages.forEach(l -> x.leaf("LAISO", l));
            x.close("LAISOList").close("IndexLAISO");
          }
        x.close("IndexLAISOList").open("LAISOList");
        all.forEach(l -> x.leaf("LAISO", l));
        x.close("LAISOList");
        break;
      case "ShowServers":
        int type = Integer.parseInt(Xml.text(request, "ServerType"));
        x.open("ServerList");
        for (int t : new int[] {INDEX_SERVER, QUEUE_SERVER, HTTP_SERVER, NAME_SERVER})
          if (type == t || type == ALL_SERVERS)
            x.open("Server").leaf("ServerType", t).leaf("isActive", "YES").open("Location").leaf("Host", StandInServer.HOST)
                .leaf("Port", t == NAME_SERVER ? server.getNameServerPort() : server.getHttpPort()).close("Location")
                .leaf("URL", t == NAME_SERVER ? server.getNameServerUrl() : server.getHttpUrl()).close("Server");
        x.close("ServerList");
        break;
      case "ShowIndexServer":
        x.open("ShowISList");
        location(x, "Location");
        x.close("ShowISList");
        break;
      case "ShowQueueServer":
        x.open("ISQSList");
        location(x, "Location");
        x.open("QSList");
        location(x, "QueueServerLocation");
        x.close("QSList").close("ISQSList");
        break;
      case "GetVersion":
        if (Xml.child(request, "IndexServerLocation") != null)
          x.open("IndexServerVersion").leaf("TREX_IS_Version", VERSION).leaf("TREX_SE_Version", VERSION).leaf("TREX_CE_Version", VERSION).close("IndexServerVersion");
        else if (Xml.child(request, "QueueServerLocation") != null)
          x.leaf("QueueServerVersion", VERSION);
        else
          version(x.open("HTTPServerVersion")).close("HTTPServerVersion");
        break;
      case "GetTREXVersion":
        version(x);
        break;
      case "GetValidMimeTypes":
        x.open("MimeTypeList").leaf("MimeType", "text/plain").leaf("MimeType", "text/html").leaf("MimeType", "text/xml").close("MimeTypeList");
        break;
      case "GetProperties":
        for (Map.Entry<String, String> e : store.settings.entrySet())
          x.open("Property").leaf("Key", e.getKey()).leaf("Value", e.getValue()).close("Property");
        break;
      case "SetProperties":
        for (Element p : Xml.children(request, "Property"))
          if (Xml.child(p, "Value") == null)
            store.settings.remove(Xml.text(p, "Key"));
          else
            store.settings.put(Xml.text(p, "Key"), Xml.text(p, "Value"));
        break;
      case "GetTopology":
        topology(x, Xml.text(request, "Path"));
        break;
      case "executeCommand":
        code = execute(x, Xml.text(request, "filePath"), Xml.text(request, "cmd"));
        break;
      case "DefineIndexAttribute":
        if (index != null)
          list(index, "DocAttributeList").appendChild(index.definition.getOwnerDocument().importNode(Xml.child(request, "DocAttribute"), true));
        break;
      case "DeleteIndexAttribute":
        if (index != null)
          remove(list(index, "DocAttributeList"), "DocAttribute", Xml.text(request, "Name"));
        break;
      case "ActivatePythonExtension":
        if (index != null) {
          String extension = Xml.text(request, "extensionName") + (Xml.text(request, "extensionPosition") == null ? "" : "," + Xml.text(request, "extensionPosition"));
          list(index, "ExtensionList").appendChild(index.definition.getOwnerDocument().createElement("Extension")).setTextContent(extension);
        }
        break;
      case "DeactivatePythonExtension":
        if (index != null)
          remove(list(index, "ExtensionList"), "Extension", Xml.text(request, "extensionName"));
        break;
      case "SetIndexProperty":
        if (index != null)
          index.properties.put(Xml.text(request, "Name"), Xml.text(request, "Value"));
        break;
      case "modifyIndexReplication":
        code = exist(Xml.texts(Xml.child(request, "IndexIDList"), "IndexID"));
        x.leaf("id", Xml.text(request, "action"));
        break;
      case "PreloadIndex":
      case "UnloadIndex":
        List<String> ids = new ArrayList<>();
        for (Element l : Xml.children(request, "LoadIndex"))
          ids.add(Xml.text(l, "IndexID"));
        code = exist(ids);
        break;
      case "ReplicateIndices":
      case "DeleteReplicatedIndices":
        List<String> replicated = new ArrayList<>();
        for (Element l : Xml.children(Xml.child(request, "IndexLAISOList"), "IndexLAISO"))
          replicated.add(Xml.text(l, "IndexID"));
        code = exist(replicated);
        break;
      case "exportIndex":
        if (index != null)
          store.exports.put(Xml.text(request, "exportPath"), index.copy(index.id));
        break;
      case "mergeDeltaIndex":
      case "updateTicket":
      case "splitIndex":
      case "defineConcatAttribute":
        break;
      default:
        return null;
    }
    if (Xml.child(request, "IndexID") != null && index == null && code == 0 && !command.equals("CreateIndex") && !command.equals("CreateLanguageIndex") && !command.equals("JoinIndexCreate"))
      code = INDEX_DOES_NOT_EXIST;
    String text = code == INDEX_DOES_NOT_EXIST ? "index does not exist" : code == INDEX_ALREADY_EXISTS ? "index already exists" : "";
    if (command.equals("defineConcatAttribute"))
      return new Xml().ret(code, text).toString();
    return x.ret(code, text).close(command).close("AdminResponse").toString();
  }

  /** 0 if every index exists, else 2007. */
  private int exist(List<String> ids) {
    for (String id : ids)
      if (store.index(id) == null)
        return INDEX_DOES_NOT_EXIST;
    return 0;
  }

  private static TreeSet<String> languages(Store.Index index) {
    TreeSet<String> languages = new TreeSet<>();
    String language = Xml.text(index.definition, "LAISO");
    if (language != null)
      languages.add(language);
    languages.addAll(Xml.texts(Xml.child(index.definition, "LAISOList"), "LAISO"));
    for (Store.Doc d : index.docs.values())
      if (d.language != null)
        languages.add(d.language);
    return languages;
  }

  /** The stored definition as far as the client reads it, with document count and languages. */
  private static void showIndex(Xml x, Store.Index index) {
    x.open("Index").leaf("IndexID", index.id).leaf("DocCounter", index.docs.size());
    for (Element e : Xml.children(index.definition, null))
      if (SHOWN.contains(e.getNodeName()) && !e.getNodeName().equals("IndexID"))
        x.element(e);
    if (index.definition.getNodeName().equals("JoinIndexCreate")) {
      x.open("MetaModel");
      for (Element e : Xml.children(index.definition, null))
        if (META_MODEL.contains(e.getNodeName()))
          x.element(e);
      x.close("MetaModel");
    }
    x.open("LAISOList");
    languages(index).forEach(l -> x.leaf("LAISO", l));
    x.close("LAISOList").open("LanguageIndexInfoList");
    for (String l : languages(index))
      x.open("LanguageIndexInfo").leaf("Language", l)
          .leaf("IndexedDocs", index.docs.values().stream().filter(d -> l.equals(d.language)).count())
          .leaf("TST_LastOptimize", index.lastOptimize).leaf("TST_LastIndexing", index.lastIndexing).close("LanguageIndexInfo");
    x.close("LanguageIndexInfoList").close("Index");
  }

  private void location(Xml x, String tag) {
    x.open(tag).leaf("Host", StandInServer.HOST).leaf("Port", server.getHttpPort()).close(tag);
  }

  private static Xml version(Xml x) {
    return x.leaf("TREXVersion", VERSION).leaf("BuildNr", "standin").leaf("BuildTime", StandInServer.STARTED);
  }

  /** The stand-in's servers below the path ("" or "/" for all), as a tree host/service/port. */
  private void topology(Xml x, String path) {
    Map<String, String> servers = new TreeMap<>();
    servers.put("nameserver", String.valueOf(server.getNameServerPort()));
    servers.put("httpserver", String.valueOf(server.getHttpPort()));
    String prefix = path == null ? "" : path.replaceAll("^/+|/+$", "");
    x.open("TNode").leaf("Name", "host").leaf("Value", "").open("TNodeList").open("TNode").leaf("Name", StandInServer.HOST).leaf("Value", "").open("TNodeList");
    for (Map.Entry<String, String> s : servers.entrySet())
      if (("host/" + StandInServer.HOST + "/" + s.getKey()).startsWith(prefix) || prefix.startsWith("host/" + StandInServer.HOST + "/" + s.getKey()) || prefix.isEmpty() || prefix.equals("host"))
        x.open("TNode").leaf("Name", s.getKey()).leaf("Value", s.getValue()).close("TNode");
    x.close("TNodeList").close("TNode").close("TNodeList").close("TNode");
  }

  /**
   * Runs the command with the shell in the directory, on this machine, and answers its output and
   * exit status; 1 if the directory does not exist or the command does not end within 30 s.
   */
  private static int execute(Xml x, String dir, String cmd) throws Exception {
    File directory = new File(dir);
    if (!directory.isDirectory()) {
      x.leaf("Response", "directory does not exist: " + dir);
      return 1;
    }
    Process p = new ProcessBuilder("sh", "-c", cmd).directory(directory).redirectErrorStream(true).start();
    p.getOutputStream().close();
    String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (!p.waitFor(30, TimeUnit.SECONDS))
      p.destroyForcibly();
    x.leaf("Response", output + "exit status " + (p.isAlive() ? "none" : p.exitValue()));
    return 0;
  }

  /** The list element of the definition, created if it has none. */
  private static Element list(Store.Index index, String tag) {
    Element list = Xml.child(index.definition, tag);
    if (list == null)
      list = (Element) index.definition.appendChild(index.definition.getOwnerDocument().createElement(tag));
    return list;
  }

  /** Removes the entries of the list whose Name (or text) is the name. */
  private static void remove(Element list, String tag, String name) {
    for (Element e : Xml.children(list, tag)) {
      String n = Xml.child(e, "Name") != null ? Xml.text(e, "Name") : e.getTextContent().trim();
      if (n.equalsIgnoreCase(name) || n.toLowerCase(Locale.ROOT).startsWith(name.toLowerCase(Locale.ROOT) + ","))
        list.removeChild(e);
    }
  }
}
