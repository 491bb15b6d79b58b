// Creates and fills the indexes the search, content and taxonomy examples use, through the
// client, against the running stand-in server (see README):
// jshell --class-path target/classes examples/sample-indexes.jsh
import com.torberel.trex.core.*;

IndexDocument doc(String key, String content, String... attributes) throws Exception {
  IndexDocument doc = new IndexDocument();
  doc.setDocumentKey(key);
  doc.setDocumentLanguage("en");
  doc.setContent(content);
  doc.setDocumentAction(IndexDocument.DOCUMENT_ACTION_INDEX);
  for (int i = 0; i < attributes.length; i += 3)
    doc.addDocumentAttribute(attributes[i], attributes[i + 1], "", "EQ", attributes[i + 2]);
  return doc;
}

// an index that exists already (2003) is filled all the same, so the script also runs after
// ExampleIndex and a second time
interface Creation { void run() throws Exception; }
void create(Creation creation) throws Exception {
  try { creation.run(); } catch (com.torberel.trex.TrexException e) { if (e.getCode() != 2003) throw e; }
}

void index(String id, String freeStyleAttribute, IndexDocument... docs) throws Exception {
  CreateIndexManager ci = TrexFactory.getCreateIndexManager();
  ci.setIndexId(id);
  ci.addFreeStyleSearchAttribute(freeStyleAttribute, 1.0f);
  create(ci::createIndex);
  IndexManager im = TrexFactory.getIndexManager();
  im.setIndexId(id);
  for (IndexDocument d : docs)
    im.addDocument(d);
  im.index();
}

IndexDocument news(String key, String content, String folder, String name, String size) throws Exception {
  return doc(key, content, "FOLDER", folder, "STRING", "DOCNAME", name, "TEXT", "DISPLAYNAME", name, "TEXT", "SIZE", size, "INTEGER");
}

IndexDocument[] dpa = {
  news("1", "Bill Clinton visits Berlin and meets the chancellor about trade", "/dpa/politics", "Clinton in Berlin", "412"),
  news("2", "Hillary Clinton speaks at an airport about an aviation agreement", "/dpa/politics", "Clinton at the airport", "1200"),
  news("3", "Bill Gates announces a new foundation for African agriculture", "/dpa/business", "Gates foundation", "830"),
  news("4", "Annual report: apples and apricots are cheaper this autumn", "/dpa/business", "Apple prices", "95")
};
index("dpa_german", "DOCNAME", dpa);
index("DPA3", "DOCNAME", dpa);

// files with the security ids allowed and denied to read them
IndexDocument file(String key, String allowed, String denied) throws Exception {
  return doc(key, "quarterly plan " + key, "folder", "\\\\fileserver.example\\efs\\" + key, "STRING",
      "docdate", "2007-02-13 16:27:24", "STRING", "allowedreadaccess", allowed, "STRING", "deniedreadaccess", denied, "STRING");
}
index("pwdf2617_efs", "folder",
  file("plan1.doc", "S-1-5-32-545", "none"),
  file("plan2.doc", "S-1-1-0", "S-1-5-32-544"),
  file("plan3.doc", "S-1-5-21-1-2-3-4", "none"),
  file("plan4.doc", "@@TREXPublic@@", "none"));
// single documents for the content examples, in the indexes and under the keys they name
void add(String id, String key, String content) throws Exception {
  CreateIndexManager ci = TrexFactory.getCreateIndexManager();
  ci.setIndexId(id);
  create(ci::createIndex);
  IndexManager im = TrexFactory.getIndexManager();
  im.setIndexId(id);
  im.addDocument(doc(key, content));
  im.index();
}
add("dpa", "/dpa/Boulevard/onl19_1_2406_0624105234.htm", "Pavarotti sings in Berlin. Pavarotti gives an encore!");
add("sapsources2", "//kmgmt/trex/dev/src/_tc~trex~client/orig_dc/src/packages/com/torberel/trex/core/example/ExampleSetTaxonomy.java", "public class ExampleSetTaxonomy sets a taxonomy with two nodes.");
add("dpa2", "/DPA/Spotnews/hfk3_4_2405_0524001239.htm", "Spot news: the weather stays warm and dry over the whole weekend in the south.");
add("DPA3", "/DPA3/Schlaglichter/Spotnews/hfk158_1_2305_0523220245.htm", "Markets rose. Investors were relieved!");
add("at_search_index", "/fsdb/searchIndex_fsdb/germanFile2.doc", "Ein kurzer Text auf Deutsch.");
add("myindex", "n1", "dpa and dpa2 report on Clinton.");

