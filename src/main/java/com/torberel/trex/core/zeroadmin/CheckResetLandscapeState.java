/*
 * Parser state for a check-reset-landscape response. The text of a TrexAvailable element goes to
 * the reactor as the availability string, and a Return element pushes a ReturnState that reads its
 * code and error text.
 */
package com.torberel.trex.core.zeroadmin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class CheckResetLandscapeState extends ZeroAdminBaseState
{
    /**
     * Built on the first construction and shared by every instance of this state; findMethod looks
     * handlers up in it by name.
     */
    private static Hashtable methodTable = null;

    public CheckResetLandscapeState(ZeroAdminResponseReactor reactor_)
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

    // trex available
    public void start_TrexAvailable() throws SAXException {}
    public void end_TrexAvailable(Object data) throws SAXException {
        reactor.set_trexAvailability((String)data);
    }

    // return
    public void start_Return() throws SAXException {
        begin(new ReturnState(reactor));
    }
    public void end_Return(Object data) throws SAXException {}

    public Object finish()
    {
        return null;
    }


}
