package standin;

import org.w3c.dom.Element;

/**
 * Part of the stand-in server: the AdminRequest family (AdminResponse answers).
 */
final class Admin implements HttpPart.Family {

  /** The client's codes (TrexReturn). */
  static final int INDEX_ALREADY_EXISTS = 2003;
  static final int INDEX_DOES_NOT_EXIST = 2007;

  private final Store store;

  Admin(Store store) {
    this.store = store;
  }

  public String answer(String command, Element request) {
    switch (command) {
      case "CreateIndex": return createIndex(request);
      default: return null;
    }
  }

  private String createIndex(Element request) {
    Element index = Xml.child(request, "Index");
    String id = Xml.text(index, "IndexID");
    boolean created = store.create(id, index);
    return new Xml().open("AdminResponse").open("CreateIndex").leaf("IndexID", id)
        .ret(created ? 0 : INDEX_ALREADY_EXISTS, created ? "" : "index " + id + " already exists")
        .close("CreateIndex").close("AdminResponse").toString();
  }
}