// the taxonomy ExampleGetTaxonomy reads: s02sh1 of index s02sh1, one node
add("s02sh1", "t1", "taxonomy sample");
TaxonomyTree tree = new TaxonomyTree();
TaxonomyNode node = new TaxonomyNode();
node.setId("1");
node.setName("samples");
QueryEntry entry = new QueryEntry();
entry.setValue("sample", "", "EQ");
entry.setRowType("TERM");
node.addQueryEntry(entry);
tree.addNode(node);
TaxonomyManager tm = TrexFactory.getTaxonomyManager();
tm.setIndexId("s02sh1", "");
tm.setTaxonomy("s02sh1", tree);
// text mining: German news in DPA_GERMAN, classified by FOLDER, and sports news in DPA3
IndexDocument de(String key, String content, String folder) throws Exception {
  IndexDocument d = doc(key, content, "FOLDER", folder, "STRING", "DISPLAYNAME_AS_STRING", key.substring(key.lastIndexOf('/') + 1), "STRING");
  d.setDocumentLanguage("de");
  return d;
}
void addAll(String id, IndexDocument... docs) throws Exception {
  IndexManager im = TrexFactory.getIndexManager();
  im.setIndexId(id);
  for (IndexDocument d : docs)
    im.addDocument(d);
  im.index();
}
addAll("dpa_german",
  de("/DPA/Boulevard/onl11_1.htm", "Der Star gibt ein Konzert in Berlin und die Fans feiern den Star", "/DPA/Boulevard"),
  de("/DPA/Boulevard/onl12_1.htm", "Der Star heiratet und die Fans feiern die Hochzeit in Berlin", "/DPA/Boulevard"),
  de("/DPA/Boulevard/onl13_1.htm", "Woman of the year: die Fans waehlen die Frau des Jahres", "/DPA/Boulevard"),
  de("/DPA/Wetter/onl21_1.htm", "Das Wetter bleibt sonnig und warm, am Wochenende kommt Regen", "/DPA/Wetter"),
  de("/DPA/Wetter/onl22_1.htm", "Gewitter und Regen: das Wetter wird kuehl und nass", "/DPA/Wetter"),
  de("/DPA/Sport/onl31_1.htm", "Sport: der Verein gewinnt das Spiel und die Fans feiern", "/DPA/Sport"),
  de("/DPA/Wirtschaft/onl48_3_2405_0524133247.htm", "Die Justizminister pruefen eine Kartellrechtsklage gegen Microsoft und das Betriebssystem Windows", "/DPA/Wirtschaft"),
  de("/DPA/Wirtschaft/onl53_4_2405_0524141244.htm", "Microsoft verteidigt das Betriebssystem Windows gegen die Klage", "/DPA/Wirtschaft"),
  de("/DPA/Wirtschaft/BoerseFrankfurt/bdt654_1_2305_0523202230.htm", "Boerse Frankfurt: die Aktien schliessen fester, der DAX steigt", "/DPA/Wirtschaft/BoerseFrankfurt"),
  de("/DPA/Wirtschaft/BoerseFrankfurt/bdt689_1_2206_0622194240.htm", "Boerse Frankfurt: der DAX faellt, die Aktien schliessen schwaecher", "/DPA/Wirtschaft/BoerseFrankfurt"),
  de("/DPA/Wissenschaft/onl61_1.htm", "Gentechnik in der Landwirtschaft: Forscher streiten ueber Gentechnik und Pflanzen", "/DPA/Wissenschaft"),
  de("/DPA/Wissenschaft/onl62_1.htm", "Die Gentechnik veraendert Pflanzen, Forscher warnen vor Risiken", "/DPA/Wissenschaft"));
