package com.torberel.trex.core.queueserver;

import com.sap.tc.logging.Location;
import com.torberel.trex.TrexException;
import com.torberel.trex.core.BaseManager;
import com.torberel.trex.core.util.HttpServerURL;

import java.util.ArrayList;

/** QueueServerManager.
 *	Top level queueserver client API class.
 */
public class QueueServerManager extends BaseManager {
    private String mode;
	private String m_httpserverurl;
	private boolean m_httpserverManuallySet = false;

    private QueueEntryChoice choice;
    private ArrayList indexIdList = new ArrayList();
    private String m_indexId;
    private com.torberel.trex.core.util.Location queueServerLocation;
    private ArrayList errCodeList = new ArrayList();

    // Document states in queue
    public static final int TREX_QDOC_STATE_TO_RESOLVE               = 0;
    public static final int TREX_QDOC_STATE_RESOLVE_URL_FAILED       = 1;
    public static final int TREX_QDOC_STATE_TO_TRANSMIT              = 2;
    public static final int TREX_QDOC_STATE_TRANSMIT_FAILED          = 3;
    public static final int TREX_QDOC_STATE_TO_SYNCHRONIZE           = 4;
    public static final int TREX_QDOC_STATE_SYNCHRONIZE_FAILED       = 5;
    public static final int TREX_QDOC_STATE_SYNCHRONIZED             = 6;
    public static final int TREX_QDOC_STATE_INVALID                  = 7;
    public static final int TREX_QDOC_STATE_DELAYED                  = 8;
    public static final int TREX_QDOC_STATE_PREPROCESSING            = 9;
    public static final int TREX_QDOC_STATE_TRANSMITTING             = 10;
    public static final int TREX_QDOC_STATE_SYNCHRONIZING            = 11;


    // Document actions
    public static final int TREX_QDOC_ACTION_INDEX_DOC           = 0;
    public static final int TREX_QDOC_ACTION_DEINDEX_DOC         = 1;
    public static final int TREX_QDOC_ACTION_INVALID             = 2;


    // TREX Queue states ...
    public static final int TREX_QUEUE_STATE_IDLE                = 0;
    public static final int TREX_QUEUE_STATE_INDEXING            = 1;
    public static final int TREX_QUEUE_STATE_INDEXING_SUSPEND_IN_PROGRESS = 2;
    public static final int TREX_QUEUE_STATE_OPTIMIZING          = 3;
    public static final int TREX_QUEUE_STATE_OPTIMIZING_SUSPEND_IN_PROGRESS = 4;
    public static final int TREX_QUEUE_STATE_SUSPEND             = 5;
    public static final int TREX_QUEUE_STATE_STOPPED             = 6;
    public static final int TREX_QUEUE_STATE_INVALID             = 7;
    public static final int TREX_QUEUE_STATE_REPAIRING           = 8;
    public static final int TREX_QUEUE_STATE_MERGING             = 9;
    public static final int TREX_QUEUE_STATE_REPLICATING         = 10;
    public static final int TREX_QUEUE_STATE_REPAIRING_SUSPEND_IN_PROGRESS = 11;
    public static final int TREX_QUEUE_STATE_MERGING_SUSPEND_IN_PROGRESS = 12;
    public static final int TREX_QUEUE_STATE_REPLICATING_SUSPEND_IN_PROGRESS = 13;

	public static final int TREX_QUEUE_STATE_TO_BE_ROLLBACKED         = 14;
	public static final int TREX_QUEUE_STATE_TO_BE_ROLLBACKED_SUSPENDED = 15;
	public static final int TREX_QUEUE_STATE_ROLLINGBACK              =		16;
	public static final int TREX_QUEUE_STATE_ROLLINGBACK_SUSPEND_IN_PROGRESS	= 17;

    // schedule type
    public static final int TREX_SCHEDULE_TYPE_TIME = 0;
    public static final int TREX_SCHEDULE_TYPE_COUNT =  1;
    public static final int TREX_SCHEDULE_TYPE_BOTH =  2;
    public static final int TREX_SCHEDULE_TYPE_INVALID = 3;

