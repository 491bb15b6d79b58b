/*
 * Sends a createCruise request to the cruiser over HTTP and writes the XML body for it.
 * createCruise stores the cruise name and startup settings on the instance, then runs an
 * HttpCreateCruiseRequest, which calls back into formatCreateCruiseRequest to build the body. The
 * format methods read those stored fields, so they rely on createCruise having set them first. The
 * body nests startupInformation inside createCruise inside CruiserRequest, with the host and index
 * document sections written by helper methods. A URL given through setHttpServer is passed to the
 * request's run call; otherwise run is called without one.
 */
package com.torberel.trex.core.cruiser;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.DocAttribute;
import com.torberel.trex.core.Document;
import com.torberel.trex.core.util.HttpServerURL;
import com.torberel.trex.util.xmlwriter.XMLWriter;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public class HttpCruise extends AbstractCruiser {

  /**
   * Set together with m_httpserverurl by setHttpServer; while it is false, createCruise ignores
   * m_httpserverurl.
   */
  protected boolean m_httpserverManuallySet = false;

  protected String m_httpserverurl;

  public void setHttpServer(String url) {
    m_httpserverurl = url;
    m_httpserverManuallySet = true;
  }

  public void createCruise(String cruiseName, StartupInformation startupInfo) throws TrexException {

    // Both must be stored before the request runs, because the request builds its body by calling
    // formatCreateCruiseRequest on this object, which reads them.
    m_startupInformation = startupInfo;
    m_cruiseName = cruiseName;

    HttpCreateCruiseRequest getCreateCruise = new HttpCreateCruiseRequest(this);
    if (!m_httpserverManuallySet) {
      getCreateCruise.run();
    }
    else {
      // The URL string stored by setHttpServer is parsed back with HttpServerURL.getURL and given
      // to run as the target.
      getCreateCruise.run(HttpServerURL.getURL(m_httpserverurl));
    }
  }

  public void formatHostInformation(XMLWriter w) throws Exception {

    // With no hosts, the whole HostInformations element is left out rather than written empty;
    // entries come out in the map's iteration order, and only their values are used.
    if (!m_startupInformation.m_hostInfoList.isEmpty()) {
      w.startElement("HostInformations");

      Set hostInfoSet = m_startupInformation.m_hostInfoList.entrySet();
      Iterator it = hostInfoSet.iterator();
      while (it.hasNext()) {
        // Get element
        Map.Entry entry = (Map.Entry) it.next();
        HostInfo hostInformation = (HostInfo) entry.getValue();

        w.startElement("HostInformation");

        w.dataElement("hostName", hostInformation.getHostName());
        w.dataElement("userName", hostInformation.getUserName());
        w.dataElement("passWd", hostInformation.getPassWord());
        w.dataElement("graceTime", hostInformation.getGraceTime());
        w.dataElement("crawlingPeriod", hostInformation.getCrawlingPeriod());
        w.dataElement("robotsRule", hostInformation.getRobotsRule());

        w.endElement("HostInformation");

      }

      w.endElement("HostInformations");
    }
  }

  public void formatStartupInformation(XMLWriter w) throws Exception {

    // Elements are written in a fixed order; optional values that are null (crawlingAlgorithm,
    // cruiseExtension, ResultConnector, destinationId) are left out, while the numeric and flag
    // settings are always written through String.valueOf.
    w.startElement("startupInformation");

    if (m_startupInformation.getCrawlingAlgorithm() != null) {
      w.dataElement("crawlingAlgorithm", m_startupInformation.getCrawlingAlgorithm());
    }

    if (m_startupInformation.getCruiseExtension() != null) {
      w.dataElement("cruiseExtension", m_startupInformation.getCruiseExtension());
    }
    
    w.dataElement("maxDepth", String.valueOf(m_startupInformation.getMaxDepth()));

    // Elements of regularExpressionList
    if (!m_startupInformation.m_regularExpressionList.isEmpty()) {
      w.startElement("RegularExpressions");
      // Walks from the end with previous(), so entries come out last to first: a list [a, b, c] is
      // written as c, b, a. The seed URL, file extension and exclude dir lists below are written
      // the same way.
      ListIterator it = m_startupInformation.m_regularExpressionList
          .listIterator(m_startupInformation.m_regularExpressionList.size());
      while (it.hasPrevious()) {
        w.dataElement("regularExpression", (String) it.previous());
      }

      w.endElement("RegularExpressions");
    }

    // Elements of seedUrlsList
    if (!m_startupInformation.m_seedUrlsList.isEmpty()) {
      w.startElement("SeedUrls");
      ListIterator it = m_startupInformation.m_seedUrlsList.listIterator(m_startupInformation.m_seedUrlsList
          .size());
      while (it.hasPrevious()) {
        w.dataElement("seedUrl", (String) it.previous());
      }

      w.endElement("SeedUrls");
    }

    // Elements of indexDocumentList
    if (!m_startupInformation.m_indexDocumentList.isEmpty()) {
      // Only reached for a non-empty list, since formatIndexDocument itself always writes the
      // IndexDocumentList wrapper.
      formatIndexDocument(w);
    }

    // Elements of fileExtensionList
    if (m_startupInformation.getFileExtensionList().length() > 0) {
      // A non-empty getFileExtensionList string wins and is written as one FileExtensionsList
      // element; the m_fileExtensionList entries are used only when that string is empty.
      w.dataElement("FileExtensionsList", m_startupInformation.getFileExtensionList());
    }
    else if (!m_startupInformation.m_fileExtensionList.isEmpty()) {
      w.startElement("FileExtensions");
      ListIterator it = m_startupInformation.m_fileExtensionList.listIterator(m_startupInformation.m_fileExtensionList
          .size());
      while (it.hasPrevious()) {
        w.dataElement("fileExtension", (String) it.previous());
      }

      w.endElement("FileExtensions");
    }

    // Element of excludeDirList
    if (!m_startupInformation.m_excludeDirList.isEmpty()) {
      w.startElement("ExcludeDirList");
      ListIterator it = m_startupInformation.m_excludeDirList.listIterator(m_startupInformation.m_excludeDirList
          .size());
      while (it.hasPrevious()) {
        w.dataElement("excludeDir", (String) it.previous());
      }

      w.endElement("ExcludeDirList");
    }

    if (m_startupInformation.getResultConnector() != null) {
      ResultConnector rc = m_startupInformation.getResultConnector();
      w.startElement("ResultConnector");
      w.dataElement("itsUseQueueServer", String.valueOf(rc.getItsUseQueueServer()));
      w.dataElement("itsOptimize", String.valueOf(rc.getItsOptimize()));
      w.dataElement("itsOptimizeEvery", String.valueOf(rc.getItsOptimizeEvery()));
      w.dataElement("itsDeindex", String.valueOf(rc.getItsDeindex()));
      w.endElement("ResultConnector");
    }

    if (m_startupInformation.getDestinationId() != null) {
      w.dataElement("destinationId", m_startupInformation.getDestinationId());
    }

    // These settings have no null check and appear in every request.
    w.dataElement("runMode", String.valueOf(m_startupInformation.getRunMode()));

    w.dataElement("retryCount", String.valueOf(m_startupInformation.getRetryCount()));

    w.dataElement("numberOfPPS", String.valueOf(m_startupInformation.getNumberOfPPS()));

    w.dataElement("isSuspended", String.valueOf(m_startupInformation.getIsSuspended()));

    w.dataElement("sendAttrToPPS", String.valueOf(m_startupInformation.getSendAttrToPPS()));

    // get host information.. 
    formatHostInformation(w);

    w.endElement("startupInformation");
  }

  /**
   * Writes one Document element for each entry of m_indexDocumentList in forward list order,
   * unlike the reversed lists in formatStartupInformation.
   */
  public void formatIndexDocument(XMLWriter w) throws Exception {

    Document document = null;
    DocAttribute documentAttribute = null;

    w.startElement("IndexDocumentList");

    ListIterator it = m_startupInformation.m_indexDocumentList.listIterator();
    while (it.hasNext()) {
      w.startElement("Document");
      document = (Document) it.next();
      w.dataElement("DocID", document.getDocumentKey());
      w.dataElement("LAISO", document.getDocumentLanguage());
      if (document.getContentCodepage() != null) {
        w.dataElement("CodePage", document.getContentCodepage());
      }

      // The boolean flags are sent as the strings YES and NO.
      if (document.getClassificationRelevant()) {
        w.dataElement("ClassificationRelevantFlag", "YES");
      }
      else {
        w.dataElement("ClassificationRelevantFlag", "NO");
      }

      if (document.getSearchRelevant()) {
        w.dataElement("SearchRelevantFlag", "YES");
      }
      else {
        w.dataElement("SearchRelevantFlag", "NO");
      }

      //type of content: U-Unicode
      w.dataElement("ContentType", "U");
      w.dataElement("Content", document.getContentString());

      //For the Attributes
      documentAttribute = document.getFirstDocumentAttribute();
      // Attributes are read by calling getFirstDocumentAttribute and then getNextDocumentAttribute
      // until it returns null; a document with no first attribute gets no DocAttrList element at
      // all.
      if (documentAttribute != null) {
        w.startElement("DocAttrList");

        while (documentAttribute != null) {
          w.startElement("DocAttr");
          w.dataElement("Name", documentAttribute.getAttributeName());
          w.dataElement("Value1", documentAttribute.getValue1());
          // Value2 is skipped when null, while Operator and Type are skipped when their strings
          // are empty.
          if (documentAttribute.getValue2() != null) {
            w.dataElement("Value2", documentAttribute.getValue2());
          }
          if (documentAttribute.getAttributeOperator().length() > 0) {
            w.dataElement("Operator", documentAttribute.getAttributeOperator());
          }
          if (documentAttribute.getAttributeType().length() > 0) {
            w.dataElement("Type", documentAttribute.getAttributeType());
          }
          w.endElement("DocAttr");
          documentAttribute = document.getNextDocumentAttribute();
        }
        w.endElement("DocAttrList");
      }
      w.endElement("Document");
    }
    w.endElement("IndexDocumentList");

  }

  /**
   * Builds the full request body: a CruiserRequest root holding one createCruise element, with the
   * cruise name followed by the startupInformation block.
   */
  public void formatCreateCruiseRequest(XMLWriter w) throws Exception {
    w.startDocument();
    w.startElement("CruiserRequest");
    w.startElement("createCruise");
    w.dataElement("cruiseName", m_cruiseName);

    //Get all the startup information
    formatStartupInformation(w);
    w.endElement("createCruise");
    w.endElement("CruiserRequest");
    w.endDocument();
  }
}
