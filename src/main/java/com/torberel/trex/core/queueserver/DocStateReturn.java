package com.torberel.trex.core.queueserver;

/**
 * The number of entries of a queue in one document state (TREX_QDOC_STATE_* of
 * QueueServerManager).
 */
public class DocStateReturn {
    private int docState;
    private int docSum;

    /**
     * With this constructor, state and sum stay 0.
     */
    public DocStateReturn() {
    }

    public DocStateReturn(int docState, int docSum) {
        this.docState = docState;
        this.docSum = docSum;
    }

    public int getDocState() { return docState; }
    public int getDocSum() { return docSum; }
}
