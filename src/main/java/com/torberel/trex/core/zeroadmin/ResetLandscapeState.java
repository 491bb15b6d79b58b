package com.torberel.trex.core.zeroadmin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * Parser state for a reset-landscape response that reacts only to a Return element. The Return is
 * wrapped in start_TrexReturnForException and storeErrorCodeForException calls, so a failed reset
 * shows up as an exception return with a nonzero code.
 */
class ResetLandscapeState extends ZeroAdminBaseState
{
    private static Hashtable methodTable = null;

    public ResetLandscapeState(ZeroAdminResponseReactor reactor_)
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
