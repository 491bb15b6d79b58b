/*
 * Sends queue-server operations over HTTP as XML documents. Each operation is a pair: a format
 * method writes a QServerRequest document from fields inherited from AbstractQueueServer (m_index,
 * choice, m_errCodeList, indexIdList, queueServerLocation, nameSpace, queueParam, failedType), and
 * an execute method builds the matching request object, gives it this server and the keystore and
 * truststore, runs it, and returns what its QueueServerResponseParser extracted. Request classes
 * such as HttpSuspendRequest call back into the format method from formatRequest, so those fields
 * must hold the intended values before the execute method is called.
 */
package com.torberel.trex.core.queueserver;

import com.torberel.trex.TrexException;
import com.torberel.trex.util.xmlwriter.XMLWriter;

class HttpQueueServer extends AbstractQueueServer
{


  HttpQueueServer()
  {
    super();
  }


  // StartXMLRequests: Formating: HTTP RequestType: GetEntries
  public void formatGetEntriesRequest(XMLWriter w) throws Exception
  {
    // Builds QServerRequest > GetEntries > IndexID, Choice, then optional MaxResult and RCodeList,
    // closing elements in reverse order of opening. The integer passed with QServerRequest differs
    // by request type: 2 here, 7 for GetDocuments, 5 for GetParameter, and none for the others.
    w.startDocument();
    w.startElement("QServerRequest", 2);
    w.startElement("GetEntries");
    w.dataElement("IndexID", m_index);

    // choice 2: by document state, 3: by retry level, 1: by explicit document id list
    w.startElement("Choice");
    // At most one branch runs; a choice value other than 1, 2 or 3 still sends an empty Choice
    // element, because its start and end tags are written unconditionally.
    if (choice.getChoice() == 2)
    {
      w.dataElement("DocState", String.valueOf(choice.getDocumentState()));
    }
    else if (choice.getChoice() == 3)
    {
      w.dataElement("RetryLevel", String.valueOf(choice.getRetryCount()));
    }
    else if (choice.getChoice() == 1)
    {
      w.startElement("DocIDList");
      // Empty ids are skipped, so a list ["a", "", "b"] yields two DocID elements; a null entry
      // makes equals throw NullPointerException.
      for (int i = 0; i < choice.getDocIdList().size(); ++i)
      {
        if (!((String) choice.getDocIdList().get(i)).equals(""))
          w.dataElement("DocID", (String) choice.getDocIdList().get(i));

      }
      w.endElement("DocIDList");
    }
    w.endElement("Choice");

    // A MaxResults of 0 is never sent; the element is left out entirely.
    if (choice.getMaxResults() != 0)
    {
      w.dataElement("MaxResult", String.valueOf(choice.getMaxResults()));
    }

    // Null and empty lists are treated alike and produce no RCodeList; each entry is cast to
    // Integer, so a list [3, 7] gives RCode 3 followed by RCode 7.
    if (m_errCodeList != null && m_errCodeList.size() > 0)
    {
      w.startElement("RCodeList");
      for (int i = 0; i < m_errCodeList.size(); i++)
      {
        w.dataElement("RCode", String.valueOf(((Integer) m_errCodeList.get(i)).intValue()));
      }
      w.endElement("RCodeList");
    }

    w.endElement("GetEntries");
    w.endElement("QServerRequest");
    w.endDocument();
  }

  // StartXMLRequests: Execution: HTTP RequestType: GetEntries
  public GetEntriesReturn getEntries() throws TrexException
  {
    // setHttpQueueServer also copies this server's getUseDBProc and getNameSpace4NameServers
    // values into the request, and the SSL stores are set before run so they are available to it.
    HttpGetEntriesRequest request = new HttpGetEntriesRequest(this);
    request.setHttpQueueServer(this);
    request.setSSLData(m_keystore, m_truststore);

    // A non-null m_httpserverurl sends to that URL; otherwise the no-argument run decides the
    // target.
    if (m_httpserverurl != null)
    {
      request.run(m_httpserverurl);
    }
    else
    {
      request.run();
    }
    // getParser stays null until parseResponse is called on this request, so this line relies on
    // run having parsed a reply.
    return request.getParser().getGetEntries();
  }




