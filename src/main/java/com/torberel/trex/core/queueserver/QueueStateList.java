/*
 * Ordered list of QueueStateReturn with one shared cursor: getFirstQStateReturn rewinds it and
 * getNextQStateReturn advances it, returning null past the end. For example, with two entries the
 * calls give the first entry, then the second, then null.
 */
package com.torberel.trex.core.queueserver;

import java.util.ArrayList;

public class QueueStateList{

    private int returnIndex;
    private ArrayList queueStateList;


    public QueueStateList(){
        returnIndex = 0;
        queueStateList = new ArrayList();
    }

    public QueueStateList(ArrayList queueStateList)
    {
        returnIndex = 0;
        // Keeps the caller's list object itself, so later changes made through it show here.
        this.queueStateList = queueStateList;
    }

    public QueueStateReturn getFirstQStateReturn(){
        returnIndex = 0;
        return getNextQStateReturn();
    }

    public QueueStateReturn getNextQStateReturn(){
        if( returnIndex < queueStateList.size())
            return (QueueStateReturn)(queueStateList.get(returnIndex++));
        else
            return null;
    }

    public void addQStateReturn(QueueStateReturn queueStateReturn){
        queueStateList.add(queueStateReturn);
    }

    public int countQueueStateReturns(){
        return queueStateList.size();
    }


}
