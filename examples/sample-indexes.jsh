// Creates and fills the indexes the search examples use, through the client, against the
// running stand-in server (see README): jshell --class-path target/classes examples/sample-indexes.jsh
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

void index(String id, String freeStyleAttribute, IndexDocument... docs) throws Exception {
  CreateIndexManager ci = TrexFactory.getCreateIndexManager();
  ci.setIndexId(id);
  ci.addFreeStyleSearchAttribute(freeStyleAttribute, 1.0f);
  ci.createIndex();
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
/exit