    // choice
    public static final int QE_CHOICE_CHOICE_UNKNOWN = 0;
    public static final int QE_CHOICE_CHOICE_KEYS = 1;
    public static final int QE_CHOICE_CHOICE_DOCSTATE = 2;
    public static final int QE_CHOICE_CHOICE_RETRY_COUNT = 3;

    // failed types
    public static final int TREX_QDOC_STATE_FAILED_URL_RESOLVE = 0;
    public static final int TREX_QDOC_STATE_FAILED_TRANSMIT = 1;
    public static final int TREX_QDOC_STATE_FAILED_SYNCHRONIZE = 2;
    public static final int TREX_QDOC_STATE_FAILED_INVALID = 3;

	/** Log */
	private static Location log = Location.getLocation(loadClass(
		"com.torberel.trex.core.queueserver.QueueServerManager").getName());

    /** Sets the target Queue Server Location.
     * @param queueServerHost Host name of the target Queue Server.
     * @param queueServerPort Port of the target Queue Server.
     */
    public void setQueueServerLocation(String queueServerHost, int queueServerPort) throws TrexException {
        // Changing the location empties the index id list, so index ids added before this call are
        // dropped and must be added again afterwards.
        queueServerLocation = new com.torberel.trex.core.util.Location(queueServerHost, queueServerPort);
        indexIdList = new ArrayList();
        m_indexId = null;
    }

    /** Change the queue parameter of the given queue
     */
    public void setQueueParameter(QueueParameter qp) throws TrexException {
        // Each call builds a fresh server instance, so the parameter goes only to this request and
        // nothing persists between calls.
        AbstractQueueServer queueServer = getNewQueueServerInstance();
        queueServer.setQueueParam(qp);
        queueServer.setQueueParameter();
    }

    /** Sets QueueEntryChoice
     * @param choice QueueEntryChoice instance
     */
    public void setQueueEntryChoice(QueueEntryChoice choice) {
        this.choice = choice;
    }

    /** Sets index id
     * @param indexName Index Name
     */
    public void setIndexId(String indexName) throws TrexException {
        // Replaces any earlier selection: afterwards the list holds exactly this one index and
        // m_indexId matches it.
        m_indexId = indexName;
        indexIdList.clear();
        indexIdList.add(indexName);
    }

    /** Overloaded version that also sets the HTTP server URL manually.
    * Sets index id
    * @param indexName
    */
    public void setIndexId(String indexName, String searchEngine,
        String mode, String host, int port, String file) throws TrexException {
        // The list is cleared before adding, unlike addIndexId, so this call always leaves exactly
        // one index selected.
        indexIdList.clear();
        indexIdList.add(indexName);
        m_indexId = indexName;
        this.mode = mode;
        // Once set, the flag is never reset here, so every later request goes to this URL,
        // including after setIndexId(String).
        m_httpserverManuallySet = true;
        // The URL is built and stored as a string, then parsed again in getNewQueueServerInstance;
        // an invalid one only fails there, with error 7219.
        m_httpserverurl = HttpServerURL.getURL(mode, host, port, file).toString();
    }

    /** Gets the current Queue state for every Index available on a TREX instance.
     * @return QueueStateList
     */
    public QueueStateList getQueues() throws TrexException {
        // This empty list is always replaced by the server result; no index list or location is
        // passed, so the server instance uses its own defaults.
        QueueStateList result = new QueueStateList();
        AbstractQueueServer queueserver = getNewQueueServerInstance();
        result = queueserver.getQueues();
        return result;
    }

    public QueueStateList getQueuesByIndexId() throws TrexException{
        QueueStateList result = new QueueStateList();
        // Error 7230 is raised when no index has been set; the null test cannot hit in this class,
        // since the list is never assigned null.
        if (indexIdList == null || indexIdList.isEmpty()) {
            throw new TrexException(7230); // No Queue server location or index name set.
        }
        AbstractQueueServer queueserver = getNewQueueServerInstance();
        queueserver.setIndexIdList(indexIdList);
        log.infoT("GetQueues started");
        result = queueserver.getQueues();
        log.infoT("GetQueues finished");
        return result;
    }

