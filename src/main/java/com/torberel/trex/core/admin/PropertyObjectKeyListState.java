/*
 * Collects property object keys: each POK element's end text goes to the reactor's
 * addPropertyObjectKey2AdminIndex, one call per element, and nothing is stored here.
 */
package com.torberel.trex.core.admin;

import java.lang.reflect.Method;
import java.util.Hashtable;

import org.xml.sax.SAXException;

class PropertyObjectKeyListState extends AdminBaseState {
    private static Hashtable methodTable = null;

    public PropertyObjectKeyListState(AdminResponseReactor reactor_) {
        super(reactor_);
        if (PropertyObjectKeyListState.methodTable == null) {
            PropertyObjectKeyListState.methodTable = makeMethodTable();
        }
    }

    public Method findMethod(String methodName) {
        return (Method)PropertyObjectKeyListState.methodTable.get(methodName);
    }

    public void start_POK() throws SAXException {
    }

    public void end_POK(Object data) throws SAXException {
        // The data is cast to String, so any other type throws ClassCastException.
        reactor.addPropertyObjectKey2AdminIndex((String)data);
    }

    public Object finish() {
        return null;
    }
}
