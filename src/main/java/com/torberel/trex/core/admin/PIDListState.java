/*
 * Builds a list of process IDs. The constructor itself calls the reactor's start_PIDList, so
 * creating this state starts the list. Each PID element's text is parsed with Integer.valueOf and
 * added through addPIDtoPIDList.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class PIDListState extends AdminBaseState {
    private static Hashtable methodTable = null;

    public PIDListState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (PIDListState.methodTable == null) {
            PIDListState.methodTable = makeMethodTable();
        }
        reactor.start_PIDList();
    }

    public Method findMethod(String methodName) {
        return (Method)PIDListState.methodTable.get(methodName);
    }

    public void start_PID() throws SAXException {
    }

    public void end_PID(Object data) throws SAXException {
        // Text that is not a number, such as "abc", throws NumberFormatException and no PID is
        // added.
        reactor.addPIDtoPIDList(Integer.valueOf((String)data));
    }

    public Object finish() {
        return null;
    }
}