  // StartXMLRequests: Formating: HTTP RequestType: GetDocuments
  public void formatGetDocumentsRequest(XMLWriter w) throws Exception
  {
    // Same layout and filtering as formatGetEntriesRequest apart from the GetDocuments wrapper and
    // the value 7 passed with QServerRequest, so a change to Choice, MaxResult or RCodeList
    // handling in one has a twin in the other.
    w.startDocument();
    w.startElement("QServerRequest", 7);
    w.startElement("GetDocuments");
    w.dataElement("IndexID", m_index);

    w.startElement("Choice");
    if (choice.getChoice() == 2)
    {
      w.dataElement("DocState", String.valueOf(choice.getDocumentState()));
    }
    else if (choice.getChoice() == 3)
    {
      w.dataElement("RetryLevel", String.valueOf(choice.getRetryCount()));
    }
    else if (choice.getChoice() == 1)
    {
      w.startElement("DocIDList");
      for (int i = 0; i < choice.getDocIdList().size(); ++i)
      {
        if (!((String) choice.getDocIdList().get(i)).equals(""))
          w.dataElement("DocID", (String) choice.getDocIdList().get(i));
      }
      w.endElement("DocIDList");
    }
    w.endElement("Choice");

    if (choice.getMaxResults() != 0)
    {
      w.dataElement("MaxResult", String.valueOf(choice.getMaxResults()));
    }

    if (m_errCodeList != null && m_errCodeList.size() > 0)
    {
      w.startElement("RCodeList");
      for (int i = 0; i < m_errCodeList.size(); ++i)
      {
        w.dataElement("RCode", String.valueOf(((Integer) m_errCodeList.get(i)).intValue()));
      }
      w.endElement("RCodeList");
    }
    w.endElement("GetDocuments");
    w.endElement("QServerRequest");
    w.endDocument();
  }

  // StartXMLRequests: Execution: HTTP RequestType: GetDocuments
  public GetDocumentsReturn getDocuments() throws TrexException
  {
    // Same build, SSL, run and parse sequence as getEntries.
    HttpGetDocumentsRequest request = new HttpGetDocumentsRequest(this);
    request.setHttpQueueServer(this);
    request.setSSLData(m_keystore, m_truststore);

    if (m_httpserverurl != null)
    {
      request.run(m_httpserverurl);
    }
    else
    {
      request.run();
    }

    return request.getParser().getDocuments();
  }


  // StartXMLRequests: Formating: HTTP RequestType: GetQueues
  public void formatGetQueuesRequest(XMLWriter w) throws Exception
  {
    // Chooses the target by precedence: a non-null indexIdList wins, then queueServerLocation, and
    // with neither an empty QueueList is still written.
    w.startDocument();
    w.startElement("QServerRequest");
    w.startElement("GetQueues");

    // An empty but non-null list still takes this branch, sending an empty QueueList and ignoring
    // any location.
    if (indexIdList != null)
    {
      w.startElement("QueueList");
      String id;
      for (int i = 0; i < indexIdList.size(); ++i)
      {
        id = (String) indexIdList.get(i);
        w.dataElement("IndexID", id);
      }
      w.endElement("QueueList");
    }
    else if (queueServerLocation != null)
    {
      w.startElement("QueueServerLocation");
      w.dataElement("Host", queueServerLocation.getHost());
      w.dataElement("Port", String.valueOf(queueServerLocation.getPort()));
      // NameSpace is only written in the location branch, so it has no effect when a queue list is
      // sent.
      if (nameSpace != null)
        w.dataElement("NameSpace", nameSpace);
      w.endElement("QueueServerLocation");
    }
    else if (indexIdList == null && queueServerLocation == null)
    {
      w.startElement("QueueList");
      w.endElement("QueueList");
    }
    w.endElement("GetQueues");
    w.endElement("QServerRequest");
    w.endDocument();
  }

