/*
 * Holds one requested attribute of a natural language query answer: its name, its description, the
 * interpretation and query bulk it belongs to, and whether the user asked for it.
 */
package com.torberel.trex.core;

//Class NLIReqAttr defines a Requested Attribute for the NLI

public class NLIReqAttr
{
    private String  _attrName               = null;
    private String  _description            = null;
    private int     _interpretationNumber   = 0;
    private int     _queryBulkNumber        = 0;
    private boolean _requestedByUser        = false;

    public NLIReqAttr()
    {
    }

    /**
     * Holds the source's monitor while reading its five fields. A null source leaves every field
     * at its default: a null name and description, zero numbers and false.
     */
    public NLIReqAttr(NLIReqAttr old)
    {
        if (old != null)
        {
            synchronized (old)
            {
                _attrName               = old._attrName;
                _description            = old._description;
                _interpretationNumber   = old._interpretationNumber;
                _queryBulkNumber        = old._queryBulkNumber;
                _requestedByUser        = old._requestedByUser;
            }
        }
    }

    public void setAttrName(String attrName)
    {
        _attrName = attrName;
    }
    public String getAttrName()
    {
        return _attrName;
    }
    public void setDescription(String description)
    {
        _description = description;
    }
    public String getDescription()
    {
        return _description;
    }
    public void setInterpretationNumber(int interpretationNumber)
    {
        _interpretationNumber = interpretationNumber;
    }
    public int getInterpretationNumber()
    {
        return _interpretationNumber;
    }
    public void setQueryBulkNumber(int qbn)
    {
        _queryBulkNumber = qbn;
    }
    public int getQueryBulkNumber()
    {
        return _queryBulkNumber;
    }
    public void setRequestedByUser(boolean requestedByUser)
    {
        _requestedByUser = requestedByUser;
    }
    public boolean getRequestedByUser()
    {
        return _requestedByUser;
    }
}
