/*
 * Parse state that collects the text of each details element into the reactor's current details
 * vector.
 */
package com.torberel.trex.core.zeroadmin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * A parsing state to read entries in a <detailsList> element.
 */
class detailsListState extends ZeroAdminBaseState {
    private static Hashtable methodTable = null;

    public detailsListState(ZeroAdminResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null)
            methodTable = makeMethodTable();
        // Creating the state starts a new vector, so the entries of one detailsList never mix with
        // those of an earlier one.
        reactor.start_DetailsList();
    }

    @Override
    public Method findMethod(String name) {
        return (Method) methodTable.get(name);
    }

    public void start_details()
            throws SAXException {
    }

    public void end_details(Object obj)
            throws SAXException {
        // The cast requires the parsed value to be a String; any other type throws
        // ClassCastException.
        reactor.addDetailToDetails((String)obj);
    }

    @Override
    public Object finish() {
        return null;
    }


}