addAll("DPA3",
  de("/DPA3/Sport/onl50_4_2205_0522125236.htm", "Fussball: der Verein gewinnt das Spiel in Berlin", "/DPA3/Sport"),
  de("/DPA3/Sport/onl51_1_2205_0522130000.htm", "Fussball: der Trainer lobt den Verein nach dem Spiel", "/DPA3/Sport"),
  de("/DPA3/Sport/bdt52_1_2205_0522131000.htm", "Tennis: das Spiel dauert drei Stunden", "/DPA3/Sport"));
addAll("dpa",
  de("/TREXRep/html/DPA/Thema/Donnerstag/onl33_8_3105_0601070316.htm", "Thema am Donnerstag: der Bundestag beraet ueber die Steuer und die Rente", "/DPA/Thema"),
  de("/dpa/Thema/Donnerstag/onl100_1_1705_0518065240.htm", "Thema am Donnerstag: die Regierung plant eine Reform der Rente", "/DPA/Thema"));
// search table and join search: files with the security ids allowed (key_sidpos) and denied (key_sidneg)
String SID_A = "S-1-5-21-1000000000-2000000000-3000000000-1001", SID_B = "S-1-5-21-1111111111-2222222222-3333333333-1001";
IndexDocument perm(String key, String pos, String neg) throws Exception {
  return doc(key, "TREX handbook " + key, "filename", key, "STRING", "folder", "/handbooks", "STRING", "key_sidpos", pos, "STRING", "key_sidneg", neg, "STRING");
}
index("permissionTest", "filename", perm("trex1.doc", SID_A, "none"), perm("trex2.doc", SID_B, "none"), perm("trex3.doc", "none", SID_A), perm("trex4.doc", SID_A, SID_B));

// data mining: adac, twelve reports on vintage car registration in one folder, three in another
IndexDocument[] reports = new IndexDocument[15];
for (int i = 1; i <= 15; i++)
  reports[i - 1] = doc("oldtimer" + i + ".pdf", "Oldtimer Zulassung Bericht " + i, "filename", "bericht.pdf", "STRING", "filetype", "pdf", "STRING",
      "folder", i <= 12 ? "/adac/oldtimer" : "/adac/recht", "STRING", "keywords", "zulassung", "STRING", "docsize", String.valueOf(1000 * i), "INTEGER");
index("adac", "filename", reports);

// natural-language search: sapcontacts, people with their company, department and city
IndexDocument contact(String name, String company, String department, String city) throws Exception {
  return doc(name, name + " works for " + company, "name", name, "STRING", "company", company, "STRING", "department", department, "STRING", "city", city, "STRING");
}
index("sapcontacts", "name", contact("Anna Berg", "Inspire", "Sales", "Walldorf"), contact("Ben Kohl", "Inspire", "Research", "Berlin"),
  contact("Clara Maier", "Nordwind", "Sales", "Walldorf"));
// the indexes ExampleJoinIndexCreate and ExampleJoinIndexCreate2 join (the latter's own helpers create its three)
for (String id : new String[] {"ak_p1", "ak_p2", "ak_p3"}) {
  CreateIndexManager ci = TrexFactory.getCreateIndexManager();
  ci.setIndexId(id);
  create(ci::createIndex);
}
create(com.torberel.trex.core.example.ExampleJoinIndexCreate2::CreateSOH);
create(com.torberel.trex.core.example.ExampleJoinIndexCreate2::CreateR1);
create(com.torberel.trex.core.example.ExampleJoinIndexCreate2::CreateProduct);
/exit
