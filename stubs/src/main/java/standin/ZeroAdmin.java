package standin;

import org.w3c.dom.Element;

/**
 * Part of the stand-in server: the ZeroAdminRequest family. The alert status is that of the
 * stand-in's own servers, all running; landscape resets and reorganisations are counted.
 */
final class ZeroAdmin implements HttpPart.Family {

  private final StandInServer server;
  private int resets, reorganisations;

  ZeroAdmin(StandInServer server) {
    this.server = server;
  }

  public synchronized String answer(String command, Element request) {
    String answerName = command.equals("ReorgLandscape") ? "ReorganizeLandscape" : command;
    Xml x = new Xml().open("ZeroAdminResponse").open(answerName);
    long now = System.currentTimeMillis();
    switch (command) {
      case "GetAlertStatus":
        x.open("MonitorCheckList");
        check(x, "nameserver", now, server.getNameServerUrl());
        check(x, "httpserver", now, server.getHttpUrl());
        x.close("MonitorCheckList").open("SummaryList");
        check(x, "summary", now, "2 servers running, " + resets + " landscape resets, " + reorganisations + " reorganisations");
        x.close("SummaryList");
        break;
      case "ResetLandscape":
        resets++;
        break;
      case "CheckResetLandscape":
        x.leaf("TrexAvailable", resets > 0 ? "YES" : "NO");
        break;
      case "ReorgLandscape":
        reorganisations++;
        break;
      default:
        return null;
    }
    return x.ret(0, "").close(answerName).close("ZeroAdminResponse").toString();
  }

  /** A check with status 0 (all right). */
  private static void check(Xml x, String id, long now, String description) {
    x.open("MonitorCheck").leaf("checkid", id).leaf("timestamp", now).leaf("age", 0).leaf("status", 0).leaf("textid", 0)
        .leaf("description", description).leaf("actionId", 0).leaf("actionName", "").leaf("action", "").close("MonitorCheck");
  }
}