  // StartXMLRequests: Execution: HTTP RequestType: GetQueues
  public QueueStateList getQueues() throws TrexException
  {
    // GetQueues reads no index or choice fields; its target comes only from indexIdList or
    // queueServerLocation.
    HttpGetQueuesRequest request = new HttpGetQueuesRequest(this);
    request.setHttpQueueServer(this);
    request.setSSLData(m_keystore, m_truststore);

    if (m_httpserverurl != null)
    {
      request.run(m_httpserverurl);
    }
    else
    {
      request.run();
    }

    return request.getParser().getQueues();
  }


  // StartXMLRequests: Formating: HTTP RequestType: Suspend
  public void formatSuspendRequest(XMLWriter w) throws Exception
  {
    // With a null indexIdList the Suspend element is sent with no QueueList at all;
    // queueServerLocation is never consulted here.
    w.startDocument();
    w.startElement("QServerRequest");
    w.startElement("Suspend");
    if (indexIdList != null)
    {
      w.startElement("QueueList");
      String id;
      for (int i = 0; i < indexIdList.size(); ++i)
      {
        id = (String) indexIdList.get(i);
        w.dataElement("IndexID", id);
      }
      w.endElement("QueueList");
    }
    w.endElement("Suspend");
    w.endElement("QServerRequest");
    w.endDocument();
  }

  // StartXMLRequests: Execution: HTTP RequestType: Suspend
  public QueueList suspendQueues() throws TrexException
  {
    // Same sequence as the other executors, except that the target is chosen by
    // m_httpserverManuallySet instead of by m_httpserverurl being non-null.
    HttpSuspendRequest request = new HttpSuspendRequest(this);
    request.setHttpQueueServer(this);
    request.setSSLData(m_keystore, m_truststore);

    // When the flag is false, run() is used even if m_httpserverurl holds a value.
    if (!m_httpserverManuallySet)
    {
      request.run();
    }
    else
    {
      request.run(m_httpserverurl);
    }
    return request.getParser().suspend();
  }


  // StartXMLRequests: Formating: HTTP RequestType: Activate
  public void formatActivateRequest(XMLWriter w) throws Exception
  {
    // Same shape as formatSuspendRequest with Activate as the wrapper: a null indexIdList omits
    // QueueList.
    w.startDocument();
    w.startElement("QServerRequest");
    w.startElement("Activate");
    if (indexIdList != null)
    {
      w.startElement("QueueList");
      String id;
      for (int i = 0; i < indexIdList.size(); ++i)
      {
        id = (String) indexIdList.get(i);
        w.dataElement("IndexID", id);
      }
      w.endElement("QueueList");
    }
    w.endElement("Activate");
    w.endElement("QServerRequest");
    w.endDocument();
  }

  // StartXMLRequests: Execution: HTTP RequestType: Activate
  public QueueList activateQueues() throws TrexException
  {
    HttpActivateRequest request = new HttpActivateRequest(this);
    request.setHttpQueueServer(this);
    request.setSSLData(m_keystore, m_truststore);

    if (m_httpserverurl != null)
    {
      request.run(m_httpserverurl);
    }
    else
    {
      request.run();
    }
    return request.getParser().activate();
  }


  // StartXMLRequests: Formating: HTTP RequestType: FlushQueue
  public void formatFlushQueueRequest(XMLWriter w) throws Exception
  {
    // Same shape as formatSuspendRequest with FlushQueue as the wrapper.
    w.startDocument();
    w.startElement("QServerRequest");
    w.startElement("FlushQueue");
    if (indexIdList != null)
    {
      w.startElement("QueueList");
      String id;
      for (int i = 0; i < indexIdList.size(); ++i)
      {
        id = (String) indexIdList.get(i);
        w.dataElement("IndexID", id);
      }
      w.endElement("QueueList");
    }
    w.endElement("FlushQueue");
    w.endElement("QServerRequest");
    w.endDocument();
  }

