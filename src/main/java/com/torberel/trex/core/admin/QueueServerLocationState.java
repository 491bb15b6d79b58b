/*
 * Reads a queue server's Host and Port: the end text of each goes to the reactor's setHost or
 * setPort as a string, the same calls LocationState makes. QSListState wraps each such location in
 * start_queueServerLocation and end_queueServerLocation calls.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class QueueServerLocationState extends AdminBaseState {
    /**
     * Built once, on the first construction, then shared by every instance.
     */
    private static Hashtable methodTable = null;

    public QueueServerLocationState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (QueueServerLocationState.methodTable == null) {
            QueueServerLocationState.methodTable = makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
        return (Method)QueueServerLocationState.methodTable.get(methodName);
    }

    public void start_Host() throws SAXException {
    }

    public void end_Host(Object data) throws SAXException {
        reactor.setHost((String)data);
    }

    public void start_Port() throws SAXException {
    }

    public void end_Port(Object data) throws SAXException {
        reactor.setPort((String)data);
    }
}