    public QueueStateList getQueuesByQueueServerLocation(String nameSpace) throws TrexException {
        AbstractQueueServer queueServer = getNewQueueServerInstance();
        // The server instance is created before the location check, so a missing location still
        // costs one instance, and no request is sent.
        queueServer.setNameSpace(nameSpace);
        // Error 7236 means the location was never set through setQueueServerLocation.
        if (queueServerLocation == null) {
            throw new TrexException(7236);
        }
        queueServer.setQueueServerLocation(queueServerLocation);
        log.infoT("Start of Get Queues by Location");
        QueueStateList qsl = queueServer.getQueues();
        log.infoT("End of get Queues by Location");
        return qsl;
    }

    public QueueStateList getQueuesByQueueServerLocation() throws TrexException {
        AbstractQueueServer queueserver = getNewQueueServerInstance();
        if (queueServerLocation == null) {
            throw new TrexException(7236); // QueueServer location not set
        }
        queueserver.setQueueServerLocation(queueServerLocation);
        log.infoT("Start of Get Queues by Location");
        QueueStateList qsl = queueserver.getQueues();
        log.infoT("End of get Queues by Location");
        return qsl;
    }

    /** Gets the content of the QueueEntry space
     * @return QueueEntrys
     */
    public GetEntriesReturn getEntries() throws TrexException {
        // Only m_indexId is checked, so getEntries works on the first index added, even when more
        // ids are in the list.
        if (m_indexId == null) {
            throw new TrexException(7230);  // No Queue server location or index name set.
        }
        AbstractQueueServer queueserver = getNewQueueServerInstance();
        // choice may still be null if setQueueEntryChoice was never called; it is passed on
        // unchanged.
        queueserver.setChoice(choice);
        queueserver.setIndex(m_indexId);
        // The shared errCodeList is passed without a copy, so codes from addErrorCode stay in
        // effect for every later call.
        queueserver.setErrCodeList(errCodeList);
        log.infoT("Start of Get Entries");
        GetEntriesReturn getEn = queueserver.getEntries();
        log.infoT("End of Get Entries");
        return getEn;
    }

    /** Gets the documents of the queue
     * @return Docs
     */
    public GetDocumentsReturn getDocuments() throws TrexException {
        if (m_indexId == null) {
            throw new TrexException(7230);  // No Queue server location or index name set.
        }
        AbstractQueueServer queueserver = getNewQueueServerInstance();
        queueserver.setChoice(choice);
        queueserver.setIndex(m_indexId);
        queueserver.setErrCodeList(errCodeList);
        log.infoT("Start of Get Documents");
        GetDocumentsReturn getDocs = queueserver.getDocuments();
        log.infoT("End of Get Documents");
        return getDocs;
    }

    /** Gets the queue parameters for the indexes,
     * @return QueueParam
     */
    public QueueParameters getQueueParameter() throws TrexException {
        // Unlike getEntries, this call works on the whole index id list, not only m_indexId.
        if (indexIdList == null || indexIdList.isEmpty()) {
            throw new TrexException(7230); // No Queue server location or index name set.
        }
        AbstractQueueServer queueserver = getNewQueueServerInstance();
        queueserver.setIndexIdList(indexIdList);
        log.infoT("Start of Get Queue Parameter");
        QueueParameters result = queueserver.getQueueParameter();
        log.infoT("End of Get Queue Parameter");
        return result;
    }

    /** Adds index id
     * @param indexName Index Name
     */
    public void addIndexId(String indexName) throws TrexException {
        // The first index added becomes m_indexId, which single-index calls such as getEntries and
        // deleteEntries use; adding more ids leaves it unchanged.
        if (m_indexId == null) {
            m_indexId = indexName;
        }
        // No duplicate check is made, so adding the same name twice puts it twice in the list sent
        // to the server.
        indexIdList.add(indexName);
    }

