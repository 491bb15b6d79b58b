package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/* 

    parsing the <NLIResult>
    
    <NLIResult>
        <QTermList>
        <NLIReqAttrList>
        <DescrList>
        [<ReqAttrList>] OPTIONAL
        <numOfInterpretations>
        <serializedNLIResult>
    </NLIResult>
    
    This class consists of a constructor, start_<TagName>() and end_<TagName>() methods
    for each tag and the finish() method.
*/

class NLIResultState extends TMBaseState
{
    private static Hashtable methodTable = null;

    /**
     * Starts a new NLIResult on the reactor; the nested states below fill it in.
     */
    public NLIResultState(TMResponseReactor reactor_)
    {
        super(reactor_);
        if ( methodTable == null )
        {
            methodTable = makeMethodTable();
        }
        reactor.start_NLIResult();
    }

    @Override
    public Method findMethod(String methodName)
    {
        return (Method)methodTable.get(methodName);
    }

    public void start_QTermList() throws SAXException
    {
        begin( new QTermListState(reactor) );
    }

    public void end_QTermList( Object data ) throws SAXException
    {
        // Handling is done in the nested state instances
    }

    /**
     * 0 makes each requested attribute go to the NLIResult rather than a search result.
     */
    public void start_NLIReqAttrList() throws SAXException
    {
        begin( new NLIReqAttrListState(reactor, 0) );
    }

    public void end_NLIReqAttrList( Object data ) throws SAXException
    {
        // Handling is done in the NLIReqAttrList and NLIReqAttrState State instances
    }

    public void start_DescrList() throws SAXException
    {
        begin( new DescrListState(reactor) );
    }

    public void end_DescrList( Object data ) throws SAXException
    {
        // Handling is done in the DescrList State instances
    }

    /**
     * Optional element; when it is missing, the all-queries attribute list stays empty.
     */
    public void start_ReqAttrList() throws SAXException
    {
        begin( new ReqAttrListState(reactor) );
    }

    public void end_ReqAttrList( Object data ) throws SAXException
    {
        // Handling is done in the nested state instances
    }

    public void start_numOfInterpretations() throws SAXException
    {
    }

    /**
     * The count arrives as text; the reactor parses it.
     */
    public void end_numOfInterpretations( Object data ) throws SAXException
    {
        reactor.setNumOfInterpretInNLIResult((String)data);
    }

    public void start_serializedNLIResult() throws SAXException
    {
    }

    /**
     * Keeps the serialized form so that it can be passed back to NLsearch later.
     */
    public void end_serializedNLIResult( Object data ) throws SAXException
    {
        reactor.setSerializedNLIResultInNLIResult((String)data);
    }

    @Override
    public Object finish()
    {
        return null;
    }
}