  // StartXMLRequests: Execution: HTTP RequestType: FlushQueue
  public QueueList flushQueues() throws TrexException
  {
    HttpFlushQueueRequest request = new HttpFlushQueueRequest(this);
    request.setHttpQueueServer(this);
    request.setSSLData(m_keystore, m_truststore);

    if (m_httpserverurl != null)
    {
      request.run(m_httpserverurl);
    }
    else
    {
      request.run();
    }
    return request.getParser().flushQueue();
  }


  // StartXMLRequests: Formating: HTTP RequestType: ShutDown
  public void formatShutDownServerRequest(XMLWriter w) throws Exception
  {
    // queueServerLocation is read without a null check, so it must be set before shutDown; only
    // Host and Port are sent, not nameSpace.
    w.startDocument();
    w.startElement("QServerRequest");
    w.startElement("ShutDown");
    w.startElement("QueueServerLocation");
    w.dataElement("Host", queueServerLocation.getHost());
    w.dataElement("Port", String.valueOf(queueServerLocation.getPort()));
    w.endElement("QueueServerLocation");
    w.endElement("ShutDown");
    w.endElement("QServerRequest");
    w.endDocument();
  }

  // StartXMLRequests: Execution: HTTP RequestType: ShutDown
  public void shutDown() throws TrexException
  {
    // Unlike the other executors this does not call setHttpQueueServer, so the getUseDBProc and
    // namespace values are not copied into the request and its inherited queueServer stays unset;
    // nothing is read back after run.
    HttpShutDownServerRequest request = new HttpShutDownServerRequest(this);
    request.setSSLData(m_keystore, m_truststore);

    // As in suspendQueues, the target depends on m_httpserverManuallySet.
    if (!m_httpserverManuallySet)
    {
      request.run();
    }
    else
    {
      request.run(m_httpserverurl);
    }
  }


  // StartXMLRequests: Formating: HTTP RequestType: GetParameter
  public void formatGetQueueParameterRequest(XMLWriter w) throws Exception
  {
    w.startDocument();
    // Same queue-list shape as formatSuspendRequest, with 5 passed alongside QServerRequest.
    w.startElement("QServerRequest", 5);
    w.startElement("GetParameter");
    if (indexIdList != null)
    {
      w.startElement("QueueList");
      String id;
      for (int i = 0; i < indexIdList.size(); ++i)
      {
        id = (String) indexIdList.get(i);
        w.dataElement("IndexID", id);
      }
      w.endElement("QueueList");
    }
    w.endElement("GetParameter");
    w.endElement("QServerRequest");
    w.endDocument();
  }

  // StartXMLRequests: Execution: HTTP RequestType: GetParameter
  public QueueParameters getQueueParameter() throws TrexException
  {
    HttpGetParameterRequest request = new HttpGetParameterRequest(this);
    request.setHttpQueueServer(this);
    request.setSSLData(m_keystore, m_truststore);

    if (m_httpserverurl != null)
    {
      request.run(m_httpserverurl);
    }
    else
    {
      request.run();
    }
    return request.getParser().getParameter();
  }


