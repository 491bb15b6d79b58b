/*
 * Walks a list of technical attributes and starts a TechAttributeState for each TechAttribute
 * entry. That nested state, not this one, handles the entry's fields, and nothing happens here
 * when an entry ends.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class TechAttributeListState extends AdminBaseState {
    private static Hashtable methodTable = null;

    public TechAttributeListState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (methodTable == null) {
            methodTable = makeMethodTable();
        }
    }


    public Method findMethod(String methodName) {
        return (Method) methodTable.get(methodName);
    }

    public void start_TechAttribute() throws SAXException {
        begin(new TechAttributeState(reactor));
    }

    public void end_TechAttribute(Object o) throws SAXException {
    }

    public Object finish() {
        return null;
    }
}
