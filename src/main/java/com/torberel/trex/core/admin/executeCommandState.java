/*
 * Handles the response to an executed command. The Response text is cast to String and stored on
 * the reactor. A Return entry is bracketed by the reactor's exception-return start and end calls
 * around a nested ReturnState.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class executeCommandState extends AdminBaseState {
    private static Hashtable methodTable = null;

    public executeCommandState(AdminResponseReactor reactor_){
        super(reactor_);
        if (methodTable==null){
            methodTable = makeMethodTable();
        }
    }


    public Method findMethod(String methodName) {
        return  (Method)methodTable.get(methodName);
    }

    public void start_Response() throws SAXException {}

    public void end_Response(Object o) throws SAXException {
        // The value is stored as given; a null reaches the reactor as null, and a non-String value
        // throws ClassCastException here.
        reactor.setResponseString((String)o);
    }

    public void start_Return() throws SAXException {
        reactor.start_TrexReturnForException();
        begin(new ReturnState(reactor));
    }

    public void end_Return(Object o) throws SAXException {
        reactor.end_TrexReturnForException();
    }

    public Object finish() {
        return null;
    }
}
