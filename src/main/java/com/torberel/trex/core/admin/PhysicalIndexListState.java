/*
 * Walks a list of AddIndex entries for the physical index list. Each start first calls the
 * reactor's start_AddIndex and then hands the entry to a new AddIndexState. Each end calls
 * addToPhysicalIndexList.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class PhysicalIndexListState extends AdminBaseState {
    private static Hashtable methodTable = null;

    public PhysicalIndexListState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (PhysicalIndexListState.methodTable == null) {
            PhysicalIndexListState.methodTable = makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
        return (Method)PhysicalIndexListState.methodTable.get(methodName);
    }

    public void start_AddIndex() throws SAXException {
        // Calling start_AddIndex before begin is the one step that differs from
        // LanguageIndexListState, which begins AddIndexState without it.
        reactor.start_AddIndex();
        begin(new AddIndexState(reactor));
    }

    public void end_AddIndex(Object data) throws SAXException {
        reactor.addToPhysicalIndexList();
    }

    public Object finish() {
        return null;
    }
}