    /** Overloaded version that also sets the HTTP server URL manually.
	 * Adds index id
	 * @param indexName
	 */
	public void addIndexId(String indexName, String searchEngine,
		String mode, String host, int port, String file) throws TrexException {
		// The URL is built before the index is recorded, so if building fails, the index list and
		// m_indexId stay unchanged.
		m_httpserverurl = HttpServerURL.getURL(mode, host, port, file).toString();
		m_httpserverManuallySet = true;
		if (m_indexId == null) {
			m_indexId = indexName;
		}
		indexIdList.add(indexName);
	}

    /** Sets ErrorCode of QueueEntries
     * @param errorCode ErrorCode of QueueEntries
     */
    public void addErrorCode(Integer errorCode) {
        // Codes only build up; nothing here removes them, and each later entry call passes all of
        // them.
        errCodeList.add(errorCode);
    }

    /** Suspends the queues for the indexes (index ids are held in the index id list).
     * @return QueueList
     */
    public QueueList suspendQueues() throws TrexException {
        QueueList result = new QueueList();
        // The list is checked before the server instance is built, so an empty selection fails
        // with 7230 and sends no request.
        if (indexIdList == null || indexIdList.isEmpty()) {
            throw new TrexException(7230); // No Queue server location or index name set.
        }
        AbstractQueueServer qs = getNewQueueServerInstance();
        qs.setIndexIdList(indexIdList);
        log.infoT("Suspend Queues started.");
        result = qs.suspendQueues();
        log.infoT("Suspend Queues finished.");
        return result;
    }

    /** Flushes the internal State of the queues for the indexes (index ids are held in the index id list).
     * @return QueueList
     */
    public QueueList flushQueues() throws TrexException {
        QueueList result = new QueueList();
        if (indexIdList == null || indexIdList.isEmpty()) {
            throw new TrexException(7230); // No Queue server location or index name set.
        }
        AbstractQueueServer qs = getNewQueueServerInstance();
        qs.setIndexIdList(indexIdList);
        log.infoT("Flush Queues started.");
        result = qs.flushQueues();
        log.infoT("Flush Queues finished.");
        return result;
    }

    /** Activate the queues for the indexes (index ids are held in the index id list).
     * @return QueueList
     */
    public QueueList activateQueues() throws TrexException {
        QueueList result = new QueueList();
        if (indexIdList == null || indexIdList.isEmpty()) {
            throw new TrexException(7230); // No Queue server location or index name set.
        }
        AbstractQueueServer qs = getNewQueueServerInstance();
        qs.setIndexIdList(indexIdList);
        log.infoT("Start of Activate Queues");
        result = qs.activateQueues();
        log.infoT("End of Activate Queues");
        return result;
    }

    /** Deletes the entries in the queues for the queues set with setIndexId()
     * @return QueueList
     */
    public QueueList deleteEntries() throws TrexException {
        AbstractQueueServer queueserver = getNewQueueServerInstance();
        queueserver.setChoice(choice);
        // The empty-string test is extra here; other single-index calls reject only null.
        if ((m_indexId == null) || m_indexId.equals("")) {
            throw new TrexException(7230); // No Queue server location or index name set.
        }
        queueserver.setIndex(m_indexId);
        queueserver.setErrCodeList(errCodeList);
        log.infoT("Delete Entries started.");
        QueueList delEn = queueserver.deleteEntries();
        log.infoT("Delete Entries finished.");
        return delEn;
    }

    /** Shutdown of the Queue Server is not supported;
     * always throws UnsupportedOperationException.
     */
    public boolean shutDownServer(String host, int port) throws TrexException {
        throw new UnsupportedOperationException("Method shutDownServer() not yet implemented.");
    }