  // StartXMLRequests: Formating: HTTP RequestType: SetParameter
  public void formatSetQueueParameterRequest(XMLWriter w) throws Exception
  {
    // IndexID and the two YES/NO flags are always written; every other setting is left out when it
    // equals -1 (numbers) or is null or empty (strings).
    w.startDocument();
    w.startElement("QServerRequest");
    w.startElement("SetParameter");

    // required parameters:
    w.dataElement("IndexID", queueParam.getIndexId());

    // optional parameters:
    if (queueParam.getTraceLevel() != -1)
    {
      w.dataElement("TraceLevel", String.valueOf(queueParam.getTraceLevel()));
    }

    if (queueParam.getIndexBulkSize() != -1)
    {
      w.dataElement("IndexBulkSize", String.valueOf(queueParam.getIndexBulkSize()));
    }

    if (queueParam.getOptimizeBulkSize() != -1)
    {
      w.dataElement("OptimizeBulkSize", String.valueOf(queueParam.getOptimizeBulkSize()));
    }

    if (queueParam.getMaxRetryCount() != -1)
    {
      w.dataElement("MaxRetryCount", String.valueOf(queueParam.getMaxRetryCount()));
    }

    // Maps 0, 1, 2 to time, count, both; a value such as 5 passes the -1 check but matches no
    // case, so nothing is written.
    if (queueParam.getScheduleType() != -1)
    {
      switch (queueParam.getScheduleType())
      {
        case 0 :
          w.dataElement("ScheduleType", "time");
          break;
        case 1 :
          w.dataElement("ScheduleType", "count");
          break;
        case 2 :
          w.dataElement("ScheduleType", "both");
          break;
      }
    }

    // Null and the empty string are both treated as unset; the same rule holds for MergeTime and
    // ReplicationTime.
    if (queueParam.getScheduleTime() != null && !queueParam.getScheduleTime().equals(""))
    {
      w.dataElement("ScheduleTime", queueParam.getScheduleTime());
    }

    if (queueParam.getScheduleMaxDocs() != -1)
    {
      w.dataElement("ScheduleMaxDocs", String.valueOf(queueParam.getScheduleMaxDocs()));
    }

    // The flag is sent in both states, so false goes out as NO rather than being omitted;
    // ReplicateAfterOptimize below works the same way.
    if (queueParam.getInitialMode())
    {
      w.dataElement("InitialMode", "YES");
    }
    else
    {
      w.dataElement("InitialMode", "NO");
    }

    if (queueParam.getMergeTime() != null && !queueParam.getMergeTime().equals(""))
    {
      w.dataElement("MergeTime", queueParam.getMergeTime());
    }

    if (queueParam.getMaxBytesForIndex() != -1)
    {
      w.dataElement("MaxBytesForIndex", String.valueOf(queueParam.getMaxBytesForIndex()));
    }

    if (queueParam.getReplicationTime() != null && !queueParam.getReplicationTime().equals(""))
    {
      w.dataElement("ReplicationTime", queueParam.getReplicationTime());
    }

    if (queueParam.getReplicateAfterOptimize())
    {
      w.dataElement("ReplicateAfterOptimize", "YES");
    }
    else
    {
      w.dataElement("ReplicateAfterOptimize", "NO");
    }
    w.endElement("SetParameter");
    w.endElement("QServerRequest");
    w.endDocument();
  }

  // StartXMLRequests: Execution: HTTP RequestType: SetParameter
  public void setQueueParameter() throws TrexException
  {
    // Runs the request without reading the parser afterwards, so no result is returned.
    HttpSetParameterRequest request = new HttpSetParameterRequest(this);
    request.setHttpQueueServer(this);
    request.setSSLData(m_keystore, m_truststore);

    if (m_httpserverurl != null)
    {
      request.run(m_httpserverurl);
    }
    else
    {
      request.run();
    }
  }


  // StartXMLRequests: Formating: HTTP RequestType: DeleteEntries
  public void formatDeleteEntriesRequest(XMLWriter w) throws Exception
  {
    // Differs from formatGetEntriesRequest: there is no MaxResult element, and document ids are
    // not filtered, so ["a", ""] sends two DocID elements, one of them empty.
    w.startDocument();
    w.startElement("QServerRequest");
    w.startElement("DeleteEntries");
    w.dataElement("IndexID", m_index);

    w.startElement("Choice");
    if (choice.getChoice() == 2)
    {
      w.dataElement("DocState", String.valueOf(choice.getDocumentState()));
    }
    else if (choice.getChoice() == 3)
    {
      w.dataElement("RetryLevel", String.valueOf(choice.getRetryCount()));
    }
    else if (choice.getChoice() == 1)
    {
      w.startElement("DocIDList");
      String docId;
      for (int i = 0; i < choice.getDocIdList().size(); ++i)
      {
        docId = (String) choice.getDocIdList().get(i);
        w.dataElement("DocID", docId);
      }
      w.endElement("DocIDList");
    }
    w.endElement("Choice");

    if (m_errCodeList != null && m_errCodeList.size() > 0)
    {
      w.startElement("RCodeList");
      for (int i = 0; i < m_errCodeList.size(); i++)
      {
        w.dataElement("RCode", String.valueOf(((Integer) m_errCodeList.get(i)).intValue()));
      }
      w.endElement("RCodeList");
    }
    w.endElement("DeleteEntries");
    w.endElement("QServerRequest");
    w.endDocument();
  }

