/*
 * Reads a location made of Host and Port elements. Their end text goes to the reactor's setHost
 * and setPort, both as strings. The state keeps nothing itself and returns null from finish.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class LocationState extends AdminBaseState {
    private static Hashtable methodTable = null;

    public LocationState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (LocationState.methodTable == null) {
            LocationState.methodTable = makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
        return (Method)LocationState.methodTable.get(methodName);
    }

    public void start_Host() throws SAXException {
    }

    public void end_Host(Object data) throws SAXException {
        reactor.setHost((String)data);
    }

    public void start_Port() throws SAXException {
    }

    public void end_Port(Object data) throws SAXException {
        // The port stays a string here; this state does no numeric parsing or range check.
        reactor.setPort((String)data);
    }

    public Object finish() {
        return null;
    }
}
