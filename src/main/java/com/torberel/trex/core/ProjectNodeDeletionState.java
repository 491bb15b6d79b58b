/*
 * Parser state for the response to a project node deletion. A TaxNodeIDList child is parsed by a
 * nested TaxNodeIDListState and a Return child by a TMReturnState. After the Return ends, the
 * reactor's setErrorCodeForException is called.
 */
package com.torberel.trex.core;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ProjectNodeDeletionState extends TMBaseState
{
    private static Hashtable methodTable = null;

    public ProjectNodeDeletionState(TMResponseReactor reactor_)
    {
        super(reactor_);
        if (methodTable == null)
            methodTable = makeMethodTable();
    }

    @Override
    public Method findMethod(String methodName)
    {
        return (Method)methodTable.get(methodName);
    }
    public void start_TaxNodeIDList() throws SAXException
        {
            begin(new TaxNodeIDListState(reactor));
        }
    public void end_TaxNodeIDList(Object data) throws SAXException
        {
        }
    public void start_Return() throws SAXException
    {
        begin(new TMReturnState(reactor));
    }
    
    /**
     * Runs after the nested TMReturnState has finished, so the returned data has already reached
     * the reactor.
     */
    public void end_Return(Object data) throws SAXException
    {
        reactor.setErrorCodeForException();
    }
    @Override
    public Object finish()
    {
        return null;
    }

}
