/*
 * Walks a list of view attributes and opens a ViewAttrState for each ViewAttr entry. That nested
 * state passes the attribute to the reactor in its own finish, so this state does nothing when an
 * entry ends.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class ViewAttributeListState extends AdminBaseState {
    private static Hashtable methodTable = null;

    public ViewAttributeListState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null) {
            methodTable = makeMethodTable();
        }
    }


    public Method findMethod(String methodName) {
        return (Method) methodTable.get(methodName);
    }

    public void start_ViewAttr() throws SAXException {
        begin(new ViewAttrState(reactor));
    }

    public void end_ViewAttr(Object o) throws SAXException {
    }

    public Object finish() {
        return null;
    }
}
