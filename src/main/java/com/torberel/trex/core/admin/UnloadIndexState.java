/*
 * Handles the response to an unload-index request. The only entry it handles is Return, which is
 * bracketed by the reactor's exception-return start and end calls around a nested ReturnState.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class UnloadIndexState extends AdminBaseState {
    private static Hashtable methodTable = null;

    public UnloadIndexState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null) {
            methodTable = makeMethodTable();
        }
    }


    public Method findMethod(String methodName) {
        return (Method) methodTable.get(methodName);
    }

    public void start_Return() throws SAXException {
        reactor.start_TrexReturnForException();
        begin(new ReturnState(reactor));
    }

    public void end_Return(Object o) throws SAXException {
        // Pairs with the start call made in start_Return once the nested ReturnState has finished.
        reactor.end_TrexReturnForException();
    }

    public Object finish() {
        return null;
    }
}
