package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * Part of the stand-in server: the HTTP server's handler. It reads the raw body of a POST (the
 * request XML; it is not form-decoded), takes the root element as the request family and its
 * first child as the command, and answers with the XML of the family's handler. A request it
 * cannot read gets status 400, a command it does not know 501. The name server hands the request
 * XML of a "request.v1" call to the same answer.
 */
final class HttpPart implements HttpHandler {

  /** A family's handler: the answer to one command, or null for a command it does not know. */
  interface Family {
    String answer(String command, Element request) throws Exception;
  }

  /** The client writes a character outside the BMP as two references, one per UTF-16 unit. */
  private static final Pattern SURROGATES = Pattern.compile("&#(5[5-6]\\d{3});&#(5[6-7]\\d{3});");

  private final Store store = new Store();
  private final Queues queues = new Queues(store);
  private final Family indexing = new Indexing(store, queues);
  private final Family admin;
  private final Family cruises = new Cruises();
  private final Family zeroAdmin;
  private final Family search = new Search(store);
  private final Family content = new Content(store);
  private final Family taxonomy = new Taxonomy(store);
  private final Family textMining = new TextMining(store);
  private final Family nli = new Nli(store);
  private final Family dataMining = new DataMining(store);

  HttpPart(StandInServer server) {
    admin = new Admin(store, server);
    zeroAdmin = new ZeroAdmin(server);
  }

  public void handle(HttpExchange exchange) throws IOException {
    byte[] body = exchange.getRequestBody().readAllBytes();
    int status = 200;
    String answer;
    try {
      answer = answer(new String(body, StandardCharsets.UTF_8));
    } catch (UnsupportedOperationException ex) {
      status = 501;
      answer = ex.getMessage();
    } catch (Exception ex) {
      status = 400;
      answer = "cannot read the request: " + ex;
    }
    byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  /**
   * The answer to a request XML, over HTTP or the name server's socket; a command it does not
   * know throws UnsupportedOperationException.
   */
  String answer(String xml) throws Exception {
    Element root = parse(xml);
    Element command = Xml.child(root, null);
    String answer = family(root.getNodeName()).answer(command.getNodeName(), command);
    if (answer == null)
      throw new UnsupportedOperationException("unknown command " + root.getNodeName() + "/" + command.getNodeName());
    return answer;
  }

  private Family family(String root) {
    switch (root) {
      case "QServerRequest": return (command, request) -> {
        String answer = indexing.answer(command, request);
        return answer != null ? answer : queues.answer(command, request);
      };
      case "AdminRequest": return admin;
      case "Cruiser2Request":
      case "CruiserRequest": return cruises;
      case "ZeroAdminRequest": return zeroAdmin;
      case "TMRequest": return (command, request) -> {
        String answer = null;
        for (Family f : new Family[] {search, content, taxonomy, textMining, nli})
          if (answer == null)
            answer = f.answer(command, request);
        return answer;
      };
      case "DMRequest": return dataMining;
      default: return (command, request) -> null;
    }
  }

  private static Element parse(String xml) throws Exception {
    Matcher m = SURROGATES.matcher(xml);
    StringBuilder sb = new StringBuilder();
    while (m.find())
      m.appendReplacement(sb, "&#" + Character.toCodePoint((char) Integer.parseInt(m.group(1)), (char) Integer.parseInt(m.group(2))) + ";");
    m.appendTail(sb);
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setIgnoringElementContentWhitespace(true);
    return f.newDocumentBuilder().parse(new ByteArrayInputStream(sb.toString().getBytes(StandardCharsets.UTF_8))).getDocumentElement();
  }
}
