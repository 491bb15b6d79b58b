package com.torberel.trex.core.zeroadmin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * The root parsing state for parsing incoming ZeroAdmin responses.
 */
class ZeroAdminRootState extends ZeroAdminBaseState {

    /**
     * Built once and shared by all root states; it maps tag callback names to the methods of this
     * class.
     */
    private static Hashtable methodTable = null;


    public ZeroAdminRootState(ZeroAdminResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null)
            methodTable = makeMethodTable();
    }

    @Override
    public Method findMethod(String name) {
        return (Method) methodTable.get(name);
    }

    // called for the initial <ZeroAdminResponse> tag
    public void start_ZeroAdminResponse()
            throws SAXException {
        begin(new ZeroAdminResponseState(reactor));
    }

    // called for the final </ZeroAdminResponse> tag
    public void end_ZeroAdminResponse(Object obj)
            throws SAXException {
    }

    // called for the initial <Return> tag
    public void start_Return()
            throws SAXException {
        // Clears the stored exception return and the code and text before the nested state fills
        // them in.
        reactor.start_TrexReturnForException();
        begin(new ReturnState(reactor));
    }

    // called for the final </Return> tag
    public void end_Return(Object obj)
            throws SAXException {
        // store this return code for the exception
        reactor.end_TrexReturnForException();
    }

}
