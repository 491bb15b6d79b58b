/*
 * Walks a list of RangeAttr entries. Each start calls the reactor's startRangeAttr and then hands
 * the entry to a new RangeAttrState sharing this reactor. Each end calls addRangeAttrInAdminIndex.
 * Nothing is held here and finish returns null.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class RangeAttrListState extends AdminBaseState {
    private static Hashtable methodTable = null;

    public RangeAttrListState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (RangeAttrListState.methodTable == null) {
            RangeAttrListState.methodTable = makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
        return (Method)RangeAttrListState.methodTable.get(methodName);
    }

    public void start_RangeAttr() throws SAXException {
        reactor.startRangeAttr();
        begin(new RangeAttrState(reactor));
    }

    public void end_RangeAttr(Object data) throws SAXException {
        reactor.addRangeAttrInAdminIndex();
    }

    public Object finish() {
        return null;
    }
}
