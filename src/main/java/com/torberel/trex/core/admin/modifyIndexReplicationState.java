/*
 * Handles the response to an index-replication change. The replication id is passed to the reactor
 * as a String. Unlike the other return-handling states here, this one brackets its Return entry
 * with start_TrexReturn and end_TrexReturn rather than the ForException pair.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class modifyIndexReplicationState extends AdminBaseState {

    private static Hashtable methodTable = null;

    public modifyIndexReplicationState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null) {
            methodTable = makeMethodTable();
        }
    }


    public Method findMethod(String methodName) {
        return (Method) methodTable.get(methodName);
    }

    public void start_id() throws SAXException {
    }

    public void end_id(Object o) throws SAXException {
        // A non-String id fails the cast, and a null id passes to the reactor unchanged.
        reactor.setModifyIndexReplicationId((String) o);
    }

    public void start_Return() throws SAXException {
        reactor.start_TrexReturn();
        begin(new ReturnState(reactor));
    }

    public void end_Return(Object o) throws SAXException {
        reactor.end_TrexReturn();
    }

    public Object finish() {
        return null;
    }
}
