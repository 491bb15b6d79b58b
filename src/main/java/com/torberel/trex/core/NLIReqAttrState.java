/*
 * Parser state for one NLIReqAttr element. Its constructor tells the reactor that a new attribute
 * begins, and the text of each child element, received as a String, goes to the matching reactor
 * setter. The interpretation number, bulk number and user flag are passed on as text too. The
 * enclosing NLIReqAttrListState asks the reactor to add the finished attribute afterwards.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/* 

    Handling a <NLIReqAttr>:
    
    <NLIReqAttr>
        <Name>
        <Descr>
        <iNumber>
        <queryBulkNumber>
        <reqByUser>
    </NLIReqAttr>

*/

class NLIReqAttrState extends TMBaseState
{
    private static Hashtable methodTable = null;

    public NLIReqAttrState(TMResponseReactor reactor_)
    {
        super(reactor_);
        if ( methodTable == null )
            methodTable = makeMethodTable();
        // Signalling the start here, before any child tag is read, gives the reactor the attribute
        // that the end_ handlers below fill.
        reactor.start_NLIReqAttr();
    }

    @Override
    public Method findMethod(String methodName)
    {
        return (Method)methodTable.get(methodName);
    }

    /**
     * The start_ handlers are empty because these elements carry only text, which arrives in the
     * matching end_ handler.
     */
    public void start_Name() throws SAXException
    {
    }

    public void end_Name( Object data ) throws SAXException
    {
        reactor.setNameInNLIReqAttr((String)data);
    }

    public void start_Descr() throws SAXException
    {
    }

    public void end_Descr( Object data ) throws SAXException
    {
        reactor.setDescriptionInNLIReqAttr((String)data);
    }

    public void start_iNumber() throws SAXException
    {
    }

    public void end_iNumber( Object data ) throws SAXException
    {
        reactor.setInterpretationNumberInNLIReqAttr((String)data);
    }

    public void start_queryBulkNumber() throws SAXException
    {
    }

    public void end_queryBulkNumber( Object data ) throws SAXException
    {
        reactor.setQueryBulkNumberInNLIReqAttr((String)data);
    }

    public void start_reqByUser() throws SAXException
    {
    }

    public void end_reqByUser( Object data ) throws SAXException
    {
        reactor.setRequestedByUserInNLIReqAttr((String)data);
    }

    @Override
    public Object finish()
    {
        return null;
    }
}
