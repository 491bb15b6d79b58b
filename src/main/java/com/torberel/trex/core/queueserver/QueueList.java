package com.torberel.trex.core.queueserver;

import java.util.ArrayList;

/**
 * Holds the QueueReturns of a queue operation (one per queue or per document entry) in order, with
 * a single read cursor, and the index they belong to. getFirst resets the cursor and getNext returns
 * null once the end is reached.
 */
public class QueueList{
    private String indexId;
    /**
     * A single cursor shared by all readers, so two loops over one list at the same time disturb
     * each other.
     */
    private int returnIndex;
    private ArrayList queueReturnList;

    public QueueList(){
        returnIndex = 0;
        queueReturnList = new ArrayList();
    }

    public String getIndexId() { return indexId; }
    protected void setIndexId(String indexId) { this.indexId = indexId; }

    public QueueReturn getFirstQueueReturn(){
        returnIndex = 0;
        return getNextQueueReturn();
    }

    public QueueReturn getNextQueueReturn(){
        // Returns the entry at the cursor, then moves it. With 2 entries: getFirst gives entry 0,
        // getNext gives entry 1, and the next call gives null.
        if( returnIndex < queueReturnList.size())
            return (QueueReturn)(queueReturnList.get(returnIndex++));
        else
            return null;
    }

    /**
     * An entry added after the cursor reached the end is returned by the next getNext.
     */
    public void addQueueReturn(QueueReturn queueReturn){
        queueReturnList.add(queueReturn);
    }

    public int countQueueReturns(){
        return queueReturnList.size();
    }
}
