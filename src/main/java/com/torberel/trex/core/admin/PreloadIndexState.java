/*
 * Handles a preload response whose only handled child is Return. At its start it calls the
 * reactor's start_TrexReturnForException and hands the element to a new ReturnState. At its end it
 * calls end_TrexReturnForException. The state keeps no data and finish returns null.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class PreloadIndexState extends AdminBaseState {
    private static Hashtable methodTable = null;

    public PreloadIndexState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (PreloadIndexState.methodTable == null) {
            PreloadIndexState.methodTable = makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
        return (Method)PreloadIndexState.methodTable.get(methodName);
    }

    public void start_Return() throws SAXException {
        reactor.start_TrexReturnForException();
        begin(new ReturnState(reactor));
    }

    public void end_Return(Object data) throws SAXException {
        reactor.end_TrexReturnForException();
    }

    public Object finish() {
        return null;
    }
}
