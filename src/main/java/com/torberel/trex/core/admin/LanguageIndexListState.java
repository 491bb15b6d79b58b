/*
 * Walks a list of AddIndex entries. Each start passes the entry to a new AddIndexState sharing
 * this reactor, and each end calls the reactor's addToLanguageIndexList. No reactor start call
 * precedes begin here.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class LanguageIndexListState extends AdminBaseState {
    private static Hashtable methodTable = null;

    public LanguageIndexListState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (LanguageIndexListState.methodTable == null) {
            LanguageIndexListState.methodTable = makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
        return (Method)LanguageIndexListState.methodTable.get(methodName);
    }

    public void start_AddIndex() throws SAXException {
        begin(new AddIndexState(reactor));
    }

    public void end_AddIndex(Object data) throws SAXException {
        reactor.addToLanguageIndexList();
    }

    public Object finish() {
        return null;
    }
}
