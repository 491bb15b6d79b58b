/*
 * Parse state whose detailsList start hands parsing to a detailsListState, which gives the reactor
 * a fresh details vector.
 */
package com.torberel.trex.core.zeroadmin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * A parsing state to read the <detailsList> elements of a monitor check
 */
class detailsListListState extends ZeroAdminBaseState {
    private static Hashtable methodTable = null;

    public detailsListListState(ZeroAdminResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null)
            methodTable = makeMethodTable();
    }

    @Override
    public Method findMethod(String name) {
        return (Method) methodTable.get(name);
    }

    public void start_detailsList()
            throws SAXException {
        begin(new detailsListState(reactor));

    }

    public void end_detailsList(Object obj)
            throws SAXException {
        // Runs after the nested state has added every details entry, so the monitor check receives
        // the complete vector; a current MonitorCheck must already exist.
        reactor.addDetailsListToMonCheck();
    }

    @Override
    public Object finish() {
        return null;
    }

}
