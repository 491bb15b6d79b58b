/*
 * Collects queue server locations. Each start calls start_queueServerLocation and hands the
 * element to a new QueueServerLocationState, whose Host and Port go to the reactor. Each end
 * closes the location and then adds it.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class QSListState extends AdminBaseState {
    private static Hashtable methodTable = null;

    public QSListState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (QSListState.methodTable == null) {
            QSListState.methodTable = makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
        return (Method)QSListState.methodTable.get(methodName);
    }

    public void start_QueueServerLocation() throws SAXException {
        reactor.start_queueServerLocation();
        begin(new QueueServerLocationState(reactor));
    }

    public void end_QueueServerLocation(Object data) throws SAXException {
        // end_queueServerLocation runs before addQueueServerLocation, so the add comes only after
        // the location has been closed.
        reactor.end_queueServerLocation();
        reactor.addQueueServerLocation();
    }

    public Object finish() {
        return null;
    }
}
