package com.torberel.trex.core.queueserver;

import com.torberel.trex.TrexReturn;

/**
 * One entry of a queue: the document id, its size, state (TREX_QDOC_STATE_* of
 * QueueServerManager), action (TREX_QDOC_ACTION_*), retry count and the return of its processing.
 */
public class QueueDocReturn {
    /**
     * There are no setters, so every field is fixed at construction. The TrexReturn is held as
     * passed, not copied.
     */
    private String docId;
    private TrexReturn trexReturn;
    private int docSize;
    private int qDocState;
    private int qDocAction;
    private int retryCount;

    public QueueDocReturn() {
        // Default entry: empty id, a TrexReturn made from 0, and zero size, state, action and
        // retry count.
        this("", new TrexReturn(0), 0, 0, 0, 0);
    }

    /**
     * The int values are stored as given, with no check against the TREX_QDOC_* constants.
     */
    public QueueDocReturn(String docId, TrexReturn trexReturn, int docSize, int qDocState, int qDocAction, int retryCount) {
        this.docId = docId;
        this.trexReturn = trexReturn;
        this.docSize = docSize;
        this.qDocState = qDocState;
        this.qDocAction = qDocAction;
        this.retryCount = retryCount;
    }

    public String getDocId() { return docId; }
    public TrexReturn getTrexReturn() { return trexReturn; }
    public int getDocSize() { return docSize; }
    public int getQDocState() { return qDocState; }
    public int getQDocAction() { return qDocAction; }
    public int getRetryCount() { return retryCount; }
}
