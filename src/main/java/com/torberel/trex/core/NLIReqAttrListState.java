/*
 * Parser state for an NLIReqAttrList element: each nested NLIReqAttr is handed to a new
 * NLIReqAttrState. When that element ends, the reactor is told to attach the finished attribute
 * either to the NLI result or to the NLI search result, depending on the flag given at
 * construction.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/* 

    parsing the <NLIReqAttrList>
    
    <NLIReqAttrList>
        <NLIReqAttr>
        ...
    </NLIReqAttrList>

*/

class NLIReqAttrListState extends TMBaseState
{
    /**
     * Built by the first instance and then shared by all; findMethod looks tag handlers up in it.
     */
    private static Hashtable methodTable = null;
    private int _whereToBeSet   = 0; // 0: <NLIReqAttrList> within a <NLIResult>
                                     // 1: <NLIReqAttrList> within a <NLISearchResult>

    public NLIReqAttrListState(TMResponseReactor reactor_, int where)
    {
        super(reactor_);
        if ( methodTable == null )
            methodTable = makeMethodTable();
        _whereToBeSet = where;
    }

    @Override
    public Method findMethod(String methodName)
    {
        return (Method)methodTable.get(methodName);
    }

    public void start_NLIReqAttr() throws SAXException
    {
        begin( new NLIReqAttrState(reactor) );
    }

    public void end_NLIReqAttr( Object data ) throws SAXException
    {
        // Any value other than 0, not only 1, is treated as the search-result case.
        if (_whereToBeSet == 0)
        {
            reactor.addNLIReqAttr2NLIResult();
        }
        else
        {
            reactor.addNLIReqAttr2NLISearchResult();
        }
    }

    @Override
    public Object finish()
    {
        return null;
    }
}
