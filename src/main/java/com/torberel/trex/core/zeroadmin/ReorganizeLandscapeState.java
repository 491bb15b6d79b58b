/*
 * Parser state for a reorganize-landscape response whose only handled content is a Return element.
 * The reactor is told before ReturnState is pushed and is asked to store the error code when the
 * element ends, so the parsed return becomes the exception return.
 */
package com.torberel.trex.core.zeroadmin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ReorganizeLandscapeState extends ZeroAdminBaseState
{
    private static Hashtable methodTable = null;

    public ReorganizeLandscapeState(ZeroAdminResponseReactor reactor_)
    {
        super(reactor_);

        if (methodTable == null) {
            methodTable = makeMethodTable();
        }
    }

    public Method findMethod(String methodName)
    {
        return (Method) methodTable.get(methodName);
    }

    // return for exception
    public void start_Return() throws SAXException
    {
        reactor.start_TrexReturnForException();
        begin(new ReturnState(reactor));
    }

    public void end_Return(Object data) throws SAXException
    {
        reactor.storeErrorCodeForException();
    }

    public Object finish()
    {
        return null;
    }

}