    /** Reset the QueueEntries, which are failed in the QueueServer. It will result in a state update
       * to e.g. TREX_QDOC_STATE_TO_RESOLVE when the QueueEntry is processed again the next time.
       */
    public QueueList resetFailedEntries(int failedType, ArrayList errCodes) throws TrexException {
        // The second check below tests the same condition as this one, so only this first check
        // can raise the error.
        if (indexIdList == null || indexIdList.isEmpty()) {
            throw new TrexException(7230); // No Queue server location or index name set.
        }
        if (indexIdList == null || indexIdList.size() == 0) {
            throw new TrexException(7230); // No Queue server location or index name set.
        }
        AbstractQueueServer queueserver = getNewQueueServerInstance();
        queueserver.setIndexIdList(indexIdList);
        // Here the error codes come from the caller, not from errCodeList built with addErrorCode.
        queueserver.setErrCodeList(errCodes);
        queueserver.setFailedType(failedType);

        QueueList qsl = queueserver.resetFailedEntries();
        return qsl;
    }

    /** Reset the QueueEntries, which are failed in the QueueServer. It will result in a state update
       * to e.g. TREX_QDOC_STATE_TO_RESOLVE when the QueueEntry is processed again the next time.
       */
    public QueueList resetFailedEntriesByQueues(int failedType) throws TrexException {
        if (indexIdList == null || indexIdList.isEmpty()) {
            throw new TrexException(7230); // No Queue server location or index name set.
        }
        AbstractQueueServer queueserver = getNewQueueServerInstance();
        queueserver.setIndexIdList(indexIdList);
        queueserver.setFailedType(failedType);
        // A null location is passed on purpose, so this reset targets the listed indexes, not a
        // stored location.
        queueserver.setQueueServerLocation(null);
        QueueList qsl = queueserver.resetFailedEntries();
        return qsl;
    }

    /** Reset the QueueEntries, which are failed in the QueueServer. It will result in a state update
    * to e.g. TREX_QDOC_STATE_TO_RESOLVE when the QueueEntry is processed again the next time.
    */
    public QueueList resetFailedEntriesByQueueServerLocation(int failedType) throws TrexException {
        AbstractQueueServer queueserver = getNewQueueServerInstance();
        if (queueServerLocation == null) {
            throw new TrexException(7236); // queue server location not set
        }
        queueserver.setQueueServerLocation(queueServerLocation);
        // A null index list is passed, so this reset targets the whole queue server location, not
        // single indexes.
        queueserver.setIndexIdList(null);
        queueserver.setFailedType(failedType);
        QueueList qsl = queueserver.resetFailedEntries();
        return qsl;
    }

	/**
	 * Returns a new QueueServer instance.
	 */
	private AbstractQueueServer getNewQueueServerInstance() throws TrexException {
		HttpQueueServer httpQueueServer = new HttpQueueServer();
        httpQueueServer.setUseDBProc(m_bUseDBProc);
        httpQueueServer.setNameSpace4NameServers(getNameSpace4NameServers());
        httpQueueServer.setIndexUser(m_indexUser);  
        httpQueueServer.setSSLApplicationPath(m_SSLApplicationPath);  

		// Without a manual URL, the HttpQueueServer keeps its own endpoint, which is not set here.
		if (m_httpserverManuallySet ) {
			httpQueueServer.setHttpServerManuallySet(m_httpserverManuallySet);
			try {
				httpQueueServer.setURL(HttpServerURL.getURL(m_httpserverurl));
				log.infoT("URL manually set to: '" + m_httpserverurl + "'");
			}
			catch (TrexException e1) {
				// url is not valid! handle exception
				log.errorT("URL: '" + m_httpserverurl +"' is not a valid URL: " + e1.getMessage());
				// The parse error is logged with its message, then replaced by 7219 with the URL
				// attached, so the first cause is only in the log.
				throw new TrexException(7219, m_httpserverurl);
			}
		}
		return httpQueueServer;
	}

/**
 * Turns the checked ClassNotFoundException into an error, so it can be used in the static field
 * initializer for the log.
 */
static Class loadClass(String className) {
    try { return  Class.forName(className); }
    catch (ClassNotFoundException ex) {
        throw new NoClassDefFoundError(ex.getMessage());
    }
}


}
