/*
 * Parse state that appends the text of each format element to the reactor's current monitor check,
 * in document order.
 */
package com.torberel.trex.core.zeroadmin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

/**
 * A parsing state to read the <format> entries of a monitor check.
 */
class formatListState extends ZeroAdminBaseState {
    private static Hashtable methodTable = null;

    public formatListState(ZeroAdminResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null)
            methodTable = makeMethodTable();
    }

    @Override
    public Method findMethod(String name) {
        return (Method) methodTable.get(name);
    }

    public void start_format()
            throws SAXException {
    }

    public void end_format(Object obj)
            throws SAXException {
         // The cast requires the parsed value to be a String, and start_MonitorCheck must have run
         // so that a current check exists.
         reactor.addFormatToMonCheck((String)obj);
    }

    @Override
    public Object finish() {
        return null;
    }
}