  // StartXMLRequests: Execution: HTTP RequestType: DeleteEntries
  public QueueList deleteEntries() throws TrexException
  {
    HttpDeleteEntriesRequest request = new HttpDeleteEntriesRequest(this);
    request.setHttpQueueServer(this);
    request.setSSLData(m_keystore, m_truststore);

    if (m_httpserverurl != null)
    {
      request.run(m_httpserverurl);
    }
    else
    {
      request.run();
    }
    return request.getParser().deleteEntries();
  }


  // StartXMLRequests: Formating: HTTP RequestType: DeleteQueues
  public void formatDeleteQueuesRequest(XMLWriter w) throws Exception
  {
    // indexIdList is read without a null check, so it must be set; an empty list sends an empty
    // QueueList.
    w.startDocument();
    w.startElement("QServerRequest");
    w.startElement("DeleteQueues");
    w.startElement("QueueList");
    String id;
    for (int i = 0; i < indexIdList.size(); ++i)
    {
      id = (String) indexIdList.get(i);
      w.dataElement("IndexID", id);
    }
    w.endElement("QueueList");
    w.endElement("DeleteQueues");
    w.endElement("QServerRequest");
    w.endDocument();
  }

  // StartXMLRequests: Execution: HTTP RequestType: DeleteQueues
  public QueueList deleteQueues() throws TrexException
  {
    HttpDeleteQueuesRequest request = new HttpDeleteQueuesRequest(this);
    request.setHttpQueueServer(this);
    request.setSSLData(m_keystore, m_truststore);

    if (m_httpserverurl != null)
    {
      request.run(m_httpserverurl);
    }
    else
    {
      request.run();
    }
    return request.getParser().deleteQueues();
  }


  // StartXMLRequests: Formating: HTTP RequestType: ResetFailedEntries
  public void formatResetFailedEntries(XMLWriter w) throws Exception
  {
    // The Source is a queue list when queueServerLocation is null and a location otherwise, so
    // here a location takes precedence over indexIdList, the reverse of formatGetQueuesRequest; in
    // the list case indexIdList must be non-null.
    w.startDocument();
    w.startElement("QServerRequest");
    w.startElement("ResetFailedEntries");
    w.startElement("Source");
    if (queueServerLocation == null)
    {
      w.startElement("QueueList");
      for (int i = 0; i < indexIdList.size(); i++)
        w.dataElement("IndexID", (String) indexIdList.get(i));
      w.endElement("QueueList");
    }
    else
    {
      w.startElement("QueueServerLocation");
      w.dataElement("Host", queueServerLocation.getHost());
      w.dataElement("Port", String.valueOf(queueServerLocation.getPort()));
      w.endElement("QueueServerLocation");
    }
    w.endElement("Source");
    // failedType is sent as its decimal string, with no range check.
    w.dataElement("FailedDocStateType", String.valueOf(failedType));
    if (m_errCodeList != null && m_errCodeList.size() > 0)
    {
      w.startElement("RCodeList");
      for (int i = 0; i < m_errCodeList.size(); i++)
      {
        w.dataElement("RCode", String.valueOf(((Integer) m_errCodeList.get(i)).intValue()));
      }
      w.endElement("RCodeList");
    }
    w.endElement("ResetFailedEntries");
    w.endElement("QServerRequest");
    w.endDocument();
  }

  // StartXMLRequests: Execution: HTTP RequestType: ResetFailedEntries
  public QueueList resetFailedEntries() throws TrexException
  {
    // Same build, SSL, run and parse sequence as getEntries.
    HttpResetFailedEntriesRequest request = new HttpResetFailedEntriesRequest(this);
    request.setHttpQueueServer(this);
    request.setSSLData(m_keystore, m_truststore);

    if (m_httpserverurl != null)
    {
      request.run(m_httpserverurl);
    }
    else
    {
      request.run();
    }
    return request.getParser().resetFailedEntries();
  }
}
