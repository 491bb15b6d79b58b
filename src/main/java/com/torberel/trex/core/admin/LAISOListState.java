/*
 * Collects LAISO entries: each end_LAISO passes its text, cast to String, to the reactor's
 * addLAISO, so the list is held by the reactor; start_LAISO and finish do nothing, and finish
 * returns null.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class LAISOListState extends AdminBaseState {
    private static Hashtable methodTable = null;

    public LAISOListState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (LAISOListState.methodTable == null) {
            LAISOListState.methodTable = makeMethodTable();
        }
    }

    /**
     * Returns the Method stored under methodName in the shared table, or null when the name is
     * absent; a null methodName makes Hashtable.get throw NullPointerException.
     */
    public Method findMethod(String methodName) {
        return (Method)LAISOListState.methodTable.get(methodName);
    }

    public void start_LAISO() throws SAXException {
    }

    public void end_LAISO(Object data) throws SAXException {
        reactor.addLAISO((String)data);
    }

    public Object finish() {
        return null;
    }
}
