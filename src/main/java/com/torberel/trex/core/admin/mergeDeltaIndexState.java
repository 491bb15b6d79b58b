/*
 * Handles the response to a delta-index merge. Only the Return entry is acted on: the reactor's
 * exception-return handling starts, a ReturnState parses the entry, and the handling ends when the
 * entry closes.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class mergeDeltaIndexState extends AdminBaseState {

    private static Hashtable methodTable = null;

    public mergeDeltaIndexState(AdminResponseReactor reactor_){
        super(reactor_);
        if (methodTable==null){
            methodTable = makeMethodTable();
        }
    }


    public Method findMethod(String methodName) {
        return  (Method)methodTable.get(methodName);
    }

    public void start_Return() throws SAXException {
        reactor.start_TrexReturnForException();
        // Hands parsing to a ReturnState on the same reactor only after the reactor's return
        // handling has started.
        begin(new ReturnState(reactor));
    }

    public void end_Return(Object o) throws SAXException {
        reactor.end_TrexReturnForException();
    }

    public Object finish() {
        return null;
    }
}
