package standin;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;

/**
 * Part of the stand-in server: the cruiser families (Cruiser2Request, CruiserRequest). It does not
 * crawl (there is no web here): it keeps each cruise with its startup information as sent and its
 * state, answers them back, and reports statistics and URL infos from what it keeps: the seed
 * URLs, none of them visited yet. An unknown cruise, or creating one that exists, gives
 * INVALID_PARAMETER.
 */
final class Cruises implements HttpPart.Family {

  /** StartupInformation2.CRUISE_STATE_RUNNING and _SUSPENDED. */
  private static final int RUNNING = 1, SUSPENDED = 2;
  private static final int INVALID_PARAMETER = 7203;

  /** A cruise: its startup information as sent, state and times. */
  private static final class Cruise {
    Element info;
    int state;
    final String created = LocalDateTime.now().withNano(0).toString();
    String updated = created;

    Cruise(Element info) {
      this.info = info;
      this.state = "1".equals(Xml.text(info, "createSuspendedFlag")) || Xml.yes(info, "createSuspendedFlag") ? SUSPENDED : RUNNING;
    }
  }

  private final Map<String, Cruise> cruises = new ConcurrentHashMap<>();
  private final Map<String, Cruise> exports = new ConcurrentHashMap<>();

  public String answer(String command, Element request) {
    String name = Xml.text(request, "cruiseName");
    Cruise cruise = name == null ? null : cruises.get(name);
    boolean v1 = request.getParentNode().getNodeName().equals("CruiserRequest");
    String root = v1 ? "CruiserResponse" : "Cruiser2Response";
    Xml x = new Xml().open(root).open(command);
    int code = 0;
    String text = "";
    switch (command) {
      case "createCruise":
        if (cruises.putIfAbsent(name, new Cruise(Xml.child(request, "startupInformation"))) != null) {
          code = INVALID_PARAMETER;
          text = "cruise " + name + " exists";
        }
        break;
      case "listCruises":
        new java.util.TreeSet<>(cruises.keySet()).forEach(c -> x.leaf("cruiseName", c));
        break;
      case "importCruise":
        Cruise exported = exports.get(Xml.text(request, "path"));
        if (exported == null || (cruise != null && !"1".equals(Xml.text(request, "forceFlag")))) {
          code = INVALID_PARAMETER;
          text = exported == null ? "nothing exported to " + Xml.text(request, "path") : "cruise " + name + " exists";
        } else
          cruises.put(name, exported);
        break;
      default:
        if (cruise == null) {
          if (!List.of("updateCruise", "deleteCruise", "suspendCruise", "resumeCruise", "getCruiseStatistics", "getGlobalStatistics",
              "getErrorStatistics", "getCruiseInformation", "getUrlsInfos", "resetFailedUrlsStates", "exportCruise").contains(command))
            return null;
          code = INVALID_PARAMETER;
          text = "cruise " + name + " does not exist";
          break;
        }
        known(x, command, request, name, cruise);
    }
    return x.ret(code, text).close(command).close(root).toString();
  }

  private void known(Xml x, String command, Element request, String name, Cruise cruise) {
    List<String> seeds = new ArrayList<>();
    for (Element s : Xml.children(Xml.child(cruise.info, "seedUrlInfoList"), "seedUrlInfo"))
      seeds.add(Xml.text(s, "seedUrl"));
    switch (command) {
      case "updateCruise":
        cruise.info = Xml.child(request, "startupInformation");
        cruise.updated = LocalDateTime.now().withNano(0).toString();
        break;
      case "deleteCruise":
        cruises.remove(name);
        break;
      case "suspendCruise":
      case "resumeCruise":
        cruise.state = command.equals("suspendCruise") ? SUSPENDED : RUNNING;
        break;
      case "getCruiseStatistics":
        x.leaf("alreadyVisitedURLs", 0).leaf("toBeVisitedURLs", seeds.size()).leaf("currentlyBeingVisitedURLs", 0)
            .leaf("errorCount", 0).leaf("cruiseState", cruise.state);
        break;
      case "getGlobalStatistics":
        x.leaf("startTime", cruise.created).leaf("finishTime", "").leaf("alreadyVisitedURLs", 0).leaf("toBeVisitedURLs", seeds.size())
            .leaf("storedCount", 0).leaf("allURLSCount", seeds.size()).leaf("errorCount", 0).leaf("cruiseState", cruise.state)
            .leaf("newIndexed", 0).leaf("newUpdated", 0).leaf("newDeleted", 0).leaf("newVisited", 0);
        break;
      case "getErrorStatistics":
        x.open("ErrList").close("ErrList");
        break;
      case "getCruiseInformation":
        x.open("startupInformation").leaf("cruiseState", cruise.state);
        Xml.children(cruise.info, null).forEach(x::element);
        x.leaf("creationTime", cruise.created).leaf("updateTime", cruise.updated).close("startupInformation");
        break;
      case "getUrlsInfos":
        List<String> asked = Xml.texts(Xml.child(request, "urlList"), "infoURL");
        int from = Integer.parseInt(Xml.text(request, "startFrom")), max = Integer.parseInt(Xml.text(request, "maxCount"));
        int n = 0;
        for (int i = 0; i < seeds.size(); i++)
          if ((asked.isEmpty() || asked.contains(seeds.get(i))) && i >= from && (max <= 0 || n++ < max))
            x.open("urlInfo").leaf("URL", seeds.get(i)).leaf("normalizedURL", seeds.get(i)).leaf("parentUrl", "")
                .leaf("seedUrl", seeds.get(i)).leaf("errorCode", 0).leaf("directoryFlag", 0).leaf("statusFlag", 0)
                .leaf("retryCount", 0).leaf("depth", 0).close("urlInfo");
        break;
      case "exportCruise":
        exports.put(Xml.text(request, "path"), cruise);
        break;
      default: // resetFailedUrlsStates: no URL has failed, nothing was fetched
        break;
    }
  }
}
